package com.tencent.news.shareprefrence;

import com.tencent.news.utils.AppUtil;

/**
 * Keeps the city channel that the user chose by hand.
 */
public class CityChannelSp {

    private static final String SP_NAME = "sp_city_channel";

    private static final String KEY_MANUAL_SET_CITY = "manual_set_city";

    public static void setManualSetCity(String channelId) {
        PrefsHelper.applyEditor(AppUtil.getSharedPreferences(SP_NAME, 0).edit().putString(KEY_MANUAL_SET_CITY, channelId));
    }
}
