/*
 * Holds guide settings read from snake-case JSON keys: an on switch, a play threshold, and per-day
 * and per-cp show limits.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so keys
 * missing from the JSON keep these defaults.
 */
class CareCpFocusConfig(
    // 默认开启
    @SerializedName("enable_guide") val enable: Boolean = true,
    // 触发引导的播放阈值
    @SerializedName("play_threshold") val playThreshold: Int = 30,
    // 每天最多弹出的次数
    @SerializedName("show_count_per_day") val showCountPerDay: Int = 3,
    // 每个cp id 最多弹几次
    @SerializedName("show_count_per_cp") val showCountPerCp: Int = 1,
    // 每个cp id 弹出的间隔
    @SerializedName("show_interval_per_cp") val showIntervalPerCp: Long = 3L
) : Serializable
