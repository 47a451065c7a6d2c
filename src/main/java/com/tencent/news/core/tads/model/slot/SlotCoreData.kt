/*
 * Required core slot values; isLocal defaults to -1 when not given.
 */
package com.tencent.news.core.tads.model.slot

data class SlotCoreData(
    var loid: List<Int>,
    var channel: String,
    var refreshType: Int,
    var isLocal: Int = -1
)
