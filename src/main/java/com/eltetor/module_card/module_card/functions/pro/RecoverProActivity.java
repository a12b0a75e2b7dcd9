/*
 * Lets a user restore pro by typing an order number. The query button checks that the text is not
 * empty, then queryTradeNo asks the server through HttpService.unlockByTradeNo. A response must
 * pass both the request-level isSuccess check and the data's isResult flag. Only then does the
 * code set the is_vip preference, broadcast the unlock and close the screen. A failure at either
 * level shows its own message as a toast.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecoverProActivity extends BaseActivity {

    @BindView(R2.id.tv_query)
    TextView mTvQuery;
    @BindView(R2.id.et_input_event)
    EditText mEtInput;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RecoverProActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvQuery.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only an empty field stops here. Text made only of spaces is not empty, so it is
                // sent as typed.
                if (TextUtils.isEmpty(mEtInput.getText().toString())) {
                    ToastUtil.showShortToast(mContext, "请输入订单号");
                    return;
                }
                queryTradeNo(mEtInput.getText().toString());
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_recover_pro;
    }

    private void queryTradeNo(String tradeNo) {
        // The observable is passed through SchedulerProvider's applySchedulers before subscribing.
        RetrofitClient.getService(HttpService.class).unlockByTradeNo(tradeNo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResultBean> resultBeanResponse) {
                        // isSuccess reports the request as a whole. getData().isResult reports the
                        // unlock itself, and getMsg explains a refusal.
                        if (resultBeanResponse.isSuccess()) {
                            if (resultBeanResponse.getData().isResult()) {
                                ToastUtil.showShortToast(mContext, "解锁成功");
                                // This path sets the is_vip flag, while ProActivity stores
                                // account, uid and trade-number strings instead.
                                PreferencesUtils.setBoolean("is_vip", true);
                                EventManager.postUnlockProEvent();
                                finish();
                            } else {
                                ToastUtil.showShortToast(mContext, resultBeanResponse.getData().getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast(mContext, resultBeanResponse.getErrorMSG());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
