/*
 * Holds the enable flag, foreground and background delays and timeouts in milliseconds, and an
 * autoDisable flag, and passes them between components as a Parcelable. writeToParcel writes an
 * int, six longs and an int, and ParcelCreator reads them in the same order. getAvoidingAnrDelayMs
 * picks between the two private foreground delays based on isHuawei() and the SDK level.
 */
package com.tencent.news.baseline.api.configs

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.news.baseline.utils.ManufacturerUtils

@Keep
data class ServiceAnrAvoidingConfig(
    val enable: Boolean,
    private val fgAvoidingAnrDelayMs: Long = 15000L,
    private val hw8fgAvoidingAnrDelayMs: Long = 7000L,
    val fgAnrTimeoutDelayMs: Long = 60000L,
    val bgAvoidingAnrDelayMs: Long = 180000L,
    val bgAnrTimeoutDelayMs: Long = 360000L,

    val fgStartAvoidingAnrDelayMs: Long =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            /**
             * This default is computed from the SDK of the process that constructs the object.
             * Above TIRAMISU (33) it is 20000. From 28 through 33 it is 8000, so SDK 30 gives
             * 8000. At 27 or lower it is 4000.
             */
            20000L
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            8000L
        } else {
            4000L
        },
    val autoDisable: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceAnrAvoidingConfig> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ServiceAnrAvoidingConfig> {
        override fun createFromParcel(parcel: Parcel): ServiceAnrAvoidingConfig {
            // All fields are passed explicitly, including the private ones. A parceled copy
            // therefore keeps the sender's fgStartAvoidingAnrDelayMs even when the receiver's SDK
            // would choose a different default.
            return ServiceAnrAvoidingConfig(
                enable = parcel.readInt() != 0,
                fgAvoidingAnrDelayMs = parcel.readLong(),
                hw8fgAvoidingAnrDelayMs = parcel.readLong(),
                fgAnrTimeoutDelayMs = parcel.readLong(),
                bgAvoidingAnrDelayMs = parcel.readLong(),
                bgAnrTimeoutDelayMs = parcel.readLong(),
                fgStartAvoidingAnrDelayMs = parcel.readLong(),
                autoDisable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServiceAnrAvoidingConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Keep this sequence identical to createFromParcel, because the parcel carries no field
        // names.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeLong(fgAvoidingAnrDelayMs)
        dest.writeLong(hw8fgAvoidingAnrDelayMs)
        dest.writeLong(fgAnrTimeoutDelayMs)
        dest.writeLong(bgAvoidingAnrDelayMs)
        dest.writeLong(bgAnrTimeoutDelayMs)
        dest.writeLong(fgStartAvoidingAnrDelayMs)
        dest.writeInt(if (autoDisable) 1 else 0)
    }

    fun getAvoidingAnrDelayMs(): Long {
        // O..P spans API 26 through 28. With isHuawei() true on SDK 27, this returns
        // hw8fgAvoidingAnrDelayMs (7000 by default); otherwise it returns fgAvoidingAnrDelayMs
        // (15000 by default). Both fields are private, so callers outside the class read them
        // through this method.
        return if (ManufacturerUtils.isHuawei() && Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.P) {
            hw8fgAvoidingAnrDelayMs
        } else {
            fgAvoidingAnrDelayMs
        }
    }
}
