package com.tencent.news.qa.model

import com.tencent.news.model.pojo.ItemHelper

/**
 * What the question topic (IP) page's header shows: the header details, the entry contents and the
 * banners, the rank's name and the refresh tip. Empty until the first page arrives.
 */
data class QaIpHeaderDataInfo(
    val detailInfo: QaIpHeaderDetailInfo? = null,
    val contents: List<ItemHelper.NodeContents>? = null,
    val banners: List<ItemHelper.NodeContents>? = null,
    val rankName: String = "",
    val refreshTips: String = "",
)
