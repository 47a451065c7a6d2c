/*
 * Channel video logic for picture-in-picture: it refuses to play adverts and uses two flags,
 * wasPlaying and userPaused, to decide automatic PiP. setFullScreenMode sets wasPlaying to the
 * fullscreen state and clears userPaused, while setPlaybackFlags sets userPaused, so the order of
 * these calls decides shouldAutoPip.
 */
package com.tencent.news.kkvideo.playlogic

import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.video.MuteState
import com.tencent.news.video.pip.PipModeListener

class PipPlayLogic(cardContext: PlayerHost?, detailLayout: VideoPage?) :
    ChannelVideoLogic(cardContext, detailLayout) {
    var wasPlaying = false
    var userPaused = false
    override fun getSeekPosition(): Int = 18

    override fun isPlayable(): Boolean {
        val item = currentItem
        if (item != null && item.isAdvert()) {
            return false
        }
        return super.isPlayable()
    }

    override fun setPlaybackFlags(singleRepeat: Boolean, autoStart: Boolean) {
        super.setPlaybackFlags(singleRepeat, autoStart)
        MuteState.enableMute(singleRepeat)
        userPaused = true
    }

    fun shouldAutoPip(): Boolean {
        // Example: after setFullScreenMode(true) with sound on, this stays true until
        // setPlaybackFlags runs or mute turns on.
        return wasPlaying && !userPaused && !MuteState.isMuted()
    }

    override fun enterPipMode() {
        // A context that implements PipModeListener wins over pipHost; with neither, the call does
        // nothing.
        val host = context as? PipModeListener ?: pipHost
        host?.enterPipMode()
    }
    var pipHost: PipModeListener? = null
    override fun isAdPlaying(): Boolean {
        context ?: return false
        // While auto PiP applies, this reports true before the mute controller is asked.
        if (shouldAutoPip()) {
            return true
        }
        return getMuteController().shouldMute(MuteState.isSystemMuted())
    }
    override fun getVolumeLevel(): Float {
        if (ItemStaticMethod.isVideoShowTypeSquare(getPageLogic()?.currentItem)) {
            return 1.0f
        }

        return super.getVolumeLevel()
    }

    override fun setFullScreenMode(fullScreen: Boolean) {
        super.setFullScreenMode(fullScreen)
        wasPlaying = fullScreen
        userPaused = false
    }
}
