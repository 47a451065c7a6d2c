/*
 * Records when video last played over a mobile network and reports whether that record is still
 * within one day. recordMobileNetworkPlay writes the current wall-clock time to a dedicated
 * preferences store, and isMobileNetworkPlayValid reads that time back and compares it with now.
 */
package com.tencent.news.kkvideo.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

/**
 * 非wifi下播放共享的prefs
 */
public class MobileNetworkPlayPrefs {
    private static final String KEY_MOBILE_NETWORK_PLAY_TIME = "sp_mobile_network_play_time_millis";
    private static final String MOBILE_NETWORK_PLAY_STORE_NAME = "sp_mobile_network_play";

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18117, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        }
    }

    public static boolean isMobileNetworkPlayValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18117, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        // 86400000 ms is 24 hours. With no stored time the default 0 makes the difference the
        // whole current epoch time, so the check is false. A clock set backwards gives a negative
        // difference, which counts as valid.
        return System.currentTimeMillis() - AppUtil.getSharedPreferences(MOBILE_NETWORK_PLAY_STORE_NAME, 0).getLong(KEY_MOBILE_NETWORK_PLAY_TIME, 0L) <= 86400000;
    }

    public static void recordMobileNetworkPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18117, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences(MOBILE_NETWORK_PLAY_STORE_NAME, 0).edit();
        // Each call overwrites the earlier timestamp, so only the most recent play is kept.
        edit.putLong(KEY_MOBILE_NETWORK_PLAY_TIME, System.currentTimeMillis());
        PrefsHelper.applyEditor(edit);
    }
}
