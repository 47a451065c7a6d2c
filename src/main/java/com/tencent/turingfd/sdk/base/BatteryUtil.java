/*
 * Reads the battery charge as a whole percentage from the last battery-changed broadcast, and
 * returns -1 when it cannot be read.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BatteryUtil {
    public static int getBatteryLevel(Context context) {
        // When a redirector is registered for this method, the call goes to it and its Integer
        // result is returned instead of running the body below.
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38480, (short) 1);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 1, (Object) context)).intValue();
        }
        try {
            // Registering with a null receiver does not subscribe; it only returns the last sticky
            // battery intent, or null when there is none.
            Intent intent = com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (intent == null) {
                return -1;
            }
            if (!TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                return -1;
            }
            int intExtra = intent.getIntExtra("level", 0);
            int intExtra2 = intent.getIntExtra("scale", 100);
            // A zero scale would divide by zero, so it yields -1.
            if (intExtra2 == 0) {
                return -1;
            }
            // Integer division scales the level to a percentage. For example, level 37 of scale 50
            // gives 3700 / 50 = 74. The result is then clamped to 0..100.
            int i = (intExtra * 100) / intExtra2;
            if (i < 0) {
                i = 0;
            }
            if (i > 100) {
                i = 100;
            }
            return i;
        } catch (Throwable unused) {
            return -1;
        }
    }
}
