/*
 * Exposes a remote-config switch for auto-playing top videos. It is read from RDConfig with a
 * default of false.
 */
@file:JvmName("NewsHotSpotModeSwitchCellKt")

package com.tencent.news.framework.list.cell

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade

/** 判断是否开启 自动播放 */
val enableVideoAutoPlay: Boolean
    get() = enableVideoAutoPlayLazy.value

/**
 * 是否开启 top 视频自动播放 .
 */
fun enableItemVideoAutoPlay() = enableVideoAutoPlay

/**
 * Resolved and logged on first access only. Later config changes in the same process are not seen.
 */
private val enableVideoAutoPlayLazy = lazy {
    RDConfig.getSwitch("enable_news_top_editor_pick_video_auto_play", false).also { isEnableVideoAutoPlay ->
        LogFacade.warnMessage("NewsTopModeService", "enableVideoAutoPlay: $isEnableVideoAutoPlay")
    }
}
