/*
 * Holds a context hash and a tag, and reports a match for its context at most once. matchesOnce
 * returns true on the first call whose context hash equals the stored one, and false after that.
 * The constructor, the tag getter and matchesOnce each defer to a PatchRedirectCenter redirector
 * when present.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 回复
 */
class ReplyEvent(contextHash: Int?, tag: String?) {
    var contextHash: Int? = null
    var tag: String? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(
                34880,
                4.toShort()
            )
            return if (redirector != null) {
                (redirector.redirect(4.toShort(), this) as String?)
            } else field
        }
    /**
     * Becomes true at the first successful match and is never reset, so one event cannot match
     * twice.
     */
    private var matched = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(
            34880,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, contextHash, tag)
        } else {
            this.contextHash = contextHash
            this.tag = tag
        }
    }

    fun matchesOnce(context: Context?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(
            34880,
            7.toShort()
        )
        return if (redirector != null) {
            (redirector.redirect(
                7.toShort(),
                this,
                context
            ) as Boolean)
        } else {
            if (!matched && contextHash == context?.hashCode()) {
                matched = true
                return true
            }
            false
        }
    }

    /**
     * Both fields stay null, so matchesOnce(null) returns true once, because null equals null.
     */
    constructor() : this(null, null) {
    }
}
