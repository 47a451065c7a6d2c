/*
 * An @Api listener that is told when the play logic changes, possibly to null.
 */
package com.tencent.news.video.playlogic

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PlayLogicHolder {
    /**
     * 播放器逻辑 变化的回调
     */
    fun onPlayLogicChanged(playLogic: PlayLogicHost?)
}
