/*
 * Base for module events that form a singly linked chain. setNext registers the successor with
 * EventChain and also keeps it in a private field, while getNext reads only that field. The two
 * views therefore agree only when links are made through setNext.
 */
package com.tencent.ilive.base.event

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
abstract class ChainModuleEvent : ModuleEventInterface {
    private var nextEvent: ModuleEventInterface? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(20242, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val redirector = PatchRedirectCenter.getRedirector(20242, 4)
        if (redirector != null) {
            return (redirector.redirect(4, this) as Any)
        }

        return super.clone()
    }

    public override fun getNext(): ModuleEventInterface? {
        val redirector = PatchRedirectCenter.getRedirector(20242, 3)
        return if (redirector != null) {
            (redirector.redirect(3, this) as ModuleEventInterface?)
        } else this.nextEvent
    }

    public override fun setNext(nextEvent: ModuleEventInterface?) {
        val redirector = PatchRedirectCenter.getRedirector(20242, 2)
        if (redirector != null) {
            redirector.redirect(2, this, nextEvent)
        } else {
            EventChain.setNext(this, nextEvent)
            // Both stores must be written: getNext reads only this field, so dropping this line
            // would make getNext return null despite EventChain knowing the link.
            this.nextEvent = nextEvent
        }
    }
}
