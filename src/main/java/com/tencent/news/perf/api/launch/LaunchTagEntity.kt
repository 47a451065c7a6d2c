package com.tencent.news.perf.api.launch

/**
 * 一个启动打点与打点时刻
 */
data class LaunchTagEntity(
    val tag: LaunchTag,
    val timeMillis: Long
)
