/*
 * Service that reacts to a change of play logic, which may be null, by having PlayerLayoutHelper
 * readjust the list player area for it.
 */
package com.tencent.news.video.logic.player

import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.playlogic.PlayLogicHolder
import com.tencent.news.video.playlogic.PlayLogicHost

@Service
class PlayerEventHandler : PlayLogicHolder {

    override fun onPlayLogicChanged(playLogic: PlayLogicHost?) {
        PlayerLayoutHelper.adjustListPlayerArea(playLogic)
    }
}
