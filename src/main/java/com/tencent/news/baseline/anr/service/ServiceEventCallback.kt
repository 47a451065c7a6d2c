/*
 * Declares the service binder events that ServiceAnrAvoiding reacts to. Every OUT-tagged method
 * there schedules mocked done and disable tasks. The IN-tagged methods either cancel those tasks
 * or, for onServiceStart, record foreground state.
 */
package com.tencent.news.baseline.anr.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import com.tencent.news.baseline.annotation.BinderEvent
import com.tencent.news.baseline.annotation.BinderEventType

/**
 * Service 相关 Binder 事件的回调接口
 */
interface ServiceEventCallback {
    @BinderEvent(type = BinderEventType.OUT)
    fun onCreateService(token: IBinder, info: ServiceInfo?, compatInfo: Any?, processState: Int);

    @BinderEvent(type = BinderEventType.OUT)
    fun onBind(
        token: IBinder,
        intent: Intent?,
        isReBind: Boolean,
        uid: Int,
        bindSeq: Long
    )

    /**
     * The empty default body is what ServiceAnrAvoiding's super call runs before it cancels
     * timeouts.
     */
    @BinderEvent(type = BinderEventType.IN)
    fun onPublishService(token: IBinder, intent: Intent?, service: IBinder?) {}

    @BinderEvent(type = BinderEventType.OUT)
    fun onStop(token: IBinder)

    @BinderEvent(type = BinderEventType.IN)
    fun onUnbindFinish(token: IBinder, intent: Intent?, doRebind: Boolean) {
    }

    @BinderEvent(type = BinderEventType.OUT)
    fun onStartCommand(token: IBinder);

    @BinderEvent(type = BinderEventType.OUT)
    fun onUnbind(token: IBinder, intent: Intent?);

    /**
     * isForeground decides whether the start creates or upgrades an fgServiceMap entry, or
     * downgrades one.
     */
    @BinderEvent(type = BinderEventType.IN)
    fun onServiceStart(token: IBinder, intent: Intent, args: String?, isForeground: Boolean);

    @BinderEvent(type = BinderEventType.IN)
    fun onServiceDoneExecuting(token: IBinder, type: Int, startId: Int, flags: Int)

    @BinderEvent(type = BinderEventType.IN)
    fun onSetServiceForeground(token: IBinder, component: ComponentName)
}
