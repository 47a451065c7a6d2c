/*
 * Reads, writes and clears one string in the "sp_config" shared preferences, under the key
 * "sp_vertical_video_shake_tip_day_count". Saving and clearing both end in applyEditor. Because
 * apply() updates the in-memory preferences at once and writes to disk in the background,
 * getShakeTipDayCount sees a saved or cleared value straight away.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class ShakeTipPrefs {
    public static void applyEditor(SharedPreferences.Editor editor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16860, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, editor);
            return;
        }
        // A null editor is ignored, so callers need no check of their own.
        if (editor == null) {
            return;
        }
        editor.apply();
    }

    public static String getShakeTipDayCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16860, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        // Returns "" when nothing has been saved yet or after clearShakeTipDayCount removed the
        // key.
        return AppUtil.getSharedPreferences("sp_config", 0).getString("sp_vertical_video_shake_tip_day_count", "");
    }

    // Stored as "<j>_<i>".
    public static void saveShakeTipDayCount(long j, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16860, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Long.valueOf(j), Integer.valueOf(i)});
            return;
        }
        // For example j = 3 and i = 2 produce "3_2"; the reader gets this whole string back and
        // has to split it on "_" itself.
        String str = j + "_" + i;
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_config", 0).edit();
        edit.putString("sp_vertical_video_shake_tip_day_count", str);
        applyEditor(edit);
    }

    public static void clearShakeTipDayCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16860, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_config", 0).edit();
        // Removing the key, not writing an empty value, makes later reads fall back to the ""
        // default.
        edit.remove("sp_vertical_video_shake_tip_day_count");
        applyEditor(edit);
    }
}
