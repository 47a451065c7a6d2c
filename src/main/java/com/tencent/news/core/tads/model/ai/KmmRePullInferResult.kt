/*
 * Holds one inference result for an ad position, telling whether to report it and whether to
 * re-pull, which defaults to false.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

data class KmmRePullInferResult(
    val aId: Long,
    val posId: String,
    val needReport: Boolean,
    val shouldRePull: Boolean = false,
    val adContext: String = "",
    val requestId: String = ""
) : IKmmKeep
