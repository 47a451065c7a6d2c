package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 点位接口（get_ad_point）的响应：返回码、点位信息、下次请求需回传的透传信息，以及请求节奏（下次拉点位的间隔、
 * 点位触发拉广告的退避时间）。ret 0 为成功。
 */
@Serializable
data class AdOlympicNetResponse(
    val ret: Int = -1,
    @SerialName("ad_point_info")
    val adPointInfo: AdPointInfo? = null,
    @SerialName("passthrough_info")
    val passthroughInfo: PassThroughInfo = PassThroughInfo(""),
    @SerialName("action_info")
    val actionInfo: RequestActionInfo? = null,
) : IKmmKeep
