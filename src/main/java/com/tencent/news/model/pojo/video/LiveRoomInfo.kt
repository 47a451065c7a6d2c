/*
 * Carries a live room's id and status through both Parcel and Java serialization, reading and
 * writing the two strings in the same order.
 */
package com.tencent.news.model.pojo.video

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LiveRoomInfo(
        var roomID: String?,
        var roomStatus: String?
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomID)
        parcel.writeString(roomStatus)
    }

    override fun describeContents(): Int = 0

    /**
     * True only for the status string "1"; null or any other value counts as not live.
     */
    val isLiving: Boolean
        get() = roomStatus == "1"

    /**
     * The companion object itself serves as the CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LiveRoomInfo> {
        private const val serialVersionUID = -121L

        override fun createFromParcel(parcel: Parcel): LiveRoomInfo {
            return LiveRoomInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

}
