/*
 * Announces that room function abilities changed. The event carries no fields, so only its arrival
 * signals the change, and its parcel methods neither write nor read anything.
 */
package com.tencent.ilive.audiencepages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.ModuleEventInterface

/**
 * 房间功能能力变化事件
 * */
class RoomFunctionAbilityChangeEvent : ModuleEventInterface {

    constructor()

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Meets the Parcelable contract: createFromParcel returns a fresh empty event, and newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<RoomFunctionAbilityChangeEvent> {
        override fun createFromParcel(parcel: Parcel): RoomFunctionAbilityChangeEvent {
            return RoomFunctionAbilityChangeEvent(parcel)
        }

        override fun newArray(size: Int): Array<RoomFunctionAbilityChangeEvent?> {
            return arrayOfNulls(size)
        }
    }

}
