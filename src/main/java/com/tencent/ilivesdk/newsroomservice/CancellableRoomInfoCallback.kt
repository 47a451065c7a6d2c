/*
 * Wraps a RoomInfoCallback so a fetch result can be dropped once cancel() has been called. It also
 * logs how long after construction a success or failure arrived.
 */
package com.tencent.ilivesdk.newsroomservice

import android.os.SystemClock
import com.tencent.falco.base.libapi.log.Logger2 as Logger
import com.tencent.ilive.base.model.NewsRoomInfo
import java.util.concurrent.atomic.AtomicBoolean

class CancellableRoomInfoCallback(private val callback: RoomInfoCallback?): RoomInfoCallback {
    /**
     * AtomicBoolean makes a cancel() on one thread visible to a result delivered on another.
     */
    private val cancelled: AtomicBoolean = AtomicBoolean(false)

    /**
     * Captured when the wrapper is built, so the logged time runs from wrapping until the result.
     * elapsedRealtime is monotonic and ignores wall-clock changes.
     */
    private val startTime = SystemClock.elapsedRealtime()

    // Results that arrive after cancel() are dropped.
    fun cancel() {
        cancelled.set(true)
    }

    override fun onRoomInfo(info: NewsRoomInfo) {
        if (cancelled.get()) {
            return
        }
        Logger.i(
                "lifecycle",
                "Enter: success get news live info using ${SystemClock.elapsedRealtime() - startTime} mills.")
        callback?.onRoomInfo(info)
    }

    override fun onRoomInfoError(roomId: String, code: Int, message: String) {
        if (cancelled.get()) {
            return
        }
        Logger.i(
                "lifecycle",
                "Enter: fail get news live info using ${SystemClock.elapsedRealtime() - startTime} mills.")
        callback?.onRoomInfoError(roomId, code, message)
    }
}
