/*
 * Receives decoded broadcast-receiver transactions from ReceiverCallbackRegistry. Both schedule
 * methods get ReceiverData with a binder, and finishReceiver gets ReceiverResultData. BinderEvent
 * tags the schedule methods OUT and finishReceiver IN.
 */
package com.tencent.news.baseline.anr.receiver

import android.os.IBinder

import com.tencent.news.baseline.annotation.BinderEvent
import com.tencent.news.baseline.annotation.BinderEventType

internal interface ReceiverEventCallback {

    /**
     * ActivityThread.ApplicationThread#scheduleRegisteredReceiver
     */
    @BinderEvent(type = BinderEventType.OUT)
    fun scheduleRegisteredReceiver(token: IBinder, data: ReceiverData)

    /**
     * ActivityThread.ApplicationThread#scheduleReceiver
     */
    @BinderEvent(type = BinderEventType.OUT)
    fun scheduleReceiver(binder: IBinder, data: ReceiverData)

    /**
     * ActivityManagerService#finishReceiver
     */
    @BinderEvent(type = BinderEventType.IN)
    fun finishReceiver(data: ReceiverResultData)
}
