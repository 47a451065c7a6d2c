/*
 * Wraps a VideoPlayer and forwards the freeze, free and detach calls to it unchanged. It answers
 * acceptance from the bound item's id rather than from the wrapped player.
 */
package com.tencent.news.kkvideo.player

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.api.VideoPlayerHolder

/**
 * 和 [item] 绑定的播放器，[isPlayerAccept] 只接受与 [item] id 相同的请求
 */
class ItemBoundPlayer(var player: VideoPlayer, var item: Item?): VideoPlayer {

    override fun frozenPlayer() {
        player.frozenPlayer()
    }

    override fun isFrozen(): Boolean {
        return player.isFrozen()
    }

    override fun freePlayer() {
        player.freePlayer()
    }

    /**
     * Compares the bound item's id with the requested id through ItemClassifier.isSameIdNoLimit;
     * if item is null, null is passed as the first id.
     */
    override fun isPlayerAccept(newId: String?): Boolean {
        return ItemClassifier.isSameIdNoLimit(item?.id, newId)
    }

    override fun detachPlayer(reason: Int): VideoPlayerHolder {
        return player.detachPlayer(reason)
    }

}
