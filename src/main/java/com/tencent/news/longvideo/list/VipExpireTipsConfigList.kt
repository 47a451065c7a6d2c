/*
 * Keeps VipExpireTipsConfig entries as an ArrayList but routes contains, size, indexOf,
 * lastIndexOf, remove and removeAt through PatchRedirectCenter. Each of these overrides returns
 * the redirector's result, cast to the expected type, when one is returned, and otherwise defers
 * to ArrayList. Members not overridden here, such as add and get, keep plain ArrayList behavior.
 * The init block only offers construction to a redirector.
 */
package com.tencent.news.longvideo.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

internal class VipExpireTipsConfigList : ArrayList<VipExpireTipsConfig>() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17115, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun contains(element: VipExpireTipsConfig): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17115, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, element) as Boolean
        }
        return super.contains(element)
    }

    /**
     * The getter runs on every size read, and nothing is cached.
     */
    override val size: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17115, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as Int
            }
            return super.size
        }

    override fun indexOf(element: VipExpireTipsConfig): Int {
        val redirector = PatchRedirectCenter.getRedirector(17115, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, element) as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: VipExpireTipsConfig): Int {
        val redirector = PatchRedirectCenter.getRedirector(17115, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, element) as Int
        }
        return super.lastIndexOf(element)
    }

    /**
     * remove drops the first equal entry and returns false when there is none. removeAt throws
     * IndexOutOfBoundsException for an index outside 0 until size.
     */
    override fun remove(element: VipExpireTipsConfig): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17115, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, element) as Boolean
        }
        return super.remove(element)
    }

    override fun removeAt(index: Int): VipExpireTipsConfig {
        val redirector = PatchRedirectCenter.getRedirector(17115, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, index) as VipExpireTipsConfig
        }
        return super.removeAt(index)
    }
}
