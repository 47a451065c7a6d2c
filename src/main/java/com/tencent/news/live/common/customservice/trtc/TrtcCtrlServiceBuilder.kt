package com.tencent.news.live.common.customservice.trtc

import com.tencent.falco.base.libapi.b
import com.tencent.livesdk.servicefactory.d
import com.tencent.livesdk.servicefactory.builder.a_2

/**
 * Builds TrtcRoomCtrlService for this slot and does not read the provider.
 */
class TrtcCtrlServiceBuilder : a_2 {
    override fun `ʻ`(provider: d?): b = TrtcRoomCtrlService()
}
