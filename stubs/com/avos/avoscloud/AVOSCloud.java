// Stand-in for LeanCloud's old Android SDK (com.avos.avoscloud, not served by the registry),
// written from this app's callers. Nothing is sent to a LeanCloud server: the server addresses are
// only kept, and the Context given to initialize() is where AVUser and AVFile keep their data on
// the device.
package com.avos.avoscloud;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

public class AVOSCloud {

    /**
     * The kinds of LeanCloud server the app points at (BaseApplication.initLeanCloud sets all four).
     */
    public enum SERVER_TYPE {
        API, ENGINE, PUSH, RTM
    }

    private static final Map<SERVER_TYPE, String> sServers = new EnumMap<>(SERVER_TYPE.class);
    private static Context sContext;
    private static boolean sDebugLog;

    public static void setServer(SERVER_TYPE type, String host) {
        sServers.put(type, host);
    }

    public static void initialize(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        sDebugLog = enabled;
    }

    /**
     * The Context given to initialize(); AVUser and AVFile store their data through it.
     */
    static Context getContext() throws AVException {
        if (sContext == null) {
            throw new AVException(AVException.NOT_INITIALIZED,
                    "AVOSCloud.initialize has not been called");
        }
        return sContext;
    }
}
