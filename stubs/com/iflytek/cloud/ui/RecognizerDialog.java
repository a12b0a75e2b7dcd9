// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by the registry), written from
// this app's callers. A plain stand-in: there is no recognition engine here, so the recognizer
// dialog reports an error to its listener instead of listening.
// The InitListener hears ErrorCode.ERROR_NO_ENGINE, and show() sends a SpeechError with that code
// to the RecognizerDialogListener; both on the main thread.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            mMainHandler.post(() -> initListener.onInit(ErrorCode.ERROR_NO_ENGINE));
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        final RecognizerDialogListener listener = mListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onError(
                    new SpeechError(ErrorCode.ERROR_NO_ENGINE, "没有可用的语音识别引擎")));
        }
    }
}
