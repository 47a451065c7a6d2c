/*
 * Stores the focus sync flag as one boolean in a named shared-preferences file; FocusSyncManager
 * reads and writes it.
 */
package com.tencent.news.ui.my.focusfans.focus.utils;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class FocusSyncPrefs {
    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27757, (short) 2);
        return iPatchRedirector != null ? (SharedPreferences) iPatchRedirector.redirect((short) 2) : AppUtil.getSharedPreferences("focus.utils.MyFocusSpecialAndTraceUtilsSp", 0);
    }

    public static boolean isSynced() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27757, (short) 4);
        // An absent key reads as true, so a device with no record is treated as already synced.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 4)).booleanValue() : isSyncedWithDefault(true);
    }

    public static boolean isSyncedWithDefault(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27757, (short) 5);
        // The caller chooses the value returned for a key that has never been written;
        // checkSyncStatus passes false to tell an absent key apart from a stored true.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 5, new Object[]{Boolean.valueOf(z)})).booleanValue() : getPrefs().getBoolean("sp_key_upload_no_login_sync_6277", z);
    }

    public static void setSynced(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27757, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{Boolean.valueOf(z)});
        } else {
            // apply updates the in-memory map at once and writes to disk in the background.
            getPrefs().edit().putBoolean("sp_key_upload_no_login_sync_6277", z).apply();
        }
    }
}
