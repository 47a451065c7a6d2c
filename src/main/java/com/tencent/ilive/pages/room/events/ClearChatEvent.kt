/*
 * Event with no payload that only links into an event chain through EventChain; it writes nothing
 * to a Parcel.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

@SuppressLint("ParcelCreator")
class ClearChatEvent : ModuleEventInterface {
    /**
     * EventChain holds the link to the following event.
     */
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
}
