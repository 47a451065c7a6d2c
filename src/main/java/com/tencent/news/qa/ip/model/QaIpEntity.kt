package com.tencent.news.qa.ip.model

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.qa.model.PeriodInfo

/**
 * One page of a question topic (IP) ranking as QaIpDetailRepo reads it from the response: the
 * rank's name and news, the period the server returned with its issue and all issues, paging
 * (hasMore is 1 while more pages follow, hash goes with the next request), the toast shown when the
 * requested period was not found, and the header's slogan, cover, contents and banners.
 */
data class QaIpEntity(
    val rankName: String,
    val newsList: List<Item>,
    val period: Int,
    val curPeriod: PeriodInfo?,
    val periodList: List<PeriodInfo>,
    val hasMore: Int,
    val hash: String,
    val toast: String?,
    val slogan: String,
    val cover: String,
    val contents: List<ItemHelper.NodeContents>?,
    val banners: List<ItemHelper.NodeContents>?,
)
