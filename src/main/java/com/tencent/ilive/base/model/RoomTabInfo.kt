package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One tab of a live room: its code (chat, description, collection ...), the name shown, its type
 * (an H5 tab carries its page url), the background picture and whether it is selected first.
 */
data class RoomTabInfo(
    var tab_code: String = "",
    var tab_name: String = "",
    var type: Int = 0,
    var url: String = "",
    var background_pic: String = "",
    var is_default: Int = 0 // 1 = 默认选中
) : Serializable, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tab_code)
        parcel.writeString(tab_name)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(background_pic)
        parcel.writeInt(is_default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomTabInfo> {
        override fun createFromParcel(parcel: Parcel): RoomTabInfo {
            return RoomTabInfo(parcel)
        }

        override fun newArray(size: Int): Array<RoomTabInfo?> {
            return arrayOfNulls(size)
        }
    }
}
