/*
 * Tracks, for each suffix the caller passes, when a shake tip for vertical video was last shown
 * and how many times, in the shared "sp_config" file. The suffix is appended to a fixed key
 * prefix, so each suffix gets its own pair of entries: suffix "_a" uses
 * "sp_vertical_video_shake_tip_show_time_a" and "sp_vertical_video_shake_tip_count_a". Each method
 * first checks the redirector under class id 35240.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class VerticalVideoShakeTipPrefs {

    /**
     * 取得本次的插入的展现时间
     */
    public static long getShakeTipShowTime(String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35240, (short) 2);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 2, suffix);
        }
        // -1 means no show time has been recorded for this suffix.
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getLong("sp_vertical_video_shake_tip_show_time" + suffix, -1L);
    }

    /**
     * 取得本次的累计插入展现次数
     */
    public static int getShakeTipCount(String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35240, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, suffix);
        }
        // 0 until a count is stored; nothing here increments it, so callers pass the new total to
        // setShakeTipCount.
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getInt("sp_vertical_video_shake_tip_count" + suffix, 0);
    }

    /**
     * 存储本次的插入的展现时间
     */
    public static void setShakeTipShowTime(long time, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35240, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Long.valueOf(time), suffix});
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).edit();
        editor.putLong("sp_vertical_video_shake_tip_show_time" + suffix, time);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getShakeTipShowTime already sees the new time.
        editor.apply();
    }

    /**
     * 存储本次的累计插入展现次数
     */
    public static void setShakeTipCount(int count, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35240, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(count), suffix});
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).edit();
        editor.putInt("sp_vertical_video_shake_tip_count" + suffix, count);
        // Overwrites the previous count for this suffix; counts for other suffixes are separate
        // keys and stay unchanged.
        editor.apply();
    }
}
