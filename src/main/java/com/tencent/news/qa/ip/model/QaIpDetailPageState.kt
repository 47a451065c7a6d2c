/*
 * Holds the immutable Mavericks state for a ranking detail page: the rank and period from launch
 * arguments, header data, paging fields, loaded items and scroll state.
 */
package com.tencent.news.qa.ip.model

import android.os.Bundle
import com.airbnb.mvrx.MavericksState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.qa.base.model.PageScrollState
import com.tencent.news.qa.model.PeriodInfo
import com.tencent.news.qa.model.QaIpHeaderDataInfo
import com.tencent.news.qa.model.QaIpHeaderDetailInfo
import kotlin.collections.emptyList

data class QaIpDetailPageState(
    val rankId: String,
    val period: Int,
    val headerDataInfo: QaIpHeaderDataInfo = QaIpHeaderDataInfo(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val hash: String = "",
    val periodInfos: List<PeriodInfo> = emptyList(),
    val dataList: List<Item> = emptyList(),
    val listState: Int = 3,
    val scrollState: PageScrollState = PageScrollState(),
): MavericksState {
    /**
     * Used when the page starts from a Bundle. A missing rank_id becomes an empty string, a
     * missing period becomes 0, and every other field keeps its default.
     */
    constructor(bundle: Bundle): this(
        bundle.getString("rank_id") ?: "",
        bundle.getInt("period", 0),
    )

    /**
     * These shortcuts are read from headerDataInfo in the class body, so each copy() that changes
     * headerDataInfo recomputes them.
     */
    val detailInfo: QaIpHeaderDetailInfo? = headerDataInfo.detailInfo
    val contents: List<ItemHelper.NodeContents>? = headerDataInfo.contents
    val banners: List<ItemHelper.NodeContents>? = headerDataInfo.banners
    val rankName: String = headerDataInfo.rankName
    val refreshTips: String = headerDataInfo.refreshTips
}
