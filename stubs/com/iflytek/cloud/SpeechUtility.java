// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by the registry), written from
// this app's callers. A plain stand-in: there is no recognition engine here, so the recognizer
// dialog reports an error to its listener instead of listening.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }
}
