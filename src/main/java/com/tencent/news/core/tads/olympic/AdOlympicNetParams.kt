package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 奥运推送广告拉取请求体：请求、流量、设备、应用与上下文五部分
 */
@Serializable
data class AdOlympicNetParams(
    @SerialName("request_info")
    val requestInfo: RequestInfo,
    @SerialName("flow_info")
    val flowInfo: FlowInfo,
    @SerialName("device_info")
    val deviceInfo: DeviceInfo,
    @SerialName("app_info")
    val appInfo: AppInfo,
    @SerialName("context_info")
    val contextInfo: ContextInfo,
) : IKmmKeep
