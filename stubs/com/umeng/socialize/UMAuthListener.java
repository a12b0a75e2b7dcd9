// Stand-in for the Umeng share / third-party login SDK (com.umeng.socialize, not served by the
// registry; Umeng common and analytics are the real ones), written from this app's callers. A plain
// stand-in: there is no QQ or WeChat SDK here, so no platform is ever authorised and a request for
// platform info ends in onError.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
