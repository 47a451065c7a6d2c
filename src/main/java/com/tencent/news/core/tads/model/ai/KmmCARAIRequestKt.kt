/*
 * Builds an inference request from an ad order, filling only its trace id and leaving inferType at
 * 1.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.optTraceId

fun IKmmAdOrder.toCARAIRequest(): KmmCARAIRequest {
    return KmmCARAIRequest(
        traceId = optTraceId(),
    )
}
