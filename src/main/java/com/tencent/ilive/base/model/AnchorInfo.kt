/*
 * Holds a live anchor's identifiers, nickname, icon and paying-content access value, filled from
 * JSON through Gson's key mappings and passed between Android components as a Parcelable (it is
 * also Serializable). writeToParcel emits the fields, and the Parcel constructor consumes them
 * again, with CREATOR routing unmarshalling to that constructor.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnchorInfo(
    @SerializedName("live_uid")
    var liveUid: Long = 0,
    @SerializedName("biz_uid")
    var bizUid: String = "",
    var nickname: String = "",
    var icon: String = "",
    var suid: String = "",
    var uid: String = "",
    @SerializedName("media_id")
    var mediaId: String = "",
    @SerializedName("coral_uin")
    var coralUin: String = "",
    @SerializedName("coral_uid")
    var coralUid: String = "",
    @SerializedName("paying_content_access")
    var payingContentAccess: Int = 0,
) : Serializable, Parcelable {

    /**
     * Only suid decides validity, so an instance built with all defaults returns true even when
     * liveUid is set.
     */
    fun invalid(): Boolean {
        return TextUtils.isEmpty(suid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one long, eight strings and one int in declaration order; the Parcel constructor must
     * read in exactly the same order, or later values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(liveUid)
        dest.writeString(bizUid)
        dest.writeString(nickname)
        dest.writeString(icon)
        dest.writeString(suid)
        dest.writeString(uid)
        dest.writeString(mediaId)
        dest.writeString(coralUin)
        dest.writeString(coralUid)
        dest.writeInt(payingContentAccess)
    }


    companion object CREATOR : Parcelable.Creator<AnchorInfo> {
        override fun createFromParcel(parcel: Parcel): AnchorInfo {
            return readFromParcel(parcel)
        }

        /**
         * Returns an array of nulls sized for the platform to fill.
         */
        override fun newArray(size: Int): Array<AnchorInfo?> {
            return newAnchorArray(size)
        }

        fun readFromParcel(parcel: Parcel): AnchorInfo {
            return AnchorInfo(parcel)
        }

        fun newAnchorArray(size: Int): Array<AnchorInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Missing strings are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )
}
