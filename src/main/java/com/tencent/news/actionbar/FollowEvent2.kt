/*
 * Holds a context hash and a tag, and checks whether a given Context is the one whose hash was
 * stored. The constructor, the tag getter and matchesContext each hand the call to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 关注
 */
internal class FollowEvent2(contextHash: Int? = null, tag: String? = null) {
    /**
     * These declarations come before init, so their null initializers run first and do not
     * overwrite the values that init assigns.
     */
    var contextHash: Int? = null
    var tag: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(
                34879,
                4.toShort()
            )
            return if (redirector != null) {
                (redirector.redirect(4.toShort(), this) as String?)
            } else field
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(
            34879,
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
            34879,
            5.toShort()
        )
        // A null context matches an event whose hash is null, since null equals null.
        return if (redirector != null) {
            (redirector.redirect(
                5.toShort(),
                this,
                context
            ) as Boolean)
        } else contextHash == context?.hashCode()
    }
}
