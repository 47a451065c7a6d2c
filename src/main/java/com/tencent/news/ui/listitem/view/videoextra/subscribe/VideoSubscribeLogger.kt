/*
 * Writes subscribe-flow messages to VideoLog at info level under one fixed tag.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.video.log.VideoLog

object VideoSubscribeLogger {

    private val tag = "VideoSubscribeLogger"

    fun log(str: String) {
        VideoLog.i(tag, str)
    }
}
