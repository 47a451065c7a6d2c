/*
 * Contract used to ask the registered live player whether it is playing.
 */
package com.tencent.news.utils.livebridge

interface LivePlayer {
    fun isPlaying(): Boolean
}
