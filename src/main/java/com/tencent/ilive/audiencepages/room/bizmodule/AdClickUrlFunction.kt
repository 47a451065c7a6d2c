/*
 * Adapts ad lookup to the router Function interface: apply casts its input to VideoAdInfo and
 * returns that ad's getVideoAdId() string.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.news.ads.api.video.VideoAdInfo
import com.tencent.news.qnrouter.service.Function

class AdClickUrlFunction : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return getAdUrl(input as VideoAdInfo)
    }

    fun getAdUrl(adInfo: VideoAdInfo): String? {
        return adInfo.getVideoAdId()
    }
}
