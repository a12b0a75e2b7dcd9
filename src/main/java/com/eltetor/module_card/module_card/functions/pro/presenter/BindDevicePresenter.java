/*
 * Loads the devices bound to the saved account and asks the server to unbind one, handing results
 * to a BindDeviceContract.View. Both methods follow one pattern. They return early with a toast
 * when the network is unavailable. Otherwise they send a Retrofit request through the shared
 * scheduler transformer and, in onNext, branch on Response.isSuccess to either call the view or
 * toast the server's error message. The view reference is the presenter's only state and also
 * supplies the Context for every toast.
 */
package com.eltetor.module_card.module_card.functions.pro.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.bean.UserBindDeviceBean;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.MD5Util;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.functions.pro.contract.BindDeviceContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the bound-device screen; it keeps nothing beyond the view reference set at
 * construction.
 */
public class BindDevicePresenter implements BindDeviceContract.Presenter {

    private BindDeviceContract.View mView;

    /**
     * The view must be non-null, because both toasts and results are delivered through it.
     */
    public BindDevicePresenter(BindDeviceContract.View view) {
        this.mView = view;
    }

    /**
     * Requests the bound-device list for the account stored under the "account" preference key,
     * sending the phone model, the account and an MD5 signature over both.
     */
    @Override
    public void getBindDevices() {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getBindDeviceContext(), "网络未连接，请检查");
            return;
        }

        String phoneModel = SystemUtil.getSystemModel();
        String account = PreferencesUtils.getString("account");

        // request signature: MD5 of model + account + salt
        String key = phoneModel + account + "SIGN_SALT_PLACEHOLDER";
        // getBytes() uses the platform default charset, so the digest of a non-ASCII account or
        // model depends on that charset's encoding.
        byte[] bytes = key.getBytes();
        String code = MD5Util.getMessageDigest(bytes);

        RetrofitClient.getService(HttpService.class).getBindDevices(account, phoneModel, code)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<UserBindDeviceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<UserBindDeviceBean>> response) {
                        // On success the list goes straight to the view; on failure only the
                        // server error text is toasted and the view is not notified.
                        if (response.isSuccess()) {
                            mView.showBindDevices(response.getData());
                        } else {
                            ToastUtil.showShortToast(mView.getBindDeviceContext(), response.getErrorMSG());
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
     * Unlike getBindDevices, the caller supplies the credentials and the account to unbind, and no
     * signature is computed; on success the view receives unBindSuccess with no payload.
     */
    @Override
    public void unBind(String account, String password, String unBindAccount) {

        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            ToastUtil.showShortToast(mView.getBindDeviceContext(), "网络未连接，请检查");
            return;
        }

        RetrofitClient.getService(HttpService.class).unBindDevice(account, password, unBindAccount)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResultBean> response) {
                        if (response.isSuccess()) {
                            mView.unBindSuccess();
                        } else {
                            ToastUtil.showShortToast(mView.getBindDeviceContext(), response.getErrorMSG());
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
