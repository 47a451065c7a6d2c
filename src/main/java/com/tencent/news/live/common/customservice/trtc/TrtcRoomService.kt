/*
 * Implements the gear service with no behaviour: the gear listener is dropped whatever the enable
 * flag, the parameter-factory and event-callback getters return null, and the lifecycle callbacks
 * do nothing.
 */
package com.tencent.news.live.common.customservice.trtc

import android.content.Context
import com.tencent.ilivesdk.trtcservice.interfaces.EventCallback
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParamFactory
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService

class TrtcRoomService : TRTCGearService {
    override fun setGearListener(listener: TRTCGearService.GearListener?, enable: Boolean) {
    }

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }

    override fun getGearParamFactory(): TRTCGearParamFactory? = null

    override fun getEventCallback(): EventCallback? = null
}
