/*
 * Fills the TRTC service hub slot with a no-op: both getters return null, so callers get neither a
 * room-control service nor a listener registry, and the lifecycle callbacks do nothing.
 */
package com.tencent.news.live.common.customservice.trtc

import android.content.Context
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCRoomCtrlServiceInterface
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCRoomListenerRegistry
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceHub

class TrtcRoomCtrlService : TRTCServiceHub {
    override fun getRoomCtrlService(): TRTCRoomCtrlServiceInterface? = null

    override fun getRoomListenerRegistry(): TRTCRoomListenerRegistry? = null

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }
}
