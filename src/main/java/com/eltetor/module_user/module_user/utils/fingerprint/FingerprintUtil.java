/*
 * Provides one process-wide fingerprint helper that wraps a single FingerprintIdentify instance
 * built from the application object. The instance is created on the first getInstance call. The
 * query methods report hardware presence, availability and enrolment. authenticate starts
 * identification, and cancelIdentify and resumeIdentify pass straight to the same library object.
 */
package com.eltetor.module_user.module_user.utils.fingerprint;

import com.eltetor.component_base.base.BaseApplication;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

public class FingerprintUtil {

    //---------------------------------------- 单例 --------------------------------------------//

    private static FingerprintUtil instance;

    public static FingerprintUtil getInstance() {
        // The null check and the creation both happen under the class lock, so concurrent first
        // calls share one instance.
        synchronized (FingerprintUtil.class) {
            if (instance == null) {
                instance = new FingerprintUtil();
            }
        }
        return instance;
    }

    //-------------------------------------- 变量 -----------------------------------------------//

    private FingerprintIdentify mFingerprintIdentify;

    //--------------------------------------- 方法 ----------------------------------------------//

    private FingerprintUtil() {
        // Built from the application rather than an activity, so the long-lived singleton holds no
        // activity.
        mFingerprintIdentify = new FingerprintIdentify(BaseApplication.getsApplication());
    }

    public boolean isHardwareDetected() {

        return mFingerprintIdentify.isHardwareEnable();
    }

    public boolean isFingerprintEnable() {

        return mFingerprintIdentify.isFingerprintEnable();
    }

    public boolean hasEnrolledFingerprints() {

        return mFingerprintIdentify.isRegisteredFingerprint();
    }

    /**
     * 开启指纹识别
     */
    public void authenticate(int maxAvailableTimes, FingerprintIdentifyListener listener) {

        // maxAvailableTimes is passed as the library's attempt limit, and the listener receives
        // its identify callbacks.
        mFingerprintIdentify.startIdentify(maxAvailableTimes, listener);
    }

    public void cancelIdentify() {

        mFingerprintIdentify.cancelIdentify();
    }

    public void resumeIdentify() {

        mFingerprintIdentify.resumeIdentify();
    }
}
