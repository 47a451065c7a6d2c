package com.tencent.news.live.common.customservice.trtc

import com.tencent.falco.base.libapi.b
import com.tencent.livesdk.servicefactory.d
import com.tencent.livesdk.servicefactory.builder.a_2

class TrtcEventServiceBuilder : a_2 {
    /**
     * Ignores the provider and returns a new TrtcEventService on every call.
     */
    override fun `ʻ`(provider: d?): b = TrtcEventService()
}
