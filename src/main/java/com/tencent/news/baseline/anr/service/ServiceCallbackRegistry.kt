/*
 * Decodes intercepted binder transaction parcels for service lifecycle events and hands the
 * decoded fields to every registered ServiceEventCallback through forEachCallback. Entry points
 * taking (binder, data, seq, flags) check the parcel against atDescriptor, and those taking
 * nullable data and reply check against amDescriptor. Each returns without notifying when its
 * descriptor is null. Otherwise it enforces the interface token and reads fields in the exact
 * order the sender wrote them, so every read here must keep that order.
 */
package com.tencent.news.baseline.anr.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import com.tencent.news.baseline.anr.IBinderEventCallbackRegistry
import com.tencent.news.baseline.utils.ParcelUtils
import com.tencent.news.baseline.utils.ParcelUtils.readBooleanCompat
import com.tencent.news.baseline.utils.ParcelUtils.readTyped

/**
 * Decodes service-related binder transaction parcels and forwards them to the registered callbacks.
 */
internal object ServiceCallbackRegistry : IBinderEventCallbackRegistry<ServiceEventCallback>() {

    fun onScheduleBindService(binder: IBinder, data: Parcel, seq: Long, flags: Int) {
        // Without the descriptor the parcel cannot be checked, so the event is dropped; the token
        // read after it is passed on even when null.
        atDescriptor ?: return
        data.enforceInterface(atDescriptor!!)
        val token = data.readStrongBinder()
        val intent = data.readTyped(Intent.CREATOR)
        val rebind = data.readBooleanCompat()
        val processState = data.readInt()
        // The trailing sequence number is read only when SDK_INT is above 26, that is from 27 on;
        // on 26 or below callbacks receive 0L.
        val bindSeq = if (Build.VERSION.SDK_INT > 26) data.readLong() else 0L
        forEachCallback {
            it.onBind(token, intent, rebind, processState, bindSeq)
        }
    }

    fun onScheduleCreateService(binder: IBinder, data: Parcel, seq: Long, flags: Int) {
        atDescriptor ?: return
        data.enforceInterface(atDescriptor!!)
        val token = data.readStrongBinder()
        val info = data.readTyped(ServiceInfo.CREATOR)
        // Compatibility info is read through ParcelUtils between the ServiceInfo and the process
        // state, so the following readInt stays aligned.
        val compatInfo = ParcelUtils.readCompatibilityInfo(data)
        val processState = data.readInt()
        forEachCallback {
            it.onCreateService(token, info, compatInfo, processState)
        }
    }

    fun onSchedulePublishService(data: Parcel?, reply: Parcel?, flags: Int) {
        data ?: return
        amDescriptor ?: return
        data.enforceInterface(amDescriptor!!)
        // Methods checked against amDescriptor also drop the event when the token is null, unlike
        // the atDescriptor ones.
        val token = data.readStrongBinder() ?: return
        val intent = data.readTyped(Intent.CREATOR)
        val service = data.readStrongBinder()
        forEachCallback {
            it.onPublishService(token, intent, service)
        }
    }

    fun onScheduleServiceArgs(binder: IBinder, data: Parcel, seq: Long, flags: Int) {
        atDescriptor ?: return
        data.enforceInterface(atDescriptor!!)
        val token = data.readStrongBinder()
        forEachCallback {
            it.onStartCommand(token)
        }
    }

    fun onScheduleServiceDoneExecuting(data: Parcel?, reply: Parcel?, flags: Int) {
        data ?: return
        amDescriptor ?: return
        data.enforceInterface(amDescriptor!!)
        val token = data.readStrongBinder() ?: return
        // Three ints follow the token in this order: type, startId, result.
        val type = data.readInt()
        val startId = data.readInt()
        val result = data.readInt()
        forEachCallback {
            it.onServiceDoneExecuting(token, type, startId, result)
        }
    }

    fun onScheduleSetServiceForeground(data: Parcel?, reply: Parcel?, flags: Int) {
        data ?: return
        amDescriptor ?: return
        data.enforceInterface(amDescriptor!!)
        // Here the component name comes before the token in the parcel, and a null for either ends
        // the call without notifying.
        val className = data.readTyped(ComponentName.CREATOR) ?: return
        val token = data.readStrongBinder() ?: return
        forEachCallback {
            it.onSetServiceForeground(token, className)
        }
    }

    fun onScheduleStartService(data: Parcel?, reply: Parcel?, flags: Int) {
        data ?: return
        amDescriptor ?: return
        data.enforceInterface(amDescriptor!!)
        val token = data.readStrongBinder() ?: return
        val intent = data.readTyped(Intent.CREATOR) ?: return
        val callerPkg = data.readString()
        // The background-restricted flag is read only from SDK 26 on, one level lower than the
        // bind check, and earlier releases report false.
        val isBackgroundRestricted = if (Build.VERSION.SDK_INT >= 26) data.readBooleanCompat() else false
        forEachCallback {
            it.onServiceStart(token, intent, callerPkg, isBackgroundRestricted)
        }
    }

    /**
     * Stop needs only the token, so this entry point takes just the binder and the parcel.
     */
    fun onScheduleStopService(binder: IBinder, data: Parcel) {
        atDescriptor ?: return
        data.enforceInterface(atDescriptor!!)
        val token = data.readStrongBinder()
        forEachCallback {
            it.onStop(token)
        }
    }

    fun onScheduleUnbindFinished(data: Parcel?, reply: Parcel?, flags: Int) {
        data ?: return
        amDescriptor ?: return
        data.enforceInterface(amDescriptor!!)
        val token = data.readStrongBinder() ?: return
        val intent = data.readTyped(Intent.CREATOR)
        val isBind = data.readBooleanCompat()
        forEachCallback {
            it.onUnbindFinish(token, intent, isBind)
        }
    }

    /**
     * Unbind reads only the token and the intent, and both are passed on even when null.
     */
    fun onScheduleUnbindService(binder: IBinder, data: Parcel, seq: Long, flags: Int) {
        atDescriptor ?: return
        data.enforceInterface(atDescriptor!!)
        val token = data.readStrongBinder()
        val intent = data.readTyped(Intent.CREATOR)
        forEachCallback {
            it.onUnbind(token, intent)
        }
    }

}
