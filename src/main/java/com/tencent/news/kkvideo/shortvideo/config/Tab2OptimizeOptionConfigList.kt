/*
 * An ArrayList of Tab2OptimizeOptionConfig whose removal, lookup and size members each first ask
 * PatchRedirectCenter for a redirector under key 16883 and an index of their own. With a
 * redirector, the call and its result go through it; otherwise ArrayList handles the call
 * unchanged. Members not overridden here, such as add and get, go straight to ArrayList.
 */
package com.tencent.news.kkvideo.shortvideo.config

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Fixing the element type in the superclass declaration keeps it readable by reflection, so Gson
 * can build this list and its elements from the class alone, without a TypeToken.
 */
internal class Tab2OptimizeOptionConfigList : ArrayList<Tab2OptimizeOptionConfig>() {
    /**
     * Runs after the ArrayList constructor, so the redirector receives an empty, usable list; its
     * return value is discarded.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * Tab2OptimizeOptionConfig does not override equals, so remove, contains, indexOf and
     * lastIndexOf match by identity: a separate instance with the same field values is not found.
     */
    override fun remove(element: Tab2OptimizeOptionConfig): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, element) as Boolean
        }
        return super.remove(element)
    }

    /**
     * Kotlin's removeAt corresponds to ArrayList.remove(int); on the unredirected path, an index
     * outside 0 until size throws IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): Tab2OptimizeOptionConfig {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, index) as Tab2OptimizeOptionConfig
        }
        return super.removeAt(index)
    }

    override fun contains(element: Tab2OptimizeOptionConfig): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, element) as Boolean
        }
        return super.contains(element)
    }

    override fun indexOf(element: Tab2OptimizeOptionConfig): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, element) as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Tab2OptimizeOptionConfig): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, element) as Int
        }
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16883, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as Int
            }
            return super.size
        }
}
