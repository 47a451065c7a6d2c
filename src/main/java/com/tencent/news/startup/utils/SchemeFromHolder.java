/*
 * Holds, for the whole process, a label for where the app was started from, defaulting to other,
 * plus a ready flag that lets the label be consumed once. Setters store a label and raise the flag
 * when it is non-empty; consumeSchemeFrom returns the label and lowers the flag, while
 * getSchemeFrom reads it without consuming.
 */
package com.tencent.news.startup.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SchemeFromHolder {
    public static String schemeFrom;
    public static boolean schemeFromReady;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            schemeFrom = "other";
            schemeFromReady = false;
        }
    }

    public static String getSchemeFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return schemeFrom;
    }

    public static String consumeSchemeFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        // Example: after setSchemeFrom with a non-empty label, the first call returns that label
        // and clears the flag, and a second call returns an empty string until another label is
        // set.
        if (!schemeFromReady) {
            return "";
        }
        resetSchemeFromReady();
        return schemeFrom;
    }

    public static void resetSchemeFromReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        schemeFromReady = false;
    }

    public static void markSchemeFromReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        // An empty or null label never raises the flag, but it also does not lower a flag that is
        // already up.
        if (!TextUtils.isEmpty(schemeFrom)) {
            schemeFromReady = true;
        }
    }

    public static void setSchemeFrom(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, str);
            return;
        }
        schemeFrom = str;
        markSchemeFromReady();
    }

    public static void setSchemeFromIfAbsent(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34808, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, str);
            return;
        }
        // Writes only while no unconsumed label is waiting, so the first label set since the last
        // consume wins over later ones.
        if (!schemeFromReady) {
            schemeFrom = str;
            markSchemeFromReady();
        }
    }
}
