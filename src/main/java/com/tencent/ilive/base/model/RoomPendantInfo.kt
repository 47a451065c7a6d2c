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
    /** The pendant's image. */
    var icon: String = ""

    /** The page a tap on the pendant opens. */
    var url: String = ""


    /** Where a pendant is placed. */
    enum class PendantPosition(val position: Int) {
        TOP(1),
        BOTTOM(2)
    }

    constructor(parcel: Parcel) : this(parcel.readInt()) {
        icon = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(icon)
        parcel.writeString(url)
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
