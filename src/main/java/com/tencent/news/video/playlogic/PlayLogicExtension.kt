package com.tencent.news.video.playlogic

import com.tencent.news.model.pojo.Item

/**
 * Play logic that a list page drives itself (VideoNavigator2 plays a tapped item in place).
 */
interface PlayLogicExtension : PlayLogicPlayer {
    /** Whether this logic is playing the item now. */
    fun isPlayingItem(item: Item?): Boolean
}
