/*
 * Assembles a single debug line from an order's environment, info, ad-index and interaction
 * fields. Optional parts are null when absent, dropped, and the rest joined with ", ".
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.optAiState

/**
 * 广告调试信息
 */
class AdDebugMsgVM : IAdVM {
    var debugInfo: String = ""

    /**
     * An AI re-pulled order yields a tag carrying triggerSoid. Otherwise the result is the invoke
     * policy's string, or null when there is no AI state.
     */
    private fun getAiDebugInfo(order: IKmmAdOrder): String? = if (order.env.isAiRePulled) {
        "[智能重拉新单_${order.env.triggerSoid}]"
    } else {
        order.optAiState()?.invokePolicy?.toString()
    }

    private fun getDebugSessionIndex(order: IKmmAdOrder): String? {
        val sn = order.env.sessionIndex
        // A session index of -1 leaves the entry out.
        return if (sn != -1) "snIndex:$sn" else null
    }

    fun buildData(order: IKmmAdOrder) {
        // Entries keep this listed order. Empty displayCode or richMediaId and false flags produce
        // null and are removed by filterNotNull.
        debugInfo = listOf(
            if (order.env.isKmm) "[kmm]" else null,
            "oid:${order.info.oid}",
            "曝光:${order.env.isOriginExposed}|${order.env.isRealExposed}",
            "广告位:${order.adIndex.adChannel}|${order.adIndex.loid}|${order.adIndex.orderSource}",
            "index:${order.env.index}",
            getDebugSessionIndex(order),
            "seq:${order.adIndex.seq}|${order.env.uiSeq}",
            "actType:${order.info.actType}",
            "subType:${order.info.subType}",
            if (order.adInteractDto.displayCode.isNotEmpty()) "displayCode:${order.adInteractDto.displayCode}" else null,
            if (order.adInteractDto.richMediaId.isNotEmpty()) "richMediaId:${order.adInteractDto.richMediaId}" else null,
            getAiDebugInfo(order),
            if (order.env.isLandingPage) "[落地页]" else null,
        ).filterNotNull().joinToString(", ")
    }

    companion object {
        fun create(order: IKmmAdOrder) = AdDebugMsgVM().also { it.buildData(order) }
    }
}
