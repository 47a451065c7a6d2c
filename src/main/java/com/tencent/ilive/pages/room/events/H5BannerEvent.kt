/*
 * Carries a height value as a module event linked through EventChain. Each non-chain method asks
 * PatchRedirectCenter under class id 14329 with its own index, and when a redirector exists it
 * uses the redirector's result instead of the local body. The height is fixed at construction and
 * read back through getHeight.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

@SuppressLint("ParcelCreator")
class H5BannerEvent : ModuleEventInterface {

    /**
     * Defaults to 0, which getHeight returns if the constructor was redirected without setting it
     * and index 2 has no redirector.
     */
    private var height: Int = 0

    constructor(height: Int) : super() {
        val redirector = PatchRedirectCenter.getRedirector(14329, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, height)
            return
        }
        this.height = height
    }

    fun getHeight(): Int {
        val redirector = PatchRedirectCenter.getRedirector(14329, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return height
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(14329, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Indices are per class: here writeToParcel uses 3 and describeContents uses 4, the
        // reverse of some sibling events, so indices cannot be copied between classes.
        PatchRedirectCenter.getRedirector(14329, 3.toShort())?.redirect(3.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14329, 5.toShort())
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
