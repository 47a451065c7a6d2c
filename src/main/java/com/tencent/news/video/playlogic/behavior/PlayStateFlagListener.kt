/*
 * Callbacks passing new loop and mute flag values to an implementer.
 */
package com.tencent.news.video.playlogic.behavior

interface PlayStateFlagListener {
    fun onLoopChanged(isLooping: Boolean)
    fun onMuteChanged(isMuted: Boolean)
}
