/*
 * Event that carries an optional pendant id, set only at construction. The no-arg form passes an
 * empty id instead of null. Chain links go through EventChain, and nothing is parceled.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

@SuppressLint("ParcelCreator")
class CloseLivePendantEvent : ModuleEventInterface{

    var pendantId: String? = null
        private set

    constructor(pendantId:String?) {
        this.pendantId = pendantId
    }

    /**
     * Delegates to the primary constructor, so pendantId is non-null here.
     */
    constructor(): this("")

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
