// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by the registry), written from
// this app's callers. A plain stand-in: there is no recognition engine here, so the recognizer
// dialog reports an error to its listener instead of listening.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
