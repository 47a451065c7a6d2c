package com.tencent.news.video.cast

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.video.cast.model.CastLimitStrategy

/**
 * 判断是否处于视频播放结束前
 */
fun isNearEnd(info: VideoInfo2, tolerance: Int): Boolean {
    return isRemainingUnder(info.duration, info.offset, tolerance)
}

/**
 * @param duration 总长度，单位s
 * @param offset 已播放长度，单位s
 * @param tolerance 与结尾的距离容差，单位s
 * @return true代表距结尾的剩余长度小于容差
 */
fun isRemainingUnder(duration: Long, offset: Long, tolerance: Int = 3): Boolean {
    // Both values must be positive: duration 100, offset 98 and tolerance 3 give 2 < 3 and true,
    // while offset 0 gives false.
    return duration > 0 && offset > 0 && duration - offset < tolerance
}

fun showPortraitOnlyTip() {
    TipDisplay.showTip("应版权方要求，该视频不支持投屏")
}

fun showLowQualityTip() {
    TipDisplay.showTip("应版权方要求\n该视频仅支持低清晰度投屏")
}

fun showLimitTip(limitStrategy: CastLimitStrategy) {
    TipDisplay.showTip(
        limitStrategy.tips.takeUnless { it.isNullOrBlank() } ?: if (limitStrategy.onlyPrivacy) {
            "该视频仅支持极光TV投屏观看"
        } else {
            ""
        }
    )
}

fun reportDeviceType(data: CastDevice, builder: ElementReporter.ElementReporterBuilder) {
    builder.putParam("cast_device_type", getCastTypeName(data))
}

fun getCastTypeName(data: CastDevice): String {
    // Search devices are labelled "public" and all others "private", the same labels that
    // reportFailure sends.
    return if (data.isSearchDevice) "public" else "private"
}

/**
 * The functions above under one name, for callers that name the class.
 */
object CastUtils {

    @JvmStatic
    fun isNearEnd(info: VideoInfo2, tolerance: Int): Boolean =
        com.tencent.news.video.cast.isNearEnd(info, tolerance)

    @JvmStatic
    fun isRemainingUnder(duration: Long, offset: Long, tolerance: Int = 3): Boolean =
        com.tencent.news.video.cast.isRemainingUnder(duration, offset, tolerance)

    @JvmStatic
    fun showPortraitOnlyTip() = com.tencent.news.video.cast.showPortraitOnlyTip()
}
