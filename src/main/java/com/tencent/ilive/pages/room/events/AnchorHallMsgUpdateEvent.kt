/*
 * Module event that carries an optional SingleAnchorPublishInfo and an integer action type; both
 * are readable but set only at construction. Chain links go through EventChain, and no fields are
 * parceled.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.ilive.base.model.SingleAnchorPublishInfo

@SuppressLint("ParcelCreator")
class AnchorHallMsgUpdateEvent constructor(data: SingleAnchorPublishInfo?, actionType: Int) : ModuleEventInterface {
    var data: SingleAnchorPublishInfo? = null
        private set
    var actionType = 0
        private set
    override fun setNext(mei: ModuleEventInterface) {
        EventChain.setNext(this, mei)
    }

    override fun getNext(): ModuleEventInterface {
        return EventChain.getNext(this)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * data and actionType are set to null and 0 and replaces those defaults with the constructor
     * arguments.
     */
    init {
        this.data = data
        this.actionType = actionType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
