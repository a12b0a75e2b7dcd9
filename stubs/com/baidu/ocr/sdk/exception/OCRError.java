// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr, not served by the registry), written from
// this app's callers. A plain stand-in: there is no OCR service here, so every request answers
// onError.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** Reported by this stand-in: no OCR service is available. */
    public static final int NO_SERVICE = -1;

    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
