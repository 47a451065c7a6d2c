package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A pendant shown over the live room; [position] says where (see [PendantPosition]).
 */
data class RoomPendantInfo(
    var position: Int = 0
) : Serializable, Parcelable {

    /** Where a pendant is placed. */
    enum class PendantPosition(val position: Int) {
        TOP(1),
        BOTTOM(2)
    }

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomPendantInfo> {
        override fun createFromParcel(parcel: Parcel): RoomPendantInfo {
            return RoomPendantInfo(parcel)
        }

        override fun newArray(size: Int): Array<RoomPendantInfo?> {
            return arrayOfNulls(size)
        }
    }
}
