/*
 * Supplies the fragment lifecycle that subclasses plug into: onAttach keeps the context,
 * onCreateView inflates $layout() and binds views, onViewCreated calls initView and then initData,
 * and onDestroyView tears down the loading HUD and the view bindings. The HUD is created lazily by
 * showLoadingDialog and shared with hideLoadingDialog, so one instance is reused until the view is
 * destroyed.
 */
package com.eltetor.component_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eltetor.component_base.R;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Fragment 基类：onCreateView 加载 $layout() 并用 ButterKnife 绑定控件，
 * 视图建好后先调用 initView(View)，再调用 initData()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and not cleared in this class; before it is set, showLoadingDialog returns
     * without showing anything.
     */
    protected Context mContext;
    /**
     * Keeps the ButterKnife binding so onDestroyView can release the bound view references; null
     * once released.
     */
    private Unbinder mUnbinder;
    protected KProgressHUD mKProgressHUD;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would give the view a parent before that
        // happens.
        View view = inflater.inflate($layout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the HUD after dismissing it means the next showLoadingDialog, after the view is
        // recreated, builds a new one for the current context.
        if (null != mKProgressHUD) {
            mKProgressHUD.dismiss();
            mKProgressHUD = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 布局资源 id
     */
    protected abstract int $layout();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    /**
     * 与 BaseFullScreenActivity.showLoadingDialog 的文字一一对应，没有对应文字的类型沿用上一次的文字。
     */
    public void showLoadingDialog(int loadingType) {
        if (mContext == null) {
            return;
        }
        // Built once per view lifetime and not cancellable by the user, so only hideLoadingDialog
        // or onDestroyView closes it.
        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(mContext);
            mKProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            mKProgressHUD.setCancellable(false);
        }
        // Types 1 and 6 share one text. Example: showLoadingDialog(3) on a fresh HUD sets no label
        // here, and after an earlier call with 2 it still shows the downloading text.
        if (loadingType == 0) {
            mKProgressHUD.setLabel(mContext.getString(R.string.loading));
        } else if (loadingType == 7) {
            mKProgressHUD.setLabel(mContext.getString(R.string.analyze));
        } else if (loadingType == 2) {
            mKProgressHUD.setLabel(mContext.getString(R.string.downloading));
        } else if (loadingType == 4) {
            mKProgressHUD.setLabel(mContext.getString(R.string.synchronize));
        } else if (loadingType == 6 || loadingType == 1) {
            mKProgressHUD.setLabel(mContext.getString(R.string.uploading));
        } else if (loadingType == 9) {
            mKProgressHUD.setLabel(mContext.getString(R.string.backuping));
        } else if (loadingType == 8) {
            mKProgressHUD.setLabel(mContext.getString(R.string.loading_login));
        } else if (loadingType == 10) {
            mKProgressHUD.setLabel(mContext.getString(R.string.parsing));
        }

        mKProgressHUD.show();
    }

    public void hideLoadingDialog() {
        // Dismisses but keeps the instance, so its label and settings carry over to the next show.
        if (null != mKProgressHUD) {
            mKProgressHUD.dismiss();
        }
    }
}
