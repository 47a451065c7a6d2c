package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

/**
 * Where and how an order is shown in the client: set while the order is placed in a list, read by
 * the views and reports. Not part of the order's json.
 */
class KmmAdOrderEnv : IKmmKeep {
    /**
     * Position of the order in the list.
     */
    var index: Int = 0

    /**
     * Index of the order in its session; -1 when there is none.
     */
    var sessionIndex: Int = -1

    /**
     * UI sequence number (1-based) in the list.
     */
    var uiSeq: Int = 0

    var isLandingPage: Boolean = false

    /**
     * Parsed by the shared (kmm) code.
     */
    var isKmm: Boolean = false

    var isOriginExposed: Boolean = false
    var isRealExposed: Boolean = false

    /**
     * The order came from an AI re-pull triggered by the order with [triggerSoid].
     */
    var isAiRePulled: Boolean = false
    var triggerSoid: String = ""

    var pageArticleId: String? = null

    /**
     * The debug data of the ad response that brought the order.
     */
    var requestDebug: String? = null

    var aiState: KmmAdAiState = KmmAdAiState()

    fun kmmDeepClone(): KmmAdOrderEnv = KmmAdOrderEnv().also {
        it.index = index
        it.sessionIndex = sessionIndex
        it.uiSeq = uiSeq
        it.isLandingPage = isLandingPage
        it.isKmm = isKmm
        it.isOriginExposed = isOriginExposed
        it.isRealExposed = isRealExposed
        it.isAiRePulled = isAiRePulled
        it.triggerSoid = triggerSoid
        it.pageArticleId = pageArticleId
        it.requestDebug = requestDebug
        it.aiState = aiState.kmmDeepClone()
    }
}
