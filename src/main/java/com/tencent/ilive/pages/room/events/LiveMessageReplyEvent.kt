/*
 * Carries one ChatMessageData as a module event linked through EventChain. Each non-chain method
 * first asks PatchRedirectCenter for a redirector under class id 14334 with that method's index.
 * If one is returned, the call goes to it and the local body is skipped. The message is set in the
 * constructor, and getMessage returns that same object.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

@SuppressLint("ParcelCreator")
class LiveMessageReplyEvent : ModuleEventInterface {

    /**
     * Lateinit; if the constructor was redirected it stays unset, and getMessage with no
     * redirector for index 2 then throws UninitializedPropertyAccessException.
     */
    private lateinit var message: ChatMessageData

    constructor(message: ChatMessageData) : super() {
        val redirector = PatchRedirectCenter.getRedirector(14334, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, message)
            return
        }
        this.message = message
    }

    fun getMessage(): ChatMessageData {
        val redirector = PatchRedirectCenter.getRedirector(14334, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ChatMessageData
        }
        return message
    }

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(14334, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing is written locally; this event's data is parceled only when redirector index 4
        // exists.
        PatchRedirectCenter.getRedirector(14334, 4.toShort())?.redirect(4.toShort(), this, dest, flags)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14334, 5.toShort())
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
