/*
 * Supplies two device facts: the string from DeviceIdentityMonitor.getModel, fetched once and kept
 * in a static AtomicReference, and the platform API level parsed from Build.VERSION.SDK.
 */
package com.tencent.turingfd.sdk.base;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.atomic.AtomicReference;

public final class SdkInfo {

    /**
     * Null until the first getCachedId fills it; when a redirector exists at class load it stays
     * null.
     */
    public static final AtomicReference<String> cachedId;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38509, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
            cachedId = null;
        } else {
            cachedId = new AtomicReference<>();
        }
    }

    public static String getCachedId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38509, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1);
        }
        AtomicReference<String> reference = cachedId;
        String str = reference.get();
        if (str == null) {
            // The second read under the lock stops concurrent first callers from each calling
            // getModel; if getModel returns null, nothing is cached and later calls try again.
            synchronized (reference) {
                str = reference.get();
                if (str == null) {
                    str = com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getModel();
                    reference.set(str);
                }
            }
        }
        return str;
    }

    public static int getSdkVersion() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38509, (short) 2);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 2);
        }
        try {
            // Build.VERSION.SDK holds the level as a string; an unparsable value gives 0.
            return Integer.parseInt(Build.VERSION.SDK);
        } catch (Throwable unused) {
            return 0;
        }
    }
}
