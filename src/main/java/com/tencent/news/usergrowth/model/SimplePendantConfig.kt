package com.tencent.news.usergrowth.model

import java.io.Serializable

/**
 * One entry of the simple pendant config ("common_pendant_config"), looked up by [pendantId].
 * [opType] 2 opens [jumpUrl] on click; a positive [showTime] (seconds) hides the pendant after it.
 */
class SimplePendantConfig(
    var pendantId: String? = null,
    var lottieUrl: String? = null,
    var opType: Int = 0,
    var jumpUrl: String? = null,
    var showTime: Int = 0,
) : Serializable
