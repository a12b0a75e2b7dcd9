/*
 * Presenter for the lock screen that keeps the LockContract.View handed in by LockModules, which
 * builds one for each LockComponent.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.presenter;

import com.eltetor.module_user.module_user.functions.lock.mvp.contract.LockContract;

public class LockPresenter implements LockContract.Presenter {
    private LockContract.View view;

    public LockPresenter(LockContract.View view) {
        this.view = view;
    }

    @Override
    public void unlockByFingerprint() {

    }

    public void resume() {

    }

    public void cancel() {

    }
}
