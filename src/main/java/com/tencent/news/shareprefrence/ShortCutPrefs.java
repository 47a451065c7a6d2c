/*
 * Remembers in the "sp_short_cut" file whether the home-screen shortcut has been added. The getter
 * and setter both obtain the file through getPrefs, so changing the file name there moves both.
 * Each method first checks the redirector under class id 14995.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class ShortCutPrefs {

    /**
     * 桌面快捷方式是否已经添加了。
     */
    public static boolean isShortCutExists() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14995, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // Defaults to false, so a fresh install or an emptied file reports no shortcut.
        return getPrefs().getBoolean("IsShortCutExists", false);
    }

    public static void setShortCutExists(boolean exists) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14995, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Boolean.valueOf(exists)});
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("IsShortCutExists", exists);
        // Persisted through PrefsHelper.applyEditor, like the writes in ReportInterestPrefs.
        PrefsHelper.applyEditor(editor);
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14995, (short) 4);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 4);
        }
        // The file is looked up again on each call rather than held in a field.
        return AppUtil.getSharedPreferences("sp_short_cut", Context.MODE_PRIVATE);
    }
}
