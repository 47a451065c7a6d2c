/*
 * Timing record for one named span; duration is mutable and defaults to -1.
 */
package com.tencent.news.perf.api.launch

data class LaunchSpanEntity(
    val spanName: String,
    val milli: Long,
    var duration: Long = -1
)
