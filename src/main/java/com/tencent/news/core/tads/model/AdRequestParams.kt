/*
 * Gathers the parts of an ad request; only global and version must be given when it is built.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.tads.model.slot.SlotData
import com.tencent.news.core.tads.olympic.SspPushInfo

/**
 * 广告请求参数
 */
data class AdRequestParams(
    var global: AdGlobalData,
    var version: AdVersionData,
    var platform: AdPlatformData? = null
) {
    /**
     * These internal properties sit outside the constructor, so equals, hashCode, copy and
     * toString ignore them.
     */
    internal var ai: AdAiData? = null

    internal var session: AdSessionData? = null

    internal var sspPushInfo: SspPushInfo? = null

    internal var slot = SlotData()
}
