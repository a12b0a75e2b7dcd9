/*
 * Defines the lock screen's roles: the view exposes a Context and result callbacks, and the
 * presenter offers fingerprint unlock.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.contract;

import android.content.Context;

public interface LockContract {

    interface View {

        Context getContext();

        void showSuccess();

        void showError(String errString);

        void showHelp(String helpString);

        void showFailed(String helpString);
    }

    interface Presenter {

        void unlockByFingerprint();
    }
}
