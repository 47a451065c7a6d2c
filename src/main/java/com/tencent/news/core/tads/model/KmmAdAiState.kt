package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.tads.model.ai.KmmCARInvokeMechanism

/**
 * AI state of an order: the re-pull policies got for it, the one that fired, and the ad context a
 * re-pull sends.
 */
class KmmAdAiState : IKmmKeep {
    var invokePolicy: List<KmmCARInvokeMechanism>? = null
    var triggeredPolicy: KmmCARInvokeMechanism? = null
    var rePullAdContext: String = ""

    fun kmmDeepClone(): KmmAdAiState = KmmAdAiState().also {
        it.invokePolicy = invokePolicy?.toList()
        it.triggeredPolicy = triggeredPolicy
        it.rePullAdContext = rePullAdContext
    }
}
