/*
 * Response model that extends TNBaseModel with one nullable widgetUI field holding the
 * PageWidgetNode tree. Its getter and setter defer to a PatchRedirectCenter redirector when
 * present and otherwise use the backing field.
 */
package com.tencent.news.tag.biz.vertical.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.TNBaseModel

class VerticalTagHeaderResponse : TNBaseModel() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(2122, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    var widgetUI // 垂直标签顶部ui
        : PageWidgetNode? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2122, 2.toShort())
            return if (redirector != null) {
                // The cast accepts only a PageWidgetNode or null from the redirector; any other
                // value throws ClassCastException.
                redirector.redirect(2.toShort(), this) as PageWidgetNode?
            } else field
        }
        set(value) {

            val redirector = PatchRedirectCenter.getRedirector(2122, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else field = value
        }

}
