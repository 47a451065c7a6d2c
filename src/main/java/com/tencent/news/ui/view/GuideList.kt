/*
 * Holds Guide entries as a plain ArrayList whose lookup, size and removal members can each be
 * replaced at run time. Every override asks PatchRedirectCenter for a redirector under 20928 and
 * its own short code. When one is returned, its result is cast to the member's return type and
 * handed back; otherwise the ArrayList behaviour runs. The concrete class also gives a typed
 * target, GuideList::class.java, for building a config item over a list of guides.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class GuideList : ArrayList<Guide>() {
    init {
        // Hotfix hook: a registered patch may take over each member
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 1.toShort())
        patchRedirector?.redirect(1.toShort(), this)
    }

    /**
     * The cast to Boolean throws if the redirector returns null or another type, so a patch must
     * return a real Boolean here.
     */
    override operator fun contains(element: Guide): Boolean {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 4.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(4.toShort(), this, element) as Boolean
        }
        return super.contains(element)
    }

    override val size: Int
        get() {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 12.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(12.toShort(), this) as Int
            } else super.size
        }

    override fun indexOf(element: Guide): Int {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 8.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(8.toShort(), this, element) as Int
        } else super.indexOf(element)
    }

    override fun lastIndexOf(element: Guide): Int {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 10.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(10.toShort(), this, element) as Int
        } else super.lastIndexOf(element)
    }

    /**
     * With no redirector, an out-of-range index throws IndexOutOfBoundsException from ArrayList.
     */
    override fun removeAt(index: Int): Guide {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 6.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(6.toShort(), this, index) as Guide
        } else super.removeAt(index)
    }

    override fun remove(guide: Guide): Boolean {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20928, 2.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), this, guide) as Boolean
        } else super.remove(guide)
    }
}
