package com.tencent.news.core.tads.detail

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.feeds.AdCgiRequester
import com.tencent.news.core.tads.feeds.AdFeedsRequest
import com.tencent.news.core.tads.feeds.AdFeedsSource
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 详情页广告：一篇文章的广告来源。Its loid and title key the [com.tencent.news.core.tads.feeds.AdFeedsController]
 * that [AdArticleDetailControllerAdCtrl2] builds for it, and the article is the feeds item the ads go with.
 */
class AdArticleDetailController(
    @AdFeedsConst.AdLoid private val adLoid: Int,
    private val adTitle: String,
    private val feedsItem: IKmmFeedsItem?
) : AdFeedsSource {

    fun getAdLoid(): Int = adLoid

    fun getAdTitle(): String = adTitle

    override fun getFeedsItem(): IKmmFeedsItem? = feedsItem

    // The detail page has no params, loader or item factory of its own: null hands each to the
    // global feeds manager, as for the other sources.
    override fun getRequestParams(params: AdFeedsRequest): AdRequestParams? = null

    override fun getOrderBundle(): AdCgiRequester? = null

    override fun createAdItem(request: AdFeedsRequest, modelIndex: Int, orderInfo: IKmmAdOrder): IKmmAdFeedsItem? = null
}
