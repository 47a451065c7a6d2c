/*
 * Decodes the argument parcels of three broadcast-receiver binder transactions and passes the
 * result to forEachCallback for its callbacks. Each handler first checks the interface token
 * against amDescriptor or atDescriptor. It then reads fields in the order the sender wrote them,
 * so a read added, removed or reordered shifts every later field. The cached sdkVersion decides
 * which version-specific fields are read and which keep a default.
 */
package com.tencent.news.baseline.anr.receiver

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.CompatibilityInfo
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcel

import androidx.annotation.ChecksSdkIntAtLeast

import com.tencent.news.baseline.anr.IBinderEventCallbackRegistry
import com.tencent.news.baseline.utils.ParcelUtils.readBooleanCompat
import com.tencent.news.baseline.utils.ParcelUtils.readTyped

internal class ReceiverCallbackRegistry : IBinderEventCallbackRegistry<ReceiverEventCallback>() {
    /**
     * Builds a ReceiverResultData from a finishReceiver call. While amDescriptor is null it
     * returns before reading anything, so no callback is notified.
     */
    fun handleFinishReceiver(code: Int, data: Parcel, reply: Parcel?, flags: Int) {
        if (amDescriptor == null) return
        // enforceInterface consumes the interface token header, so the reads below start at the
        // first argument. A mismatched token throws before any callback is notified.
        data.enforceInterface(amDescriptor!!)
        val token = data.readStrongBinder()
        val resultCode = data.readInt()
        val resultData = data.readString()
        val resultExtras = data.readTyped(Bundle.CREATOR)
        val hasAbortBroadcast = data.readBooleanCompat()
        // This last int ends up in the flags field of ReceiverResultData.
        val isOrdered = data.readInt()
        val result = ReceiverResultData(token, resultCode, resultData, resultExtras, hasAbortBroadcast, isOrdered)
        forEachCallback { it.finishReceiver(result) }
    }

    /**
     * Builds a ReceiverData with registered and sticky both false and hands callbacks the binder
     * argument.
     */
    fun handleScheduleReceiver(
        binder: Binder,
        code: Int,
        data: Parcel,
        timestamp: Long,
        flags: Int
    ) {
        if (atDescriptor == null) return
        data.enforceInterface(atDescriptor!!)
        val intent = data.readTyped(Intent.CREATOR)
        val info = data.readTyped(ActivityInfo.CREATOR)
        val compatibilityInfo = data.readTyped(CompatibilityInfo.CREATOR)
        val resultCode = data.readInt()
        val resultData = data.readString()
        val resultExtras = data.readTyped(Bundle.CREATOR)
        // The version-gated reads must mirror the sender's layout. On API 30, for example, sync is
        // skipped and stays false, ordered is read, and assumeDelivered, sendingUid and
        // sendingPackage are skipped.
        val sync = if (sdkVersion <= Build.VERSION_CODES.N_MR1) {
            data.readBooleanCompat()
        } else false
        val ordered = if (sdkVersion >= Build.VERSION_CODES.O) {
            data.readBooleanCompat()
        } else false
        val assumeDelivered = if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            data.readBooleanCompat()
        } else false
        val sendingUser = data.readInt()
        val processState = data.readInt()
        val sendingUid = if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            data.readInt()
        } else 0
        // When not read, sendingPackage is an empty string here but null in
        // handleScheduleRegisteredReceiver.
        val sendingPackage = if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            data.readString()
        } else ""
        val result = ReceiverData(
            intent, info, compatibilityInfo, resultCode, resultData, resultExtras,
            sync, ordered, false, assumeDelivered,
            sendingUser, processState,
            sendingUid, sendingPackage, false
        )

        forEachCallback { it.scheduleReceiver(binder, result) }
    }

    /**
     * Unlike handleScheduleReceiver, this reads a token and a sticky flag, leaves info and
     * compatibilityInfo null and marks the result registered.
     */
    fun handleScheduleRegisteredReceiver(
        binder: Binder,
        code: Int,
        data: Parcel,
        timestamp: Long,
        flags: Int
    ) {
        if (atDescriptor == null) return
        data.enforceInterface(atDescriptor!!)
        val token = data.readStrongBinder()
        val intent = data.readTyped(Intent.CREATOR)
        val resultCode = data.readInt()
        val resultData = data.readString()
        val resultExtras = data.readTyped(Bundle.CREATOR)
        val ordered = data.readBooleanCompat()
        val sticky = data.readBooleanCompat()
        val assumeDelivered = if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            data.readBooleanCompat()
        } else false
        val sendingUser = data.readInt()
        val processState = data.readInt()
        val sendingUid: Int = if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            data.readInt()
        } else 0
        val sendingPackage: String? = if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            data.readString()
        } else null
        val result = ReceiverData(
            intent, null, null, resultCode, resultData, resultExtras,
            false, ordered, sticky, assumeDelivered,
            sendingUser, processState, sendingUid, sendingPackage, true
        )

        // Callbacks get the token read from the parcel, not the binder argument.
        forEachCallback { it.scheduleRegisteredReceiver(token, result) }
    }

    companion object {
        /**
         * One shared registry; sdkVersion is read once, when the companion object is initialised.
         */
        @JvmField
        val instance: ReceiverCallbackRegistry = ReceiverCallbackRegistry()

        @ChecksSdkIntAtLeast
        @JvmField
        val sdkVersion = Build.VERSION.SDK_INT
    }
}
