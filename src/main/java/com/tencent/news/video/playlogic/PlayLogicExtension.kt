package com.tencent.news.video.playlogic

import com.tencent.news.kkvideo.player.DarkDetailEnterListener
import com.tencent.news.kkvideo.player.DarkDetailExitListener
import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.model.pojo.Item

/**
 * Play logic that a list page drives itself (VideoNavigator2 plays a tapped item in place).
 */
interface PlayLogicExtension : PlayLogicPlayer {
    /** Whether this logic is playing the item now. */
    fun isPlayingItem(item: Item?): Boolean

    /** The host (list page) the logic plays for. */
    fun setPlayerHost(playerHost: PlayerHost)

    /** One listener told both when the dark detail page opens and when it closes. */
    fun <T> setDarkDetailListener(listener: T) where T : DarkDetailExitListener, T : DarkDetailEnterListener
}
