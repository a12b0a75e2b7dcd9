// Stand-in for LeanCloud's old Android SDK (com.avos.avoscloud, not served by the registry),
// written from this app's callers: the error that the sign-in and file stand-ins report, with the
// codes the callers compare (203, 210, 211 as in SignUpActivity) and the few the stand-ins emit.
package com.avos.avoscloud;

public class AVException extends Exception {

    /** Something else went wrong, e.g. a local file could not be copied. */
    public static final int OTHER_CAUSE = -1;
    /** AVOSCloud.initialize was not called, so there is no place to keep data. */
    public static final int NOT_INITIALIZED = 1;
    public static final int USERNAME_MISSING = 200;
    public static final int PASSWORD_MISSING = 201;
    public static final int USERNAME_TAKEN = 202;
    public static final int EMAIL_TAKEN = 203;
    public static final int EMAIL_NOT_FOUND = 205;
    public static final int USERNAME_PASSWORD_MISMATCH = 210;
    public static final int USER_NOT_FOUND = 211;

    private final int mCode;

    public AVException(int code, String message) {
        super(message);
        mCode = code;
    }

    public AVException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
