package com.tencent.news.report.staytime;

/**
 * 上报数据的actionType列表
 */
@Deprecated
public @interface StayTimeActionType {

    /**
     * Empty value meaning no action type; the other values are decimal numbers as strings.
     */
    String NONE = "";

    String DETAIL = "1"; // 详情

    String APP = "2"; // APP

    String CHANNEL = "3"; // 新闻频道

    String TAB = "4"; // 主TAB

    String PUSH = "5"; // 推送消息

    String AUDIO = "6"; // 音频

    String COMMENT = "7"; // 详情页评论区展开

    String APPLET = "8"; // 小程序

    String LIVE_BACKGROUND = "9"; // 直播后台播放

    String LIVE_FLOAT = "10"; // 直播浮窗

    String MEMORY = "11"; // 回忆

    String WXA_MINI_PROGRAM = "12";// 微信小程序
}
