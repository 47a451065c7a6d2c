/*
 * Data holder for a vertical's display name, home-team flag, team icon and a nested ApiData with
 * two int flags, passed around as Parcelable or Serializable. Each class's writeToParcel and
 * Parcel constructor must handle fields in the same order, and the CREATOR companions rebuild
 * instances through those constructors.
 */
package com.tencent.news.model.pojo.tag

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class VerticalData() : Serializable, Parcelable {

    class ApiData() : Serializable, Parcelable {

        var is_hot = 0

        var has_home = 0

        /**
         * Reads is_hot then has_home, matching the write order below.
         */
        constructor(parcel: Parcel) : this() {
            is_hot = parcel.readInt()
            has_home = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(is_hot)
            parcel.writeInt(has_home)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ApiData> {
            override fun createFromParcel(parcel: Parcel): ApiData {
                return ApiData(parcel)
            }

            override fun newArray(size: Int): Array<ApiData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads must mirror writeToParcel's order; swapping any two would shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        display_name = parcel.readString()
        // readValue keeps a written null as null, and `as? Int` turns any non-Int value into null.
        show_home_team = parcel.readValue(Int::class.java.classLoader) as? Int
        team_icon = parcel.readString()
        // readParcelable gives null when writeParcelable wrote a null api_data.
        api_data = parcel.readParcelable(ApiData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display_name)
        parcel.writeValue(show_home_team)
        parcel.writeString(team_icon)
        parcel.writeParcelable(api_data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    var display_name: String? = null

    /**
     * Starts at 0, but unparceling can set it to null.
     */
    var show_home_team: Int? = 0

    var team_icon: String? = null

    var api_data: ApiData? = null

    // Local state only; not written to the parcel
    var local_forbid_state = 0

    companion object CREATOR : Parcelable.Creator<VerticalData> {
        override fun createFromParcel(parcel: Parcel): VerticalData {
            return VerticalData(parcel)
        }

        override fun newArray(size: Int): Array<VerticalData?> {
            return arrayOfNulls(size)
        }
    }

}
