/*
 * Holds a tag's vertical type, id and nested VerticalData, and carries them through an Android
 * Parcel or Java serialization. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position. CREATOR builds instances through that
 * constructor.
 */
package com.tencent.news.model.pojo.tag

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class TagVerticalInfo : Serializable, Parcelable {

    /**
     * 垂类标签的类型
     */
    var vertical_type: String? = null


    var vertical_id: String? = null

    /** 具体垂类数据 */
    var vertical_data: VerticalData? = null


    constructor() {
    }

    constructor(parcel: Parcel) : this() {
        vertical_type = parcel.readString()
        vertical_id = parcel.readString()
        // VerticalData's class loader lets the nested Parcelable be rebuilt; a null vertical_data
        // written by writeToParcel reads back as null.
        vertical_data = parcel.readParcelable(VerticalData::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vertical_type)
        dest.writeString(vertical_id)
        dest.writeParcelable(vertical_data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagVerticalInfo> {
        override fun createFromParcel(`in`: Parcel): TagVerticalInfo {
            return TagVerticalInfo(`in`)
        }

        override fun newArray(size: Int): Array<TagVerticalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
