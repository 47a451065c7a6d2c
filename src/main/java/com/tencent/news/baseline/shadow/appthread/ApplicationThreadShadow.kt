/*
 * Intercepts incoming transactions on the app's ApplicationThread binder. It turns the native data
 * pointer into a Parcel and offers it to the service and receiver dispatchers in order, stopping
 * at the first one that returns true. It always returns false.
 */
package com.tencent.news.baseline.shadow.appthread

import android.os.Binder
import androidx.annotation.Keep
import com.tencent.news.baseline.annotation.RobustInternalApi
import com.tencent.news.baseline.anr.receiver.ReceiverBinderEventDispatcher
import com.tencent.news.baseline.anr.service.ServiceBinderEventDispatcher
import com.tencent.news.baseline.shadow.BinderTransactHook
import com.tencent.news.baseline.utils.ParcelUtils
import com.tencent.news.baseline.utils.ParcelUtils.visitParcel
import kotlin.jvm.JvmStatic

/**
 * 拦截 ApplicationThread 的 execTransact，依次分发给各处理器
 */
@RobustInternalApi
@Keep
object ApplicationThreadShadow {

    const val TAG = "ApplicationThreadShadow"

    var enable = false

    private val dispatchers: List<BinderTransactHook> = listOf(
        ServiceBinderEventDispatcher,
        ReceiverBinderEventDispatcher
    )

    @JvmStatic
    fun onExecTransact(applicationThread: Any, code: Int, data: Long, reply: Long, flags: Int): Boolean {
        if (!enable) return false
        // data is a native pointer, and the call is skipped when no Parcel can be obtained from
        // it.
        val dataParcel = ParcelUtils.obtainParcel(data) ?: return false
        val binder = applicationThread as? Binder ?: return false
        dataParcel.visitParcel {
            // Unlike the proxy path, this loop does not rewind the parcel between hooks and has no
            // per-hook enable check. reply is passed on as the raw pointer.
            for (binderTransactHook in dispatchers) {
                if (binderTransactHook.handleBinderTransact(binder, code, dataParcel, reply, flags)) {
                    break
                }
            }
        }
        return false
    }
}
