/*
 * Keeps the top-jump channel record as a single string in its own SharedPreferences file. An empty
 * string is returned when nothing has been stored. Each accessor first asks PatchRedirectCenter
 * for a redirector, and when one is returned the call goes to it instead of the preferences.
 */
package com.tencent.news.diversion;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class DiversionPrefs {
    public static String getTopJumpChannelData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25737, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4);
        }
        // Callers get "" rather than null when the key is absent, and DiversionDataHelper checks
        // for that with StringUtil.isEmpty.
        return getPrefs().getString("sp_key_item_top_jump_channel_data", "");
    }

    public static void setTopJumpChannelData(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25737, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) str);
        } else {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            getPrefs().edit().putString("sp_key_item_top_jump_channel_data", str).apply();
        }
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25737, (short) 2);
        if (iPatchRedirector != null) {
            return (SharedPreferences) iPatchRedirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("news.diversion.DversionSp", 0);
    }
}
