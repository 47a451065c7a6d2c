/*
 * Callback invoked with two VideoPlayLogic values, either of which may be null, when the player is
 * switched.
 */
package com.tencent.news.kkvideo.player

import com.tencent.news.video.playlogic.VideoPlayLogic

interface PlayerSwitchListener {
    fun onPlayerSwitched(videoPlayLogic: VideoPlayLogic?, videoPlayLogic2: VideoPlayLogic?)
}
