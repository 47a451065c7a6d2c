package com.tencent.ilive.base.event

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
class EventDescriptor(vid: String, cover: String, needVip: Boolean)
{

    /**
     * Fields start with defaults because the init block may hand assignment to a redirector,
     * leaving them unset.
     */
    @JvmField
    var vid: String = ""

    @JvmField
    var cover: String = ""

    @JvmField
    var needVip: Boolean = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(36430, 1)
        if (redirector != null) {
            // Arguments are packed into one array through the vararg spread, instead of the
            // fixed-arity overloads used elsewhere.
            redirector.redirect(1, *arrayOf<Any>(this, vid, cover, needVip))
        } else {
            this.vid = vid
            this.cover = cover
            this.needVip = needVip
        }
    }

    public fun getCover(): String {
        val redirector = PatchRedirectCenter.getRedirector(36430, 3)
        return if (redirector != null) {
            (redirector.redirect(3, this) as String)
        } else this.cover
    }

    /**
     * True when the chosen video needs VIP; the getter returns the stored value unchanged.
     */
    public fun isNeedVip(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(36430, 4)
        return if (redirector != null) {
            (redirector.redirect(4, this) as Boolean)
        } else this.needVip
    }

    public fun getVid(): String {
        val redirector = PatchRedirectCenter.getRedirector(36430, 2)
        return if (redirector != null) {
            (redirector.redirect(2, this) as String)
        } else this.vid
    }
}
