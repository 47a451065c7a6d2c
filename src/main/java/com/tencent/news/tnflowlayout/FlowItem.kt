/*
 * Describes one label entry shown by TNFlowLayout: its type, payload, channel and optional node
 * filter.
 */
package com.tencent.news.tnflowlayout

import com.tencent.news.model.pojo.ItemHelper

interface FlowItem {
    val type: Int
    val data: Any
    fun getChannel(): String?
    fun getNodeFilter(): ((ItemHelper.NodeContents) -> Boolean)? // filters NodeContents
}
