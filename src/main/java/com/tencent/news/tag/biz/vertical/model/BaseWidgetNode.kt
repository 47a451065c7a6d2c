/*
 * Serializable base for the widget node models, holding an integer type and a desc string that
 * every subclass inherits, each accessor deferring to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.tag.biz.vertical.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

open class BaseWidgetNode : Serializable {
    /**
     * Kotlin runs this init block before the type and desc initialisers below because it is
     * declared first, so a redirector sees type as 0 and desc as null, and the initialisers then
     * set them to 0 and the empty string.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(2115, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    var type = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2115, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Int
            } else field
        }
        set(value) {

            // When a redirector is present the backing field is not assigned, so a later read on
            // the local path still returns the previous value.
            val redirector = PatchRedirectCenter.getRedirector(2115, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else field = value
        }

    // 大布局内部元素的标识id
    var desc = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2115, 4.toShort())
            return if (redirector != null) {
                redirector.redirect(4.toShort(), this) as String
            } else field
        }
        set(value) {

            val redirector = PatchRedirectCenter.getRedirector(2115, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, value)
            } else field = value
        }
}
