/*
 * Holds a channel string, an integer channel_carrier_type and a url string. Each accessor first
 * asks PatchRedirectCenter for a redirector, using 34608 and the accessor's own index, and falls
 * back to the backing field when none is returned.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class UrlInfo : Serializable {
    var channel: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, str)
            } else field = str
        }
    /**
     * Defaults to -1 rather than 0, and the initializer sets the field directly. The getter casts
     * the redirector's answer to Int, so a null or non-Int result makes the cast throw instead of
     * yielding a default.
     */
    var channel_carrier_type = -1
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 4.toShort())
            return if (redirector != null) {
                redirector.redirect(4.toShort(), this) as Int
            } else field
        }
        set(i) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, i)
            } else field = i
        }
    var url: String? = ""
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 6.toShort())
            return if (redirector != null) {
                redirector.redirect(6.toShort(), this) as String?
            } else field
        }
        set(str) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort(), this, str)
            } else field = str
        }

    /**
     * Runs after the three initializers, so index 1 is checked while channel and url hold "" and
     * channel_carrier_type holds -1.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34608, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }
}
