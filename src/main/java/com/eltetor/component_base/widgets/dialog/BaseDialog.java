/*
 * Base DialogFragment that wires the theme, layout and set-up hooks into the fragment lifecycle.
 * In onCreateDialog it builds an AppCompatDialog from $styleId() and hands it to setDialog. In
 * onCreateView it inflates $layoutId(), binds ButterKnife fields and calls initView. Each onStart
 * sizes the window width from its gravity, and onDetach releases the bindings.
 */
package com.eltetor.component_base.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框基类（DialogFragment）。
 * 创建顺序：onCreateDialog 用 $styleId() 建 Dialog 并交给 setDialog(Dialog)；
 * onCreateView 加载 $layoutId()，ButterKnife 绑定后调用 initView(View)。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onAttach and null before it.
     */
    protected Context mContext;
    protected Activity mActivity;
    protected View mView;
    /**
     * Kept so that setGravity can reach the dialog from inside setDialog, before getDialog returns
     * it.
     */
    private Dialog mDialog;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new AppCompatDialog(requireContext(), $styleId());
        // A window feature must be requested before content is set, which DialogFragment does
        // later.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDialog(mDialog);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here; DialogFragment sets the returned view as the dialog
        // content.
        View view = inflater.inflate($layoutId(), container, false);
        mView = view;
        // Fields are bound before initView so that subclasses can use them.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // setDialog 可能直接改了窗口的 gravity，以窗口上的值为准
        int gravity = window.getAttributes().gravity;
        // 底部/顶部弹出的对话框铺满屏宽，居中的对话框占屏宽的 85%
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (verticalGravity == Gravity.BOTTOM || verticalGravity == Gravity.TOP) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setLayout((int) (metrics.widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 解绑放在 onDetach：子类的 onDestroy 在 super.onDestroy() 之后还会用到绑定的控件
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mUnbinder != null) {
            // The null check covers a detach with no view ever created, and clearing the field
            // keeps the unbind from running twice.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 设置对话框在窗口中的位置，如 Gravity.CENTER、Gravity.BOTTOM
     */
    public void setGravity(int gravity) {
        // mDialog is preferred because getDialog does not yet return the dialog during
        // onCreateDialog.
        Dialog dialog = mDialog != null ? mDialog : getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = gravity;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * 对话框主题
     */
    public abstract int $styleId();

    /**
     * 对话框布局
     */
    public abstract int $layoutId();

    /**
     * 对话框创建后调用，可设置位置、点击外部是否关闭等
     */
    public abstract void setDialog(Dialog dialog);

    /**
     * 布局加载并绑定后调用
     */
    public abstract void initView(View view);
}
