/*
 * Carries one picture-in-picture flag through the room's module event chain and round-trips it
 * through a Parcel. writeToParcel stores inPip as a single byte, and CREATOR rebuilds the event
 * from that byte through the secondary constructor. getNext and setNext do not hold links
 * themselves; they delegate to EventChain and pass the event itself.
 */
package com.tencent.ilive.pages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

class PipStateEvent(val inPip: Boolean) : ModuleEventInterface {

    companion object CREATOR : Parcelable.Creator<PipStateEvent> {
        override fun createFromParcel(parcel: Parcel): PipStateEvent {
            return PipStateEvent(parcel)
        }

        override fun newArray(size: Int): Array<PipStateEvent?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (inPip) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
