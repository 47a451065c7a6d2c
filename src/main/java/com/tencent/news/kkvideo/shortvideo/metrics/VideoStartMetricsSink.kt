/*
 * Takes start-up step names and the final outcome, and supplies a bucket number.
 */
package com.tencent.news.kkvideo.shortvideo.metrics

interface VideoStartMetricsSink {
    fun recordStep(step: String)
    fun finish(success: Boolean)
    fun getBucket(): Int
}
