// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by the registry), written from
// this app's callers. A plain stand-in: there is no recognition engine here, so the recognizer
// dialog reports an error to its listener instead of listening.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Reported by this stand-in: no speech engine is installed. */
    public static final int ERROR_NO_ENGINE = -1;
}
