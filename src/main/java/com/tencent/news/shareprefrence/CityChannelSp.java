package com.tencent.news.shareprefrence;

import com.tencent.news.utils.AppUtil;

/**
 * Keeps the city channel that the user chose by hand.
 */
public class CityChannelSp {

    private static final String SP_NAME = "sp_city_channel";

    private static final String KEY_MANUAL_SET_CITY = "manual_set_city";

    private static final String KEY_RECOMMEND_LOCAL_CHANNEL = "recommend_local_channel";

    public static void setManualSetCity(String channelId) {
        PrefsHelper.applyEditor(AppUtil.getSharedPreferences(SP_NAME, 0).edit().putString(KEY_MANUAL_SET_CITY, channelId));
    }

    /**
     * The city channel last recommended to the user by the change-local-channel tip.
     */
    public static void setRecommendLocalChannel(String channelKey) {
        PrefsHelper.applyEditor(AppUtil.getSharedPreferences(SP_NAME, 0).edit().putString(KEY_RECOMMEND_LOCAL_CHANNEL, channelKey));
    }

    public static String getRecommendLocalChannel() {
        return AppUtil.getSharedPreferences(SP_NAME, 0).getString(KEY_RECOMMEND_LOCAL_CHANNEL, "");
    }
}
