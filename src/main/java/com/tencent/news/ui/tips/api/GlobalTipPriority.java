/*
 * Priority values for tips, higher winning. In TipManager a shown tip at an overlapping location
 * blocks a new tip of lower value, and a new tip replaces shown ones whose value is equal or
 * lower.
 */
package com.tencent.news.ui.tips.api;

public @interface GlobalTipPriority {
    //显示优先级按照从大到小的顺序，大的优先级比小的优先级更高
    int COIN_WEAK = 900;
    int COIN_PLUGIN_OLD_USER = 905;
    int H5_DIALOG_BOTTOM = 906;
    int VIDEO_AUTO_PLAY_TIP = 799;
    int COMMON_PLUGIN_DOWNLOAD_TIP = 999;
    int LIVE_AUDIENCE_PLUGIN_DOWNLOAD_TIP = 1002;
    int LIVE_ANCHOR_PLUGIN_DOWNLOAD_TIP = 1003;
    int WX_TTS_PLUGIN_DOWNLOAD_TIP = 1004;
    int YUN_GAME_PLUGIN_DOWNLOAD_TIP = 1006;
    int PUB_ARTICLE_PLUGIN_DOWNLOAD_TIP = 1005;
    int NOVEL_RECALL_GUIDE = 1000;
    int CHANNEL_REPLACE_GUIDE = 1100;
    int CHANNEL_SUBSCRIPTION_GUIDE = 1101;
    int CHANNEL_REPLACE_CITY_GUIDE = 1102;
    int WEATHER_REMINDER_GUIDE = 1103;
    int EARTHQUAKE_REMINDER_GUIDE = 1104;
    int STAR_INDEX_WHEEL_PICKER = 998;
    /**
     * These three are the lowest values here, so any other listed priority at an overlapping
     * location blocks them.
     */
    int EXIT_VISIT_MODE_TIP = 100;
    int OPEN_PERSONAL_RECOMMEND_TIP = 101;
    int OPEN_PERSONAL_RECOMMEND_TIP_SUB_MENU = 102;
}
