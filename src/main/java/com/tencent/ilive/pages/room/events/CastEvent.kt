/*
 * Event with no payload that still provides a real Parcelable CREATOR, so it can be rebuilt from a
 * Parcel. Writing and reading both handle zero fields, which keeps them consistent.
 */
package com.tencent.ilive.pages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

class CastEvent : ModuleEventInterface {
    override fun setNext(mei: ModuleEventInterface) {
        EventChain.setNext(this, mei)
    }

    override fun getNext(): ModuleEventInterface {
        return EventChain.getNext(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<CastEvent> {
        override fun createFromParcel(parcel: Parcel): CastEvent {
            return CastEvent(parcel)
        }

        override fun newArray(size: Int): Array<CastEvent?> {
            return arrayOfNulls(size)
        }
    }

    constructor() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    constructor(parcel: Parcel) : this()

}
