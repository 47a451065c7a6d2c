/*
 * Declares the vote float card. It builds on FloatCardDataBase, turns on only when the item
 * carries a voteId, maps to NativeFloatCard.VOTE under the type name VOTE, and reports a fixed
 * height of zero.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.content.nativ.FloatCardDataBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import com.tencent.news.utils.text.StringUtil

/**
 * 投票卡片节点渲染器，仅在 item 带有 voteId 时启用。
 */
class VoteCardNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
) : FloatCardDataBase(item, detail, renderHost) {
    /**
     * An item whose voteId StringUtil.isEmpty treats as empty leaves the card off.
     */
    override fun isEnable(): Boolean = !StringUtil.isEmpty(item.voteId)

    override val typeName: String get() = "VOTE"

    override fun getFloatCard(): NativeFloatCard = NativeFloatCard.VOTE

    override fun getHeight(): Int = 0
}
