package com.tencent.news.core.tads.model.ai

/**
 * Sentinel kept outside the non-negative range used by the codes in this package, so it never
 * matches a real value.
 */
private const val IGNORE = -1

/**
 * A re-pull policy (invoke mechanism) the AI bridge gives for an order: when and how often a new
 * ad may be pulled for it.
 */
data class KmmCARInvokeMechanism(
    val mechanism: Int = IGNORE,
    val triggerTime: Int = IGNORE,
    val maxCount: Int = IGNORE,
) {
    /**
     * Two policies with the same key are the same policy.
     */
    val distinctKey: String
        get() = "$mechanism-$triggerTime-$maxCount"
}
