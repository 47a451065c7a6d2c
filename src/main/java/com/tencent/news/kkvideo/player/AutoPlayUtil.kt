/*
 * Decides whether video auto-play may start on a mobile network, then triggers it by posting a
 * PositionHolder event on RxBus, either directly or after 3 seconds.
 */
@file:JvmName("AutoPlayUtil")

package com.tencent.news.kkvideo.player

import com.tencent.news.extension.getStringById
import com.tencent.news.extension.postDelayed
import com.tencent.news.kkvideo.receiver.PositionHolder
import com.tencent.news.rx.RxBus
import com.tencent.news.settings.MenuIds
import com.tencent.news.shareprefrence.SettingPrefs
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil
import com.tencent.news.video.preload.PreloadConfig
import com.tencent.renews.network.netstatus.NetStatusHelper

/**
 * Computed once when the file's class loads: the remote switch picks the force-auto-play or normal
 * auto-play key, and getSettingKey returns this cached value.
 */
private val settingKey: String = if (ConfigSwitchUtil.enableVideoDetailForceAutoPlay) getStringById(MenuIds.forceAutoPlayKey)
else getStringById(MenuIds.autoPlayKey)

/**
 * 是否支持自动播放
 */
fun isAutoPlayEnabled() = when (ConfigSwitchUtil.enable5GAutoPlayMode) {
    // Mode 1 always allows auto-play; mode 2 allows it only while the video limit time is not
    // active; any other mode disables it.
    1 -> true
    2 -> !PreloadConfig.isVideoLimitTime()
    else -> false
}

/**
 * 3秒后发送自动播放事件
 */
fun scheduleAutoPlay(type: Int, channelId: String?) {
    // Every guard must pass before anything is scheduled: a mobile network, the news_news_top
    // channel with auto-play enabled, and the mobile auto-play setting still false.
    if (!NetStatusHelper.isMobile()) {
        return
    }

    if ("news_news_top" != channelId || !isAutoPlayEnabled()) {
        return
    }

    if (SettingPrefs.getSettingPrefs().getBoolean("setting_key_if_auto_play_video_in_mobile", false)) {
        return
    }

    postDelayed({ postAutoPlayEvent(type) }, 3000L)
}

/**
 * 直接发送自动播放事件
 */
fun postAutoPlayEvent(type: Int) {
    RxBus.getInstance().post(PositionHolder(type))
}

fun getSettingKey(): String = settingKey
