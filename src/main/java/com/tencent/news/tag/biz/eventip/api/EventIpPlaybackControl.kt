package com.tencent.news.tag.biz.eventip.api

/**
 * The event IP page as its player sees it: the player stops the page when it goes to
 * picture-in-picture (status 3002) and starts it again when normal playback comes back (3001).
 */
interface EventIpPlaybackControl {
    fun start()

    fun stop()
}
