/*
 * Stops a play logic when its page player is playing the given item. Otherwise, and on any
 * exception, it returns quietly.
 */
@file:JvmName("PlayLogicStopper")

package com.tencent.news.video.playlogic

import com.tencent.news.model.pojo.Item

fun stopIfPlaying(playLogic: PlayLogicHost?, item: Item?) {
    if (playLogic == null) {
        return
    }
    try {
        val mPageLogic = playLogic.videoPageLogic
        if (mPageLogic == null) {
            return
        }
        val currentItem = mPageLogic.currentItem
        // A null item never matches, because currentItem must be non-null first.
        if (mPageLogic.isPlaying && currentItem != null && currentItem == item) {
            playLogic.stop()
        }
    } catch (ignored: Exception) {
    }
}
