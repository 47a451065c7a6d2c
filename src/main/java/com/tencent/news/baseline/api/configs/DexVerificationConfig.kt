/*
 * Carries one enable flag between Android components as a Parcelable; writeToParcel stores it as
 * an int and ParcelCreator turns that int back into the flag.
 */
package com.tencent.news.baseline.api.configs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DexVerificationConfig(
    val enable: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DexVerificationConfig> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DexVerificationConfig> {
        override fun createFromParcel(parcel: Parcel): DexVerificationConfig {
            return DexVerificationConfig(
                enable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DexVerificationConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (enable) 1 else 0)
    }
}
