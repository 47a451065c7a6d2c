/*
 * Answers duration queries with the current container's playback progress. It registers itself as
 * the DurationResolver service on the manager's list adapter. Each query asks the supplier for the
 * container again, and returns 0 when there is no container, the key is null, or the key does not
 * match.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.kkvideo.playlogic.DurationResolver
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.model.pojo.Item

class PlayProgressProvider(private val playerSupplier: () -> ShortVideoContainer?, manager: BaseShortVideoManager) : DurationResolver {

    init {
        // With a null adapter nothing is registered, and the resolver is only reachable through
        // direct calls.
        manager.getListAdapter()?.registerService(DurationResolver::class.java, this)
    }

    override fun getDurationByItem(item: Item?): Long {
        return playerSupplier()?.takeIf {
            // Matching uses item equality: a query for any item other than the container's current
            // data yields 0.
            item != null && it.getData() == item
        }?.run { getProgress().toLong() } ?: 0
    }

    /**
     * The same for a video id: the current container's progress only when its item plays this vid.
     */
    override fun getDurationById(id: String?): Long {
        return playerSupplier()?.takeIf {
            id != null && it.getData()?.getVideoVid() == id
        }?.run { getProgress().toLong() } ?: 0
    }
}
