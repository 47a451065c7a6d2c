/*
 * Signals a double click for a heart as a module event with no fields. It is Parcelable only in
 * form, since nothing is written to or read from the parcel.
 */
package com.tencent.ilive.audiencepages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.ModuleEventInterface

class DoubleClickHeartEvent : ModuleEventInterface {

    constructor()

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun clone(): Any {
        return super.clone()
    }

    companion object CREATOR : Parcelable.Creator<DoubleClickHeartEvent> {
        /**
         * Ignores the parcel's contents because the event has nothing to restore.
         */
        override fun createFromParcel(parcel: Parcel): DoubleClickHeartEvent {
            return DoubleClickHeartEvent(parcel)
        }

        override fun newArray(size: Int): Array<DoubleClickHeartEvent?> {
            return arrayOfNulls(size)
        }
    }

}
