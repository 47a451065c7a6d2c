/*
 * Holds one channel's medal ranking settings as read by Gson, and isLegal decides whether the
 * current time falls inside its start and end window.
 */
package com.tencent.news.asiad

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 金银牌榜 配置类
 *
 * 包含:
 *
 * channel 频道key,
 *
 * rankingJumpUrl 排行榜跳转,
 *
 * adJumpUrl 广告跳转,
 *
 * adImageUrl 广告图片地址,
 *
 * pollingInterval 排行榜轮询时间,
 *
 * startDate 排行榜至 开始时间,
 *
 * endDate 排行榜至 结束时间
 */
class MedalConfig(
    var channel: String = "",

    @SerializedName("ranking_jump_url")
    var rankingJumpUrl: String = "",

    @SerializedName("ad_jump_url")
    var adJumpUrl: String = "",

    @SerializedName("ad_image_url")
    var adImageUrl: String = "",

    @SerializedName("polling_interval")
    var pollingInterval: Int = 30,

    @SerializedName("start")
    var startDate: String = "",

    @SerializedName("end")
    var endDate: String = ""
) : Serializable {

    /**
     * 判断 配置是否有效
     */
    fun isLegal(): Boolean {
        // A missing start or end date makes the config invalid before any parsing.
        if (startDate.isBlank() || endDate.isBlank()) {
            return false
        }
        // A date that does not parse throws inside runCatching, so the result is false. Both
        // bounds are inclusive: if the current time equals the parsed end time, the result is
        // still true.
        return runCatching {
            val startTime = getDateFormat().parse(startDate)?.time ?: 0L
            val endTime = getDateFormat().parse(endDate)?.time ?: 0L
            val time = System.currentTimeMillis()
            startTime <= time && time <= endTime
        }.getOrDefault(false)
    }
}
