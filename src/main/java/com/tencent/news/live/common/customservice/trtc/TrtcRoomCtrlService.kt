package com.tencent.news.live.common.customservice.trtc

import android.content.Context
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCRoomCtrlServiceInterface
import com.tencent.ilivesdk.trtcservice.interfaces.f
import com.tencent.ilivesdk.trtcservice.interfaces.g

/**
 * No-op control service; both getters always return null and the lifecycle hooks do nothing.
 */
class TrtcRoomCtrlService : f {
    override fun `ٴˋ`(): TRTCRoomCtrlServiceInterface? = null

    override fun `ˏˉ`(): g? = null

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }
}
