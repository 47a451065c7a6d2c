/*
 * Small static logging helpers: isLogEnabled returns true unless a redirector supplies the answer,
 * and logDebug writes a debug entry with an optional exception.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface;

import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LightSurfaceLog {

    public static boolean isLogEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31014, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        return true;
    }

    public static void logDebug(String tag, int level, String msg, Exception e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31014, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{tag, Integer.valueOf(level), msg, e});
            return;
        }
        // The level argument is ignored; every message is written at debug level.
        Log.d(tag, msg, e);
    }

}
