/*
 * Bottom sheet built from the dialog_user_notices layout, with two actions: opening the recovery
 * screen, or checking the saved order again. onCreateDialog builds the sheet and keeps its
 * BottomSheetBehavior. onStart, which the fragment lifecycle runs afterwards, uses that behavior
 * to open the sheet at half the screen height. The refresh path reads the stored trade number,
 * queries the order through Retrofit and shows the server's message in a toast. When the order
 * data's result flag is false, it first clears the WeChat and QQ authorizations.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.pro.RecoverProActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.observers.ResourceObserver;

import timber.log.Timber;

public class UserNoticesDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateDialog and read in onStart, which runs later in the lifecycle.
     */
    private BottomSheetBehavior mBehavior;

    public UserNoticesDialog() {
    }

    public static UserNoticesDialog newInstance() {
        return new UserNoticesDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflated without a parent, and bound before being set as content, so the sheet container
        // becomes its parent.
        View view = View.inflate(getContext(), R.layout.dialog_user_notices, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The behavior belongs to the sheet container, which is the inflated view's parent and
        // exists only after setContentView.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The peek height is half the screen height using integer division, so 1920 px gives 960
        // px; the collapsed state opens the sheet at that height.
        mBehavior.setPeekHeight(ScreenUtil.getScreenHeight(getContext()) / 2);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    @OnClick(R2.id.tv_recover_pro)
    public void onRecoverProClick() {
        RecoverProActivity.actionStart(getContext());
    }

    @OnClick(R2.id.unlock_error_to_refresh)
    public void onRefreshTradeNoClick() {
        // TextUtils.isEmpty catches both a missing (null) trade number and an empty one.
        String tradeNo = PreferencesUtils.getString("pro_unlock_trade_no");
        if (TextUtils.isEmpty(tradeNo)) {
            ToastUtil.showShortToast(getContext(), "订单号为空，无法刷新！");
            return;
        }

        refresh(tradeNo);
    }

    private void refresh(String tradeNo) {
        RetrofitClient.getService(HttpService.class)
                .queryOrder(tradeNo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ResourceObserver<Response<ResultBean>>() {
                    @Override
                    public void onNext(Response<ResultBean> result) {
                        Timber.i("---------------------query order: %s", result.toString());
                        // Three outcomes: a failed request shows the error message; success with
                        // result true shows only the data message; success with result false
                        // clears the third-party authorizations, then shows the data message.
                        if (result.isSuccess()) {
                            if (result.getData().isResult()) {
                                ToastUtil.showShortToast(getContext(), result.getData().getMsg());
                            } else {
                                //清空存储
                                if (getContext() == null) {
                                    // Stops when the fragment is no longer attached, because
                                    // UMShareAPI.get needs a context; the toast is skipped as
                                    // well.
                                    return;
                                }
                                UMShareAPI instance = UMShareAPI.get(getContext());
                                instance.deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
                                instance.deleteOauth(getActivity(), SHARE_MEDIA.QQ, null);

                                ToastUtil.showShortToast(getContext(), result.getData().getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast(getContext(), result.getErrorMSG());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
