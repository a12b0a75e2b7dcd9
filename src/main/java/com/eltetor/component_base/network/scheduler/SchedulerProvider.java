/*
 * Supplies a transformer for Observables through applySchedulers, meant to be passed to compose.
 * It subscribes upstream on the io pool so the request runs there, and it delivers every emission,
 * error and completion on the Android main thread.
 */
package com.eltetor.component_base.network.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求线程切换：在 io 线程请求，在主线程回调。
 */
public class SchedulerProvider {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
