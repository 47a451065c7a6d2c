/*
 * Callbacks for mute toggles, play or pause changes, and playback progress as a Float.
 */
package com.tencent.news.mainpage.tab.video

interface VideoStateListener {
    fun onMuteChanged(isMuted: Boolean)

    fun onPlayStateChanged(isPlay: Boolean)

    fun onProgressChanged(progress: Float)
}
