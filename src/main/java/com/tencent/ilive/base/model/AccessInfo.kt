package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * What the room lets the audience do: each flag is 1 when the feature is switched off.
 */
data class AccessInfo(
    var disable_real_time_playback: Int = 0,
    var disable_multi_screen: Int = 0,
    var disable_recommend_live: Int = 0,
    var disable_report_barrage: Int = 0,
    var disable_like_barrage: Int = 0,
    var disable_emotion_barrage: Int = 0,
    var disable_sdk_publish_barrage: Int = 0,
    var disable_chat: Int = 0,
    var disable_location_check_in: Int = 0,
    var disable_like: Int = 0,
    var disable_popularity: Int = 0,
    var disable_share: Int = 0,
    var disable_caption: Int = 0
) : Serializable, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(disable_real_time_playback)
        parcel.writeInt(disable_multi_screen)
        parcel.writeInt(disable_recommend_live)
        parcel.writeInt(disable_report_barrage)
        parcel.writeInt(disable_like_barrage)
        parcel.writeInt(disable_emotion_barrage)
        parcel.writeInt(disable_sdk_publish_barrage)
        parcel.writeInt(disable_chat)
        parcel.writeInt(disable_location_check_in)
        parcel.writeInt(disable_like)
        parcel.writeInt(disable_popularity)
        parcel.writeInt(disable_share)
        parcel.writeInt(disable_caption)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessInfo> {
        override fun createFromParcel(parcel: Parcel): AccessInfo {
            return AccessInfo(parcel)
        }

        override fun newArray(size: Int): Array<AccessInfo?> {
            return arrayOfNulls(size)
        }
    }
}
