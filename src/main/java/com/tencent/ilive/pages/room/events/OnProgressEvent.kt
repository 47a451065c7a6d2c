/*
 * Carries a single show flag as a module event linked through EventChain. Every non-chain method
 * asks PatchRedirectCenter for a redirector under class id 20316 and its index. On a hit it
 * returns the redirector's result instead of the local one. The flag is set once at construction
 * and read via getShow.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * ProgressBar显示与隐藏
 */
@SuppressLint("ParcelCreator")
class OnProgressEvent : ModuleEventInterface {

    /**
     * Defaults to false, which getShow returns when the constructor was redirected without setting
     * it and index 2 is not redirected.
     */
    private var show: Boolean = false

    constructor(show: Boolean) : super() {
        val redirector = PatchRedirectCenter.getRedirector(20316, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, show)
            return
        }
        this.show = show
    }

    fun getShow(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(20316, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        return show
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(20316, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local body is empty, so only a redirector for index 4 writes anything to dest.
        PatchRedirectCenter.getRedirector(20316, 4.toShort())?.redirect(4.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(20316, 5.toShort())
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
