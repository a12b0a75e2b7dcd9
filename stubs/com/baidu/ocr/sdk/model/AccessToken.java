// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr, not served by the registry), written from
// this app's callers. A plain stand-in: there is no OCR service here, so every request answers
// onError.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
