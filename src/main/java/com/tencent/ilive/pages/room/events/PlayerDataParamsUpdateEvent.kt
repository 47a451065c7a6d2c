/*
 * Wraps an optional PlayerParams so it can move between room modules as a ModuleEventInterface
 * event. The chain links are delegated to EventChain, with the event itself passed as the
 * argument.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams

/**
 * writeToParcel writes nothing, so playerParams reaches handlers only through the object
 * reference. The annotation suppresses lint's missing-CREATOR check.
 */
@SuppressLint("ParcelCreator")
class PlayerDataParamsUpdateEvent(val playerParams: PlayerParams?) : ModuleEventInterface {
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
