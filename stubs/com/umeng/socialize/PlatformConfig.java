// Stand-in for the Umeng share / third-party login SDK (com.umeng.socialize, not served by the
// registry; Umeng common and analytics are the real ones), written from this app's callers. A plain
// stand-in: there is no QQ or WeChat SDK here, so no platform is ever authorised and a request for
// platform info ends in onError.
package com.umeng.socialize;

public class PlatformConfig {
    private static String sQQAppId;
    private static String sWeixinAppId;

    public static void setQQZone(String appId, String appKey) {
        sQQAppId = appId;
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
    }
}
