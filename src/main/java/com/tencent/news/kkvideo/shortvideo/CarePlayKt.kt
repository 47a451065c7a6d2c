/*
 * Null-safe extensions that reach the CarePlayStrategyHandler behavior of a VideoPageHost without
 * callers looking it up themselves. If the host is null or has no such handler, getStrategy falls
 * back to FeatureFlags.instance, pendingPlayFlow returns null, and the other calls do nothing.
 */
@file:JvmName("CarePlayKt")

package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * desc:封装CarePlayStrategyHandler
 */

/**
 * 获取当前播放策略
 */
fun VideoPageHost?.getStrategy(): ImmersivePlayStrategy =
    this?.getBehavior(CarePlayStrategyHandler::class.java)?.getStrategy()
        ?: FeatureFlags.instance

/**
 * 播放下一个视频
 */
fun VideoPageHost?.playNextVideo(index: Int? = null) {
    this?.getBehavior(CarePlayStrategyHandler::class.java)?.playNextVideo(index)
}

/**
 * 待播放视频的数据流
 */
fun VideoPageHost?.pendingPlayFlow(): MutableSharedFlow<Int>? =
    this?.getBehavior(CarePlayStrategyHandler::class.java)?.pendingPlayFlow()

/**
 * 通知状态变化
 */
fun VideoPageHost?.notifyStatusChanged(status: Int) {
    this?.getBehavior(CarePlayStrategyHandler::class.java)?.onStatusChanged(status)
}
