/*
 * Holds the display data of one silent card and carries it through Android parcels and Java
 * serialization. writeToParcel and the Parcel constructor must handle the same nine fields in the
 * same order, since parcel data carries no field names. The nested creator, exposed as the static
 * CREATOR field, rebuilds instances through that constructor.
 */
package com.tencent.news.user.growth.olympic

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SilentInfo() : Parcelable, Serializable {
    /**
     * 标题。
     */
    var title: String? = ""
    /**
     * 副标题。
     */
    var subTitle: String? = ""
    /**
     * 摘要。
     */
    var `abstract`: String? = ""
    var scheme: String? = ""
    var cardId: String? = ""
    var showTime: Long = 0
    var continuedTime = 0
    /**
     * 频控次数
     */
    var frequencyCount = 0
    /**
     * 图片url。
     */
    var imgUrl: String? = ""

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering one side alone
     * shifts every later value.
     */
    constructor(`in`: Parcel) : this() {
        title = `in`.readString()
        subTitle = `in`.readString()
        `abstract` = `in`.readString()
        scheme = `in`.readString()
        cardId = `in`.readString()
        showTime = `in`.readLong()
        continuedTime = `in`.readInt()
        frequencyCount = `in`.readInt()
        imgUrl = `in`.readString()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(`abstract`)
        dest.writeString(scheme)
        dest.writeString(cardId)
        dest.writeLong(showTime)
        dest.writeInt(continuedTime)
        dest.writeInt(frequencyCount)
        dest.writeString(imgUrl)
    }

    class SilentInfoCreator : Parcelable.Creator<SilentInfo> {
        override fun createFromParcel(parcel: Parcel): SilentInfo {
            return parseFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<SilentInfo?> {
            return newSilentInfoArray(size)
        }

        fun parseFromParcel(parcel: Parcel): SilentInfo {
            return SilentInfo(parcel)
        }

        fun newSilentInfoArray(size: Int): Array<SilentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * framework looks it up.
         */
        @JvmField
        val CREATOR: SilentInfoCreator = SilentInfoCreator()
    }
}
