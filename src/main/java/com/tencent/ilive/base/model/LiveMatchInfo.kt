package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The match a live room covers: both sides (name, logo, goals), its state, quarter and quarter
 * time, a description, and whether the logos are replaced by heads (intervene_head_url != 0).
 */
data class LiveMatchInfo(
    var left_name: String? = null,
    var right_name: String? = null,
    var left_url: String? = null,
    var right_url: String? = null,
    var left_goal: Int = 0,
    var right_goal: Int = 0,
    var live_status: Int = 0,
    var quarter: String? = null,
    var quarter_time: String? = null,
    var desc: String? = null,
    var intervene_head_url: Int = 0
) : Serializable, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(left_name)
        parcel.writeString(right_name)
        parcel.writeString(left_url)
        parcel.writeString(right_url)
        parcel.writeInt(left_goal)
        parcel.writeInt(right_goal)
        parcel.writeInt(live_status)
        parcel.writeString(quarter)
        parcel.writeString(quarter_time)
        parcel.writeString(desc)
        parcel.writeInt(intervene_head_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveMatchInfo> {
        override fun createFromParcel(parcel: Parcel): LiveMatchInfo {
            return LiveMatchInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveMatchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
