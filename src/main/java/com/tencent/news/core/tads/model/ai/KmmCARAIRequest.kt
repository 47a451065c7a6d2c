/*
 * Inference request parameters, with inferType defaulting to 1 and traceId to empty.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

data class KmmCARAIRequest(
    val inferType: Int = 1,
    val traceId: String? = "",
) : IKmmKeep
