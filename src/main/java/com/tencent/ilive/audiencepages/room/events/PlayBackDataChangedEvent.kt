/*
 * Carries a changed list of playback items as a module event. The list lives only in the object:
 * writeToParcel writes nothing and the Parcel constructor reads nothing. An event rebuilt through
 * CREATOR therefore always has data set to null.
 */
package com.tencent.ilive.audiencepages.room.events

import android.os.Parcel
import android.os.Parcelable
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.news.model.pojo.Item

/**
 * 回放数据发生变化
 */
class PlayBackDataChangedEvent : ModuleEventInterface {

    /**
     * Left null by both constructors, so the sender assigns it after construction.
     */
    var data: List<Item>? = null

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

    companion object CREATOR : Parcelable.Creator<PlayBackDataChangedEvent> {
        override fun createFromParcel(parcel: Parcel): PlayBackDataChangedEvent {
            return PlayBackDataChangedEvent(parcel)
        }

        override fun newArray(size: Int): Array<PlayBackDataChangedEvent?> {
            return arrayOfNulls(size)
        }
    }

}
