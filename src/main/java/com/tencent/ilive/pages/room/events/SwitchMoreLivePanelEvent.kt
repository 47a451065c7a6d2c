/*
 * Carries one mutable flag, isOpenPanel, through the room module event chain. The chain links are
 * delegated to EventChain.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

@SuppressLint("ParcelCreator")
class SwitchMoreLivePanelEvent : ModuleEventInterface {

    /**
     * The no-arg constructor leaves this false, so a sender that wants true must set it after
     * construction.
     */
    var isOpenPanel = false

    constructor() {
    }

    /**
     * isOpenPanel is not written here, so the flag reaches handlers only through the object
     * reference.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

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
