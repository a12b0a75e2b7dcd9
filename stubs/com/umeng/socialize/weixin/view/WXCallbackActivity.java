// Stand-in for the Umeng share / third-party login SDK (com.umeng.socialize, not served by the
// registry; Umeng common and analytics are the real ones), written from this app's callers. A plain
// stand-in: there is no QQ or WeChat SDK here, so no platform is ever authorised and a request for
// platform info ends in onError.
// WeChat starts this activity (through the app's wxapi.WXEntryActivity) to hand back a result;
// with no Umeng WeChat handler here it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
