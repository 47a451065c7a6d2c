/*
 * Type ids for tips. TipFactory and TipManager look tips up by these ids, and TipManager records
 * at most one shown tip per id. Where names coincide, the values equal the GlobalTipPriority
 * constants.
 */
package com.tencent.news.ui.tips.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time, and only the int constants stay
 * usable.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GlobalTipType {
    //元气返现弱引导
    int COIN_WEAK = 900;
    /**
     * 老用户，元气返现提示
     */
    int COIN_PLUGIN_OLD_USER = 905;

    int H5_DIALOG_BOTTOM = 906;
    /**
     * 短视频自动播放
     */
    int VIDEO_AUTO_PLAY_TIP = 799;
    /**
     * 通用组件下载推广弹窗
     */
    int COMMON_PLUGIN_DOWNLOAD_TIP = 999;
    //直播观众插件下载推广弹窗
    int LIVE_AUDIENCE_PLUGIN_DOWNLOAD_TIP = 1002;
    //直播主播插件下载
    int LIVE_ANCHOR_PLUGIN_DOWNLOAD_TIP = 1003;
    //微信tts插件下载
    int WX_TTS_PLUGIN_DOWNLOAD_TIP = 1004;
    int YUN_GAME_PLUGIN_DOWNLOAD_TIP = 1006;
    //矩阵插件下载
    int PUB_ARTICLE_PLUGIN_DOWNLOAD_TIP = 1005;
    //小说召回
    int NOVEL_RECALL_GUIDE = 1000;
    // 频道替换空态引导
    int CHANNEL_REPLACE_GUIDE = 1100;
    // 频道订阅引导
    int CHANNEL_SUBSCRIPTION_GUIDE = 1101;
    // 城市订阅引导
    int CHANNEL_REPLACE_CITY_GUIDE = 1102;
    // 天气提醒引导
    int WEATHER_REMINDER_GUIDE = 1103;
    // 地震速报提醒引导
    int EARTHQUAKE_REMINDER_GUIDE = 1104;
    //新用户超级引导兴趣选择
    int NEW_USER_GUIDE = 1001;

    /**
     * These match the three lowest GlobalTipPriority values.
     */
    int EXIT_VISIT_MODE_TIP = 100;
    int OPEN_PERSONAL_RECOMMEND_TIP = 101;
    int OPEN_PERSONAL_RECOMMEND_TIP_SUB_MENU = 102;
}
