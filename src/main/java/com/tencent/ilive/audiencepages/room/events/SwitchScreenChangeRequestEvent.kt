/*
 * Requests a screen switch and keeps the landscape flag only in memory. writeToParcel does not
 * write the flag, and no CREATOR is declared, hence the lint suppression.
 */
package com.tencent.ilive.audiencepages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.ModuleEventInterface

@SuppressLint("ParcelCreator")
class SwitchScreenChangeRequestEvent(var landscape: Boolean) : ModuleEventInterface {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun clone(): Any {
        return super.clone()
    }
}
