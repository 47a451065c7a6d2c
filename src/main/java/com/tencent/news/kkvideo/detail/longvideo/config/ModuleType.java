/*
 * Lists the allowed string keys for the long-video sub-modules (series, episodes, seasons and
 * recommendations), which the StringDef annotation checks.
 */
package com.tencent.news.kkvideo.detail.longvideo.config;

import androidx.annotation.StringDef;

/**
 * 长视频各子模块定义
 */
@StringDef({ModuleType.TV_SERIES, ModuleType.EPISODE, ModuleType.SEASON, ModuleType.RECOMMEND})
public @interface ModuleType {

    String TV_SERIES = "tv_series";
    String EPISODE = "episode";
    String SEASON = "season";
    String RECOMMEND = "recommend";

}
