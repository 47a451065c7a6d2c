package com.tencent.news.kkvideo.shortvideov2.rank

import com.tencent.news.biz.shortvideo.ShortVideoLayoutIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

/**
 * List model for a rank video entry, backed by the rank video item layout.
 */
internal class CareVideoRankItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = ShortVideoLayoutIds.rankVideoItem

    /**
     * The row's place in the rank, 0-based: its position in the list (RankNumberViewHolder shows it
     * one-based).
     */
    fun getRankIndex(): Int = position

    /**
     * Both behaviors are low priority, for the primary and the secondary behavior alike.
     */
    override fun getBehavior(): ListBehavior = LowPriorityBehavior()
    override fun getSecondaryBehavior(): ListBehavior = LowPriorityBehavior()
}
