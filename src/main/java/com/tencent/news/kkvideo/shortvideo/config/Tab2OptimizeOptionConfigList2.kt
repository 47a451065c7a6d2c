/*
 * A list of Tab2OptimizeOptionConfig2 key/value pairs built on ArrayList. Its removal, search and
 * size members each consult PatchRedirectCenter under key 16884 and their own index before
 * anything else. A returned redirector receives the call and supplies the result; with none, the
 * inherited ArrayList behaviour runs as is. Other list members, add and get among them, are not
 * overridden and reach ArrayList directly.
 */
package com.tencent.news.kkvideo.shortvideo.config

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Because the element type is fixed in the superclass declaration, reflection-based readers such
 * as Gson can see Tab2OptimizeOptionConfig2 as the element type from this class alone.
 */
internal class Tab2OptimizeOptionConfigList2 : ArrayList<Tab2OptimizeOptionConfig2>() {
    /**
     * Runs once the ArrayList constructor has finished, so the redirector is handed an empty,
     * working list; whatever it returns is dropped.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * Tab2OptimizeOptionConfig2 defines no equals, so lookups and removal compare references: a
     * new pair with the same key and value is not found, and remove returns false.
     */
    override fun remove(element: Tab2OptimizeOptionConfig2): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, element) as Boolean
        }
        return super.remove(element)
    }

    /**
     * Maps to ArrayList.remove(int) and removes by position; without a redirector, an index below
     * 0 or at least size throws IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): Tab2OptimizeOptionConfig2 {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, index) as Tab2OptimizeOptionConfig2
        }
        return super.removeAt(index)
    }

    override fun contains(element: Tab2OptimizeOptionConfig2): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, element) as Boolean
        }
        return super.contains(element)
    }

    override fun indexOf(element: Tab2OptimizeOptionConfig2): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, element) as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Tab2OptimizeOptionConfig2): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, element) as Int
        }
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16884, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as Int
            }
            return super.size
        }
}
