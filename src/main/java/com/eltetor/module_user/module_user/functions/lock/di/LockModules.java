/*
 * Supplies the lock screen's view and presenter from the LockContract.View given at construction.
 * DaggerLockComponent uses only the presenter provider and caches its result per component.
 */
package com.eltetor.module_user.module_user.functions.lock.di;

import com.eltetor.component_base.annotations.scope.ActivityScope;
import com.eltetor.module_user.module_user.functions.lock.mvp.contract.LockContract;
import com.eltetor.module_user.module_user.functions.lock.mvp.presenter.LockPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LockModules {
    private LockContract.View mView;

    public LockModules(LockContract.View view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    LockContract.View provideLockView() {
        return mView;
    }

    @ActivityScope
    @Provides
    LockPresenter provideLockPresenter() {
        return new LockPresenter(mView);
    }
}
