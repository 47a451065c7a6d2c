/*
 * Keeps one process-wide on/off flag in a static field that starts as false, read through
 * isEnabled and written through setEnabled; UpdateDialog clears it when either of its buttons is
 * pressed.
 */
package com.tencent.news.commonutils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SwitchState {
    public static boolean enabled;

    static {
        // Each member first asks for a redirector under its own id; if one exists, the call goes
        // to it and the field is left untouched.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24323, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            enabled = false;
        }
    }

    public static boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24323, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        return enabled;
    }

    public static void setEnabled(boolean state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24323, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Boolean.valueOf(state)});
            return;
        }
        enabled = state;
    }
}
