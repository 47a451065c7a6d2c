/*
 * Chainable module event that carries which accessory click type occurred, defaulting to a screen
 * click. Linking to the next event is delegated to EventChain, and writeToParcel writes no fields.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface

/**
 * 点击小配件的事件
 */
@SuppressLint("ParcelCreator")
class AccessoryVisibilityClickEvent : ModuleEventInterface {
    /**
     * 获取当前事件的类型，参考[LiveAccessoryClickType]
     */
    var type: LiveAccessoryClickType = LiveAccessoryClickType.TYPE_CLICK_SCREEN
        set(value) {
            field = value
        }

    override fun setNext(mei: ModuleEventInterface?) {
        // The event keeps no next reference of its own; EventChain stores the link.
        EventChain.setNext(this, mei)
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
