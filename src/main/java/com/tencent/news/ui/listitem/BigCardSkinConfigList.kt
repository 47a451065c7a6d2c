/*
 * An ArrayList of BigCardSkinConfig whose constructor and six overridden read and remove members
 * can be taken over at runtime through PatchRedirectCenter under id 6046. Each member uses its own
 * short slot number for the lookup. With no redirector registered, every override falls back to
 * the ArrayList behaviour, so the list acts as a plain ArrayList. A redirector receives the list
 * itself, plus the element or index when the call takes one.
 */
package com.tencent.news.ui.listitem

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each member first asks the patch center for a redirector; a patched redirector replaces the original body.
class BigCardSkinConfigList : ArrayList<BigCardSkinConfig>() {
    init {
        // Slot 1 only adds patch work after the list is built, since the redirect result is
        // ignored and base construction has already run.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun contains(element: BigCardSkinConfig): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 4.toShort())
        if (redirector != null) {
            // The patch result is cast to Boolean, so a patch that returns null or another type
            // makes this call throw.
            return redirector.redirect(4.toShort(), this, element) as Boolean
        }
        return super.contains(element)
    }

    override val size: Int
        get() {
            // Every read of size costs one redirector lookup, even when no patch exists.
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as Int
            }
            return super.size
        }

    override fun indexOf(element: BigCardSkinConfig): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, element) as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: BigCardSkinConfig): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, element) as Int
        }
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): BigCardSkinConfig {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 6.toShort())
        if (redirector != null) {
            // Without a patch, an out-of-range index throws IndexOutOfBoundsException from
            // ArrayList.
            return redirector.redirect(6.toShort(), this, index) as BigCardSkinConfig
        }
        return super.removeAt(index)
    }

    override fun remove(element: BigCardSkinConfig): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6046, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, element) as Boolean
        }
        // Without a patch, this removes only the first equal element and returns false when none
        // matches.
        return super.remove(element)
    }
}
