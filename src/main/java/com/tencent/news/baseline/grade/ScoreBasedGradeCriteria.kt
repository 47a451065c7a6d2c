/*
 * Holds the score thresholds and device baselines that score-based grading compares against, and
 * lazily builds one shared default instance on first access.
 */
package com.tencent.news.baseline.grade

data class ScoreBasedGradeCriteria(val outstanding: Float,
                                   val normal: Float,
                                   val meanScore: Float,
                                   val meanCpuCoreCount: Int = 8,
                                   val meanMaxCpuCoreKHz: Long = 2300000,
                                   val meanRamKbytes: Long = 5 * 1024 * 1024, // 5GB
                                   val meanHeapKBytes: Long = 256 * 1024 // 256M
)

fun getDefaultCriteria() = defaultCriteriaLazy.value

/**
 * Default meanScore 6 sits between normal 5 and outstanding 7.
 */
private val defaultCriteriaLazy = lazy {
    ScoreBasedGradeCriteria(outstanding = 7f, normal = 5f, meanScore = 6f)
}
