/*
 * Carries a fold flag as a module event linked through EventChain. Each non-chain method first
 * asks PatchRedirectCenter for a redirector under class id 14338 with its own index. When there is
 * one, the call is handed over and the local body is skipped. The flag is fixed in the constructor
 * and read back through isFold.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

@SuppressLint("ParcelCreator")
class MultiStreamStateEvent : ModuleEventInterface {

    /**
     * Defaults to false; if the constructor is redirected and does not set it, isFold() without an
     * index 2 redirector returns false.
     */
    private var isFold: Boolean = false

    constructor(isFold: Boolean) : super() {
        val redirector = PatchRedirectCenter.getRedirector(14338, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, isFold)
            return
        }
        this.isFold = isFold
    }

    fun isFold(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(14338, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        return isFold
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(14338, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PatchRedirectCenter.getRedirector(14338, 3.toShort())?.redirect(3.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14338, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this)
        }
        return super.clone()
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    /**
     * Storing the next link is left to EventChain, keyed by this instance, so setNext keeps no
     * state in this class.
     */
    override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

}
