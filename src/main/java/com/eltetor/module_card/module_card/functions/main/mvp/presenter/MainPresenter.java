/*
 * Presenter for the main screen. It makes two requests through a RetrofitClient service, one for
 * update info and one for notices. A request is skipped when NetworkUtil reports no network.
 * Otherwise it runs with SchedulerProvider's schedulers and reports to the view from onNext. A
 * response that is not a success shows its error text as a short toast. Stream errors, completion
 * and the subscription handle are all ignored.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.AppNoticeBean;
import com.eltetor.component_base.network.bean.UpdateInfoBean;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.MainContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View mView;

    public MainPresenter(MainContract.View view) {
        mView = view;
    }

    @Override
    public void checkUpdate(int versionCode) {
        // With no network, nothing is sent and the view gets no callback and no message.
        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            return;
        }
        // compose applies the shared schedulers before subscribing. The Disposable handed to
        // onSubscribe is not stored, so this presenter keeps no handle on the request.
        RetrofitClient.getService(HttpService.class)
                .queryUpdate(versionCode)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<UpdateInfoBean>>() {
                    @Override
                    public void onNext(Response<UpdateInfoBean> response) {
                        // On success the data goes to the view as returned, with no null check. On
                        // failure the server's error text goes into a toast using the view's
                        // Context.
                        if (response.isSuccess()) {
                            mView.showLatestVersion(response.getData());
                        } else {
                            ToastUtil.showShortToast(mView.getMainContext(), response.getErrorMSG());
                        }
                    }

                    // Errors thrown by the request are swallowed: the view is not updated and no
                    // message is shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void checkNotice() {
        if (!NetworkUtil.isAvailable(BaseApplication.getsApplication())) {
            return;
        }
        // Follows the same network check and scheduler setup as checkUpdate, but the response
        // carries a list of notices.
        RetrofitClient.getService(HttpService.class)
                .queryNotice()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<AppNoticeBean>>>() {
                    @Override
                    public void onNext(Response<List<AppNoticeBean>> response) {
                        if (response.isSuccess()) {
                            // Only the first notice is shown, so a list of three shows the notice
                            // at index 0. A null or empty list shows nothing and reports no error.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mView.showNotice(response.getData().get(0));
                            }
                        } else {
                            ToastUtil.showShortToast(mView.getMainContext(), response.getErrorMSG());
                        }
                    }

                    // As in checkUpdate, a failed request ends silently.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
