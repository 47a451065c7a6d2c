/*
 * Supplies a TRTCServiceInterface whose create, destroy and clear-output callbacks all do nothing,
 * so it holds no state.
 */
package com.tencent.news.live.common.customservice.trtc

import android.content.Context
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceInterface

class TrtcEventService : TRTCServiceInterface {
    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }
}
