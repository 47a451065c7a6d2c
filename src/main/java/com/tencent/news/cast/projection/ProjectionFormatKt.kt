/*
 * Turns projection-library video and player state into log strings and maps the library's status
 * names onto the shared PlayerEvent instances, so the PlayerEvents checks work on them.
 */
@file:JvmName("ProjectionFormatKt")

package com.tencent.news.cast.projection

import com.lanvenex.projection.common.entity.VideoInfo
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.getBegin
import com.tencent.news.cast.api.getBuffer
import com.tencent.news.cast.api.getError
import com.tencent.news.cast.api.getExit
import com.tencent.news.cast.api.getPause
import com.tencent.news.cast.api.getPlaying
import com.tencent.news.cast.api.getStop

internal fun VideoInfo.format(): String {
    return "VideoInfo: $status - $result - $clarity, $offset/$duration, $vidTitle, $this"
}

internal fun SingleUrlVideo.format(): String {
    return "SingleUrl: $status - $result - $clarity, $offset/$duration, $title"
}

/**
 * Shows only the connection flag, printing null when getTransport returns null.
 */
internal fun formatPlayerStatus(): String {
    val status = com.lanvenex.projection.manager.PlayerTransport.getInstance().getTransport()
    return "Player: isConnected: ${status?.isConnected}"
}

/**
 * "play" yields the shared PLAYING event, so isActive is true; an unlisted name yields a new event
 * that every state check rejects.
 */
internal fun String.toPlayerEvent(): PlayerEvent = when (this) {
    "start" -> getBegin()
    "start_buffer" -> getBuffer()
    "play" -> getPlaying()
    "pause" -> getPause()
    "stop" -> getStop()
    "exit" -> getExit()
    "error" -> getError()
    else -> PlayerEvent.Factory.create(this)
}
