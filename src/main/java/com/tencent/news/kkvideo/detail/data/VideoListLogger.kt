/*
 * Logs each video-list message as an item warning through NewsChannelLog under "Data", prefixed
 * with a fixed video-list marker.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.mainchannel.NewsChannelLog

import kotlin.jvm.JvmStatic

object VideoListLogger {
    @JvmStatic fun logVideoList(channelKey: String?, item: Item?, message: String) =
        NewsChannelLog.logItemWarn(channelKey, item, "Data", "【视频列表】$message")
}
