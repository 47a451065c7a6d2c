/*
 * Helpers that accept a null sink, in which case no step is sent and the bucket is off.
 */
package com.tencent.news.kkvideo.shortvideo.metrics

fun reportStep(step: VerticalVideoStartStep, metricsSink: VideoStartMetricsSink?) {
    metricsSink?.recordStep(step.name)
}

fun isBucketEnabled(metricsSink: VideoStartMetricsSink?): Boolean {
    val sink = metricsSink ?: return false
    // Only the lowest bit counts: 1 and 3 are on, 0 and 2 are off.
    return (sink.getBucket() and 0x1) != 0
}
