/*
 * Event that carries a single enable flag, set once at construction. It parcels the flag as one
 * byte and restores it from that byte, and it chains through EventChain.
 */
package com.tencent.ilive.pages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

class CastStateEvent : ModuleEventInterface {
    var enable: Boolean = false
        private set

    constructor(enable: Boolean) {
        this.enable = enable
    }

    /**
     * Any nonzero byte restores true; for example, the 1 written for true reads back as true, and
     * 0 reads back as false.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte())

    override fun setNext(mei: ModuleEventInterface) {
        EventChain.setNext(this, mei)
    }

    override fun getNext(): ModuleEventInterface {
        return EventChain.getNext(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with the Parcel constructor, which reads exactly one byte.
        dest.writeByte(if (enable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CastStateEvent> {
        override fun createFromParcel(parcel: Parcel): CastStateEvent {
            return CastStateEvent(parcel)
        }

        override fun newArray(size: Int): Array<CastStateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
