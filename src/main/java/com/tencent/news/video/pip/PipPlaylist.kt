package com.tencent.news.video.pip

/**
 * Steps through the playlist of a pip window.
 */
object PipPlaylist {
    /**
     * The next entry of the window's playlist; null without a window, a playlist or a further
     * entry.
     */
    @JvmStatic
    fun getNextItem(params: PipParams?): PipItem? = params?.playlist?.next()
}
