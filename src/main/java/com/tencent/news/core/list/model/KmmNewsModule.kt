/*
 * Serializable module that holds feed items decoded by QnKmmFeedsItemSerializer and exposes them
 * read-only through newsList.
 */
package com.tencent.news.core.list.model

import kotlinx.serialization.Serializable

@Serializable
class KmmNewsModule : BaseKmmModel(), NewsModule2 {

    internal var newslist: List<@Serializable(with = QnKmmFeedsItemSerializer::class) IKmmFeedsItem>? = null

    override val newsList: List<IKmmFeedsItem>?
        get() = newslist
}
