/*
 * Keeps a process-wide set of video ids and answers whether an id has been registered; nothing in
 * this object removes ids. Both JvmStatic functions defer to a PatchRedirectCenter redirector when
 * one exists.
 */
package com.tencent.news.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

internal object VideoUrlRegistry {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17473, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * CopyOnWriteArraySet lets register and isRegistered run from any thread; a duplicate id is
     * stored only once, and null is accepted as an id.
     */
    private val registry = CopyOnWriteArraySet<String?>()

    @JvmStatic
    fun register(vid: String?) {
        val redirector = PatchRedirectCenter.getRedirector(17473, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), vid)
            return
        }
        registry.add(vid)
    }

    @JvmStatic
    fun isRegistered(vid: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17473, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), vid) as Boolean
        }
        return registry.contains(vid)
    }
}
