/*
 * Reports a PreAd phase as a module event holding one int code. No CREATOR is declared, which the
 * ParcelCreator lint suppression covers.
 */
package com.tencent.ilive.audiencepages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.ModuleEventInterface

@SuppressLint("ParcelCreator")
class PreAdStateEvent : ModuleEventInterface {

    /**
     * -1 means neither setter has run, so isStart and isEnd both return false. Each setter
     * overwrites the other's value.
     */
    private var state = -1

    fun setStart() {
        state = 0
    }

    fun setEnd() {
        state = 1
    }

    fun isStart(): Boolean {
        return state == 0
    }

    fun isEnd(): Boolean {
        return state == 1
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun clone(): Any {
        return super.clone()
    }
}
