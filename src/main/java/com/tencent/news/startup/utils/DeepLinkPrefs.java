/*
 * Stores a deep-link on/off switch under the boolean key deeplink in the sp_config preferences;
 * reads fall back to false when the key was never written.
 */
package com.tencent.news.startup.utils;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class DeepLinkPrefs {
    public static boolean isDeepLinkEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15043, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("sp_config", 0).getBoolean("deeplink", false);
    }

    public static void setDeepLinkEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15043, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Boolean.valueOf(enabled)});
            return;
        }
        // apply() writes to disk asynchronously and reports no failure to the caller.
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_config", 0).edit();
        editor.putBoolean("deeplink", enabled);
        editor.apply();
    }
}
