/*
 * Static front for a PrefsWrapper named gift_panel_sp that stores boolean and long values. init
 * must run before any get or put: until then prefs is null, and every accessor throws a
 * NullPointerException.
 */
package com.tencent.ilive.giftpanelcomponent.utils;

import android.content.Context;

import com.tencent.falco.utils.PrefsWrapper;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GiftPanelPrefs {

    /**
     * Shared by every caller; calling init again replaces it with a new wrapper for the same name.
     */
    public static PrefsWrapper prefs;

    public static void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33354, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context);
            return;
        }
        prefs = PrefsWrapper.create(context, "gift_panel_sp");
    }

    public static boolean getBoolean(String key, boolean defVal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33354, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, key, defVal);
        }
        return prefs.getBoolean(key, defVal);
    }

    /**
     * The redirected result is unboxed from Long, so a redirector has to return a non-null Long
     * here.
     */
    public static long getLong(String key, long defVal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33354, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, key, defVal);
        }
        return prefs.getLong(key, defVal);
    }

    public static void putBoolean(String key, boolean val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33354, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, key, val);
            return;
        }
        prefs.putBoolean(key, val);
    }

    public static void putLong(String key, long val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33354, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, key, val);
            return;
        }
        prefs.putLong(key, val);
    }

}
