/*
 * Holds a type code and an id string that can be passed through a Parcel or Java serialization;
 * the Parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PlayBroadCastInfo(var type: Int = 0, var id: String = "") : Serializable,
        Parcelable {
    /**
     * A null string read from the parcel becomes an empty id, so id is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayBroadCastInfo> {
        override fun createFromParcel(parcel: Parcel): PlayBroadCastInfo {
            return PlayBroadCastInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayBroadCastInfo?> {
            return arrayOfNulls(size)
        }
    }
}
