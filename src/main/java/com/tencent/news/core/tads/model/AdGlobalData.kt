package com.tencent.news.core.tads.model

/**
 * 全局请求信息：请求的广告类型，以及宿主填入的全局参数（频道、启动、会话、设备等）。
 * Unset values (-1, empty or null) are left out of the request body.
 */
data class AdGlobalData(
    var adtype: Int = 0,
    var chid: Int = -1,
    var launch: String = "",
    var startExtras: String = "",
    var launchTimestamp: String = "",
    var isSupportSharpP: Boolean? = null,
    var isSupportWebP: Boolean? = null,
    var mobstr: String? = null,
    var attriDeviceInfo: String? = null,
    var sessionId: String = "",
    var wuid: String = "",
    var sspParam: String = "",
)
