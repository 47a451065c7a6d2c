/*
 * Carries a chat-disable message string as a module event that can be linked into an EventChain
 * sequence. Every method except the chain accessors first asks PatchRedirectCenter for a
 * redirector under class id 14324 and a per-method index. If one is returned, the call is handed
 * to it and the local body is skipped. The message is set once in the constructor and only read
 * back through getMessage. The class defines no CREATOR, so nothing here rebuilds it from a
 * Parcel.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

@SuppressLint("ParcelCreator")
class DisableChatEvent : ModuleEventInterface {

    /**
     * Lateinit, so it stays unset when the constructor was redirected; reading it then through
     * getMessage, without a redirector for index 2, throws UninitializedPropertyAccessException.
     */
    private lateinit var message: String

    constructor(message: String) : super() {
        val redirector = PatchRedirectCenter.getRedirector(14324, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, message)
            return
        }
        this.message = message
    }

    fun getMessage(): String {
        val redirector = PatchRedirectCenter.getRedirector(14324, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        return message
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(14324, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PatchRedirectCenter.getRedirector(14324, 4.toShort())?.redirect(4.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14324, 5.toShort())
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
