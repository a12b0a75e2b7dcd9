/*
 * Drives the paid-unlock flow for a ProContract.View: checking whether an account is already
 * entitled, creating and verifying payment orders, fetching the price and redeeming activation
 * codes. Every method checks network availability first, and toasts then returns if it is absent;
 * otherwise it sends one Retrofit request through the shared scheduler transformer. Responses are
 * read in two layers. Response.isSuccess decides whether the call itself succeeded, and for
 * ResultBean payloads isResult and getCode choose which view callback runs. The view is the only
 * state and supplies the Context for toasts and, in queryOrder, the Activity.
 */
package com.eltetor.module_card.module_card.functions.pro.presenter;

import android.app.Activity;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.bean.pay.PayInfoBean;
import com.eltetor.component_base.network.bean.pay.PriceBean;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.functions.pro.contract.ProContract;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import timber.log.Timber;

public class ProPresenter implements ProContract.Presenter {

    private ProContract.View mView;

    public ProPresenter(ProContract.View mView) {
        this.mView = mView;
    }

    /**
     * Queries the payment record for the account on this phone model and routes the outcome to one
     * of three view callbacks or to a toast.
     */
    @Override
    public void unlock(final String account, String password, String phoneModel) {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getProContext(), "网络未连接，请检查");
            return;
        }

        RetrofitClient.getService(HttpService.class).queryPayRecord(account, password, phoneModel)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<ResultBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResultBean> response) {
                        if (response.isSuccess()) {
                            // A true result means the account is already unlocked, so the server
                            // message is handed to the view together with the account.
                            if (response.getData().isResult()) {
                                mView.unlockSuccess(account, response.getData().getMsg());
                            } else {
                                // When the account is not unlocked, getCode picks the case. Code 0
                                // sends the view to payment with the same credentials. Code 2
                                // toasts the message and also reports the device limit. Any other
                                // code, for example 1, only toasts.
                                if (response.getData().getCode() == 0) {
                                    mView.needToPay(account, password, phoneModel);
                                } else if (response.getData().getCode() == 2) {
                                    // 超过设备绑定上限
                                    ToastUtil.showShortToast(mView.getProContext(), response.getData().getMsg());
                                    mView.beyondSupportDevice(account, response.getData().getMsg());
                                } else {
                                    ToastUtil.showShortToast(mView.getProContext(), response.getData().getMsg());
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(mView.getProContext(), response.getErrorMSG());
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

    /**
     * Creates an order for the chosen payment way; parWay is sent to the server and also passed
     * back to showOrderInfo, so the view receives the payment way together with the order data.
     */
    @Override
    public void requestOrder(String account, String password, String phoneModel, int parWay) {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getProContext(), "网络未连接，请检查");
            return;
        }

        RetrofitClient.getService(HttpService.class).requestOrder(account, password, phoneModel, parWay)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<PayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PayInfoBean> response) {
                        // A non-success response only produces a toast; the view gets no callback
                        // for the failed order request.
                        if (response.isSuccess()) {
                            mView.showOrderInfo(response.getData(), parWay);
                        } else {
                            ToastUtil.showShortToast(mView.getProContext(), response.getErrorMSG());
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

    /**
     * Checks an order by id; it uses ResourceObserver, which handles subscription itself, so no
     * onSubscribe override is needed here.
     */
    @Override
    public void queryOrder(String orderId) {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getProContext(), "网络未连接，请检查");
            return;
        }

        RetrofitClient.getService(HttpService.class).queryOrder(orderId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ResourceObserver<Response<ResultBean>>() {

                    @Override
                    public void onNext(Response<ResultBean> response) {
                        Timber.i("---------------------query order: %s", response.toString());
                        if (response.isSuccess()) {
                            // A true result means the server confirmed the order, and its message
                            // is passed to the view.
                            if (response.getData().isResult()) {
                                mView.queryOrderSuccess(response.getData().getMsg());
                            } else {
                                // For an unconfirmed order, the WeChat and QQ authorizations held
                                // by the Umeng share SDK are removed before the toast. The casts
                                // require the view's Context to be an Activity; any other Context
                                // throws ClassCastException here.
                                UMShareAPI api = UMShareAPI.get(mView.getProContext());
                                api.deleteOauth((Activity) mView.getProContext(),
                                        SHARE_MEDIA.WEIXIN, null);
                                api.deleteOauth((Activity) mView.getProContext(),
                                        SHARE_MEDIA.QQ, null);
                                ToastUtil.showShortToast(mView.getProContext(), response.getData().getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast(mView.getProContext(), response.getErrorMSG());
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

    /**
     * Fetches the current price with no arguments; on success the PriceBean goes to the view
     * unchanged.
     */
    @Override
    public void getPrice() {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getProContext(), "网络未连接，请检查");
            return;
        }

        RetrofitClient.getService(HttpService.class).queryPrice()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ResourceObserver<Response<PriceBean>>() {
                    @Override
                    public void onNext(Response<PriceBean> response) {
                        if (response.isSuccess()) {
                            mView.showPrice(response.getData());
                        } else {
                            ToastUtil.showShortToast(mView.getProContext(), response.getErrorMSG());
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

    /**
     * Redeems an activation code. A true result reuses unlockSuccess, so to the view an activation
     * looks the same as a found payment record. Any false result is only toasted, without the
     * code-based branching used in unlock.
     */
    @Override
    public void active(String account, String password, String phoneModel, String activationCode) {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getProContext(), "网络未连接，请检查");
            return;
        }

        RetrofitClient.getService(HttpService.class).active(account, password, phoneModel, activationCode)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResultBean> response) {
                        if (response.isSuccess()) {
                            if (response.getData().isResult()) {
                                mView.unlockSuccess(account, response.getData().getMsg());
                            } else {
                                ToastUtil.showShortToast(mView.getProContext(), response.getData().getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast(mView.getProContext(), response.getErrorMSG());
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
