// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by the registry), written from
// this app's callers. A plain stand-in: there is no recognition engine here, so the recognizer
// dialog reports an error to its listener instead of listening.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The description, followed by the error code when withCode is true.
     */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "（错误码:" + mErrorCode + "）" : getMessage();
    }
}
