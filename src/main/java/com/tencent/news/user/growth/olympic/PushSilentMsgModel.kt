/*
 * Carries a silent push message as a Parcelable that is also marked Serializable. The parcel
 * constructor and writeToParcel must handle the five fields in the same order: int, parcelable,
 * string, serializable, string. Changing either side alone would read the fields misaligned.
 */
package com.tencent.news.user.growth.olympic

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class PushSilentMsgModel() : Parcelable, Serializable {
    @PushSilentType
    var silentType: Int = 0
    var silentInfo: SilentInfo? = null
    var pushId: String? = null
    var confDataObj: ConfigData? = null
    var confData: String? = null

    constructor(parcel: Parcel) : this() {
        silentType = parcel.readInt()
        silentInfo = parcel.readParcelable(SilentInfo::class.java.classLoader)
        pushId = parcel.readString()
        // The safe cast turns a null or a non-ConfigData value into null instead of throwing.
        confDataObj = parcel.readSerializable() as? ConfigData
        confData = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(silentType)
        parcel.writeParcelable(silentInfo, flags)
        parcel.writeString(pushId)
        parcel.writeSerializable(confDataObj)
        parcel.writeString(confData)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PushSilentMsgModel> {
        override fun createFromParcel(parcel: Parcel): PushSilentMsgModel {
            return PushSilentMsgModel(parcel)
        }

        override fun newArray(size: Int): Array<PushSilentMsgModel?> {
            return arrayOfNulls(size)
        }
    }
}
