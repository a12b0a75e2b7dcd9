/*
 * Vibrates once for the given duration, using a one-shot VibrationEffect at default amplitude from
 * Android 8.0 and the older millisecond call below that.
 */
package com.eltetor.component_base.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 振动
 */
public class VibrateUtil {

    /**
     * 振动 milliseconds 毫秒；设备没有振动器时不做任何事。
     */
    public static void vibrate(Context context, long milliseconds) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // hasVibrator lets devices without a motor return before any vibrate call.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
