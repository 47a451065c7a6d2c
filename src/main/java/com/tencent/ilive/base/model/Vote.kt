/*
 * Carries a vote's id, name and url, which can travel through Java serialization or an Android
 * Parcel.
 */
package com.tencent.ilive.base.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Vote(val id: String?, val name: String?, val url: String?) : Serializable, Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them, so changing one order
     * without the other swaps fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Vote> {
        override fun createFromParcel(parcel: Parcel): Vote {
            return Vote(parcel)
        }

        /**
         * Returns an all-null array for the caller to fill.
         */
        override fun newArray(size: Int): Array<Vote?> {
            return arrayOfNulls(size)
        }
    }
}
