/*
 * Pairs a non-null context hash with a tag and checks a Context against that hash. A null context
 * never matches. The constructor, the tag getter and matchesContext each defer to a
 * PatchRedirectCenter redirector when present.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

internal class RetweetEvent(contextHash: Int, tag: String?) {
    /**
     * Holds 0 until init assigns it. If the constructor is redirected, it stays 0 unless the
     * redirector sets it.
     */
    var contextHash: Int = 0
    var tag: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(
                34878,
                4.toShort()
            )
            return if (redirector != null) {
                (redirector.redirect(4.toShort(), this) as String?)
            } else field
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(
            34878,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, contextHash, tag)
        } else {
            this.contextHash = contextHash
            this.tag = tag
        }
    }

    fun matchesContext(context: Context?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(
            34878,
            5.toShort()
        )
        return if (redirector != null) {
            (redirector.redirect(
                5.toShort(),
                this,
                context
            ) as Boolean)
        } else context != null && contextHash == context.hashCode()
    }
}
