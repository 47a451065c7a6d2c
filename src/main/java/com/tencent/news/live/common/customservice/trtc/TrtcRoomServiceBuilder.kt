package com.tencent.news.live.common.customservice.trtc

import com.tencent.falco.base.libapi.b
import com.tencent.livesdk.servicefactory.d
import com.tencent.livesdk.servicefactory.builder.a_2

/**
 * Returns a new TrtcRoomService each call, without using the provider.
 */
class TrtcRoomServiceBuilder : a_2 {
    override fun `ʻ`(provider: d?): b = TrtcRoomService()
}
