/*
 * Carries growth-task video fields as six nullable strings and can travel either as Serializable
 * or as Parcelable.
 */
package com.tencent.news.usergrowth.api.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class GrowthVideoInfo() : Serializable , Parcelable {

    var behavior:String? = null
    var taskId: String? = null
    var taskActivity: String? = null
    var firstMsg: String? = null
    var secondMsg: String? = null
    var linkUrl: String? = null

    /**
     * The reads must follow the same order as writeToParcel, because a Parcel has no field names;
     * swapping two reads silently moves values between fields instead of failing.
     */
    constructor(parcel: Parcel) : this() {
        behavior = parcel.readString()
        taskId = parcel.readString()
        taskActivity = parcel.readString()
        firstMsg = parcel.readString()
        secondMsg = parcel.readString()
        linkUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(behavior)
        parcel.writeString(taskId)
        parcel.writeString(taskActivity)
        parcel.writeString(firstMsg)
        parcel.writeString(secondMsg)
        parcel.writeString(linkUrl)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for Android to find it when unparceling; newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<GrowthVideoInfo> {
        override fun createFromParcel(parcel: Parcel): GrowthVideoInfo {
            return GrowthVideoInfo(parcel)
        }

        override fun newArray(size: Int): Array<GrowthVideoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
