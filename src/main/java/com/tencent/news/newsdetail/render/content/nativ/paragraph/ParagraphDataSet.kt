/*
 * Remembers the embed tag, embedded H5 and related welfare values last shown in the float view.
 * The view uses this to skip rebinding when a detail brings the same three values.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import com.tencent.news.model.pojo.EmbedH5Info
import com.tencent.news.model.pojo.EmbedTagInfo
import com.tencent.news.model.pojo.RelateWelfare
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.content.nativ.floatview.FloatCardPolicy

class ParagraphDataSet {

    @JvmField
    var embedTagInfo: EmbedTagInfo? = null

    @JvmField
    var embedH5Info: EmbedH5Info? = null

    @JvmField
    var relateWelfare: RelateWelfare? = null

    fun hasChanged(detail: SimpleNewsDetail): Boolean {
        // An invalid detail never counts as a change, so the caller keeps its current content.
        if (!FloatCardPolicy.isDetailValid(detail)) {
            return false
        }
        // Kotlin's != calls equals, so equal but distinct objects do not count as a change.
        val embedTagInfoChanged = embedTagInfo != detail.embedTagInfoItem
        val embedH5InfoChanged = embedH5Info != detail.embedH5Info
        val welfareChanged = relateWelfare != detail.relateWelfare
        return embedTagInfoChanged || embedH5InfoChanged || welfareChanged
    }

    fun bindDetail(detail: SimpleNewsDetail) {
        this.embedTagInfo = detail.embedTagInfoItem
        this.embedH5Info = detail.embedH5Info
        this.relateWelfare = detail.relateWelfare
    }
}
