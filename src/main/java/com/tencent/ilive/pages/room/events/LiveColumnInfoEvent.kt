/*
 * Wraps one LiveColumnData object as a module event that can sit in an EventChain sequence. Each
 * method other than the chain accessors asks PatchRedirectCenter for a redirector under class id
 * 14333 and its own index. On a hit it returns the redirector's result instead of running locally.
 * The data is stored once in the constructor, and getLiveColumnData hands back that same
 * reference.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

@SuppressLint("ParcelCreator")
class LiveColumnInfoEvent : ModuleEventInterface {

    /**
     * Lateinit: it is left unset when the constructor is redirected, and getLiveColumnData without
     * a redirector for index 2 then throws UninitializedPropertyAccessException.
     */
    private lateinit var liveColumnData: LiveColumnData

    constructor(liveColumnData: LiveColumnData) : super() {
        val redirector = PatchRedirectCenter.getRedirector(14333, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, liveColumnData)
            return
        }
        this.liveColumnData = liveColumnData
    }

    fun getLiveColumnData(): LiveColumnData {
        val redirector = PatchRedirectCenter.getRedirector(14333, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as LiveColumnData
        }
        return liveColumnData
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(14333, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local body is empty, so the event's data reaches a Parcel only through redirector
        // index 3.
        PatchRedirectCenter.getRedirector(14333, 3.toShort())?.redirect(3.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14333, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this)
        }
        return super.clone()
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

}
