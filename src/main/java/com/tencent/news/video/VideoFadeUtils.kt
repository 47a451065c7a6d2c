/*
 * Scales the quality difference by elapsed time against a total duration, returning 0 unless both
 * times are positive.
 */
@file:JvmName("VideoFadeUtils")

package com.tencent.news.video

/** 渐入渐变的最大时间因子 */
private const val FADE_IN_MAX_TIME_FACTOR = 0.33333334f

/** 渐入渐变的最大时间 */
private const val FADE_IN_MAX_REASONABLE_DURATION_MS = 90000

fun computeFadeFactor(
    elapsedMs: Long,
    totalDurationMs: Int,
    fromQuality: Float,
    toQuality: Float,
): Float {
    val qualityDelta = toQuality - fromQuality
    var result = 0.0f
    if (elapsedMs > 0 && totalDurationMs > 0) {
        val fadeFactor: Float
        val divisor: Float
        // For example, with elapsed 9000 and total 1000, divisor = min(100, 166.67) = 100 and
        // result = delta / 100 * 9000 = 90 * delta.
        if (elapsedMs < FADE_IN_MAX_REASONABLE_DURATION_MS) {
            fadeFactor = elapsedMs.toFloat()
            divisor = (fadeFactor / FADE_IN_MAX_REASONABLE_DURATION_MS * totalDurationMs)
                .coerceAtMost(0.16666667f * totalDurationMs)
        } else {
            // From 90000 ms on, the factor is capped at 90000 and is divided by the full duration.
            fadeFactor =
                (elapsedMs * FADE_IN_MAX_TIME_FACTOR).coerceAtMost(FADE_IN_MAX_REASONABLE_DURATION_MS.toFloat())
            divisor = totalDurationMs.toFloat()
        }
        result = qualityDelta / divisor * fadeFactor
    }

    return result
}
