/*
 * Holds an enable flag, several delay and timeout values in milliseconds, and an autoDisable flag,
 * and moves them between components as a Parcelable. writeToParcel emits an int, five longs and an
 * int, and ParcelCreator reads them back in that order. compatBgAvoidingAnrDelayMs chooses between
 * the two background delay fields using ManufacturerUtils.isHuawei() and the SDK level.
 */
package com.tencent.news.baseline.api.configs

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.news.baseline.utils.ManufacturerUtils

@Keep
data class ReceiverAnrAvoidingConfig(
    val enable: Boolean,
    val fgAvoidingAnrDelayMs: Long = 7000L,
    val fgAnrTimeoutDelayMs: Long = 60000L,
    val bgAvoidingAnrDelayMs: Long = 55000L,
    val hwBgAvoidingAnrDelayMs: Long = 7000L,
    val bgAnrTimeoutDelayMs: Long = 300000L,
    val autoDisable: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiverAnrAvoidingConfig> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ReceiverAnrAvoidingConfig> {
        override fun createFromParcel(parcel: Parcel): ReceiverAnrAvoidingConfig {
            // Every argument is read from the parcel, so the Kotlin defaults apply only to
            // instances built directly in code.
            return ReceiverAnrAvoidingConfig(
                enable = parcel.readInt() != 0,
                fgAvoidingAnrDelayMs = parcel.readLong(),
                fgAnrTimeoutDelayMs = parcel.readLong(),
                bgAvoidingAnrDelayMs = parcel.readLong(),
                hwBgAvoidingAnrDelayMs = parcel.readLong(),
                bgAnrTimeoutDelayMs = parcel.readLong(),
                autoDisable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReceiverAnrAvoidingConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel field by field. Swapping
        // two longs would silently exchange their values instead of failing.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeLong(fgAvoidingAnrDelayMs)
        dest.writeLong(fgAnrTimeoutDelayMs)
        dest.writeLong(bgAvoidingAnrDelayMs)
        dest.writeLong(hwBgAvoidingAnrDelayMs)
        dest.writeLong(bgAnrTimeoutDelayMs)
        dest.writeInt(if (autoDisable) 1 else 0)
    }

    fun compatBgAvoidingAnrDelayMs(): Long {
        // The range covers API 24 through 28 inclusive. For example, on SDK 26 with isHuawei()
        // true the result is hwBgAvoidingAnrDelayMs (7000 by default), while SDK 29 falls back to
        // bgAvoidingAnrDelayMs (55000 by default).
        return if (ManufacturerUtils.isHuawei() && (Build.VERSION.SDK_INT in 24..28)) {
            hwBgAvoidingAnrDelayMs
        } else {
            bgAvoidingAnrDelayMs
        }
    }
}
