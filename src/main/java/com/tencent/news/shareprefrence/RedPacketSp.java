package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

/**
 * Debug switches of the red-packet and mock-data features, kept in their own SharedPreferences
 * file. Readers check them only on debug builds.
 */
public final class RedPacketSp {

    private static final String SP_NAME = "sp_red_packet";

    private static final String KEY_DEBUG_MODE = "debug_mode";
    private static final String KEY_SWITCH_ON = "switch_on";
    private static final String KEY_FORCE_SHOW_SPORTS_GIFT = "force_show_sports_gift";

    private RedPacketSp() {
    }

    private static SharedPreferences prefs() {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isDebugMode() {
        return prefs().getBoolean(KEY_DEBUG_MODE, false);
    }

    public static boolean isSwitchOn() {
        return prefs().getBoolean(KEY_SWITCH_ON, false);
    }

    public static boolean isForceShowSportsGift() {
        return prefs().getBoolean(KEY_FORCE_SHOW_SPORTS_GIFT, false);
    }
}
