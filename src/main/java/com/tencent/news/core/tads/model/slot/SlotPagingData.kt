/*
 * Mutable paging state for a slot; both counters default to -1.
 */
package com.tencent.news.core.tads.model.slot

data class SlotPagingData(
    var seq: String = "", // 翻页序列号
    var seqLoid: String = "", // 进入详情是种下的序列号
    var cur: Int = -1, // 当前请求的是第几页
    var brushNum: Int = -1
)
