/*
 * An event with no payload, so its type alone is the message. getNext and setNext delegate to
 * EventChain with the event itself as the argument.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

@SuppressLint("ParcelCreator")
class ShowSystemNoticeEvent : ModuleEventInterface {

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

    /**
     * Writes nothing because the class declares no fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
