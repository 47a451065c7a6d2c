/*
 * Inference outcome for one trace id, with an optional re-pull result and report flag.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

data class KmmCARAIResult(
    val inferType: Int,
    val traceId: String,
    val result: KmmRePullInferResult?,
    val needReport: Boolean
) : IKmmKeep
