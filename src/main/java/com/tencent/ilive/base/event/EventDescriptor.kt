package com.tencent.ilive.base.event

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
class EventDescriptor(tag: String, description: String, sticky: Boolean)
{

    /**
     * Fields start with defaults because the init block may hand assignment to a redirector,
     * leaving them unset.
     */
    @JvmField
    var tag: String = ""

    @JvmField
    var description: String = ""

    @JvmField
    var sticky: Boolean = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(36430, 1)
        if (redirector != null) {
            // Arguments are packed into one array through the vararg spread, instead of the
            // fixed-arity overloads used elsewhere.
            redirector.redirect(1, *arrayOf<Any>(this, tag, description, sticky))
        } else {
            this.tag = tag
            this.description = description
            this.sticky = sticky
        }
    }

    public fun getDescription(): String {
        val redirector = PatchRedirectCenter.getRedirector(36430, 3)
        return if (redirector != null) {
            (redirector.redirect(3, this) as String)
        } else this.description
    }

    /**
     * True marks the event as sticky; the getter returns the stored value unchanged.
     */
    public fun isSticky(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36430, 4)
        return if (redirector != null) {
            (redirector.redirect(4, this) as Boolean)
        } else this.sticky
    }

    public fun getTag(): String {
        val redirector = PatchRedirectCenter.getRedirector(36430, 2)
        return if (redirector != null) {
            (redirector.redirect(2, this) as String)
        } else this.tag
    }
}
