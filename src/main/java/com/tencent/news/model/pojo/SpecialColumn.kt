/*
 * Column descriptor carrying a name, logo, logo jump target and bottom-left label, transferable by
 * Java serialization or Android Parcel. writeToParcel writes name, logo, label, then logoJump, and
 * the Parcel constructor reads them back in that same order, so both must change together.
 */
package com.tencent.news.model.pojo

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class SpecialColumn : Serializable,Parcelable {

    constructor()

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        logo = parcel.readString()
        // The label class's own class loader is passed so the nested Parcelable can be rebuilt.
        label = parcel.readParcelable(ListItemLeftBottomLabel::class.java.getClassLoader())
        logoJump = parcel.readString()
    }

    var name:String? = ""
    get() {return field}
    var logo:String?= ""
    get() {return field}
    var logoJump:String?= ""
    get() {return field}
    var label:ListItemLeftBottomLabel? = null
    get() {return field}

    companion object CREATOR : Parcelable.Creator<SpecialColumn> {
        override fun createFromParcel(parcel: Parcel): SpecialColumn {
            return SpecialColumn(parcel)
        }

        override fun newArray(size: Int): Array<SpecialColumn?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeParcelable(label, flags)
        parcel.writeString(logoJump)
    }
}
