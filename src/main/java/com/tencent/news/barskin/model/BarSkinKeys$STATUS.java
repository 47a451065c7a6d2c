/*
 * Suffix strings for channel states and for the day, night and video variants of a key.
 */
package com.tencent.news.barskin.model;

public @interface BarSkinKeys$STATUS {

    //频道相关
    /**
     * 普通
     */
    String NORMAL = "_normal";
    /**
     * 选中
     */
    String SELECTED = "_selected";
    /**
     * 刷新
     */
    String REFRESH = "_refresh";
    /**
     * 加载
     */
    String LOADING = "_loading";

    /**
     * Each one joins a state suffix with NIGHT, so NORMAL_NIGHT is "_normal" followed by "_night".
     */
    String NORMAL_NIGHT = "_normal_night";
    String LOADING_NIGHT = "_loading_night";
    String SELECTED_NIGHT = "_selected_night";
    String REFRESH_NIGHT = "_refresh_night";

    /**
     * 白天
     */
    String DAY = "";
    /**
     * 夜晚
     */
    String NIGHT = "_night";
    /**
     * 视频
     */
    String VIDEO = "_video";

}
