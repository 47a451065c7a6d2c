/*
 * Accepts an item only when the player's play logic is a PlayLogicHost that reports it playable;
 * on acceptance, it sets the player's vid2 to tab2.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import android.os.Bundle
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.extension.isTrue
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter
import com.tencent.news.video.playlogic.PlayLogicHost

/**
 * 可以继续播放时 修改id为tab2
 */
class TabSwitchBehavior (
    private val videoContext: VideoPlayer?
): ItemBundleFilter {

    override fun canHandle(
        item: Item?,
        bundle: Bundle?
    ): Boolean {
        val ret = videoContext?.getPlayLogic()
            ?.let { it as? PlayLogicHost }
            ?.isPlayable(item)
            .isTrue()
        // The switch is a side effect of canHandle, so each accepting call sets vid2 again.
        if (ret) videoContext?.setVid2("tab2")
        return ret
    }
}
