package com.tencent.news.tag.biz.thing.controller

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item

/**
 * ilive转发到详情页的开关
 * key：event_ilive_to_detail
 */
val configILive2Detail by lazy {
    // Defaults to true when the key has no configured value.
    RDConfig.getLegacySwitch(key = "event_ilive_to_detail", default = true)
}

/**
 * 直播自动播放开关
 * key：event_live_auto_play
 */
val configLiveAutoPlay by lazy {
    RDConfig.getSwitch(key = "event_live_auto_play")
}


/**
 * 获取视频的宽高比
 */
fun getVideoAspectRatio(item: Item?, playType: Int): Float {
    // For example, a non-video-channel item with playType 0 gives 16:9 (about 1.78); a
    // video-channel item or playType 1 gives a square 1.
    return if (!item?.let { ItemClassifier.isVideoChannelShow(it) }.isTrue() && playType != 1) {
        16f / 9f
    } else {
        1f
    }
}

/**
 * 获取视频的默认边距
 */
fun getVideoPadding(item: Item?, playType: Int): Int {
    // Padding is 2 only when the item is not a video-channel show, playType is not 1, and the item
    // is not live; every other case gives 0.
    return if (!item?.let { ItemClassifier.isVideoChannelShow(it) }.isTrue() && playType != 1 && !ItemClassifier.isLive(item)) {
        2
    } else {
        0
    }
}
