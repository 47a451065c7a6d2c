package com.tencent.news.live.common.customservice.trtc

import android.content.Context
import com.tencent.ilivesdk.trtcservice.interfaces.a_2
import com.tencent.ilivesdk.trtcservice.interfaces.d
import com.tencent.ilivesdk.trtcservice.interfaces.e

/**
 * No-op room service; both getters return null, so callers must handle null.
 */
class TrtcRoomService : d {
    override fun `ᴵᵔ`(listener: d.a_2?, enable: Boolean) {
    }

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }

    /**
     * Always null; nothing is created here.
     */
    override fun `ʼʾ`(): e? = null

    override fun `ـˑ`(): a_2? = null
}
