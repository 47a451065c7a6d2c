/*
 * Triggers device vibration through the system Vibrator obtained from AdCoreUtils.CONTEXT and
 * returns whether the request was issued.
 */
package com.tencent.ams.adcore.interactive;

import android.content.Context;
import android.os.Vibrator;

import com.tencent.ams.adcore.utility.AdCoreUtils;

public class LightInteractiveUtils {

    public static boolean vibrate(long duration) {
        boolean success = false;
        // Any Throwable, such as a SecurityException from a missing permission or a null context,
        // is swallowed and reported only as false.
        try {
            Vibrator vibrator = (Vibrator) AdCoreUtils.CONTEXT.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(duration);
                success = true;
            }
        } catch (Throwable e) {
            // 震动失败时忽略
        }
        // True only means vibrate was called without throwing.
        return success;
    }

}
