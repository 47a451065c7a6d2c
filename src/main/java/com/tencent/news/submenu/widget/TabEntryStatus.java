/*
 * String constants naming tab entry states, kept in an annotation type so they are referenced as
 * TabEntryStatus constants; some values differ from their names, for example HOLDING is "play_01"
 * and UN_SELECT_TO_HOLDING is "play_02".
 */
package com.tencent.news.submenu.widget;

/**
 * Tab 状态
 */
public @interface TabEntryStatus {

    /**
     * 日常情况
     */
    String NORMAL = "normal";

    /**
     * 未选中
     */
    String UNSELECT = "unselect";

    /**
     * 未登录
     */
    String NO_LOGIN = "no_login";

    String LEFT = "left";

    /**
     * 进度中
     */
    String LOADING = "loading";

    /**
     * 播放中
     */
    String PLAYING = "playing";

    /**
     * 保持（特指：刚结束的状态）
     */
    String HOLDING = "play_01";

    /**
     * 保持（特指：未选中到保持状态）
     */
    String UN_SELECT_TO_HOLDING = "play_02";

    /**
     * 天级别倒计时
     */
    String DAY_COUNTDOWN = "day_countdown";

    /**
     * 小时级别倒计时
     */
    String HOUR_COUNTDOWN = "hour_countdown";

    String PRO_CLOSE_SWITCH = "pro01";
}
