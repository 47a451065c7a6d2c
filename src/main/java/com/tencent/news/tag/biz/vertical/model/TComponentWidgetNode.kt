/*
 * Holds the content node of a page, whose data wraps a nullable list of
 * VerticalTagHeaderWidgetNode entries. Reads and writes go through a PatchRedirectCenter
 * redirector when one exists for the accessor's index and otherwise fall back to the backing
 * field.
 */
package com.tencent.news.tag.biz.vertical.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class TComponentWidgetNode : BaseWidgetNode() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(2119, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    var data: Data? = null
        get() {

            val redirector = PatchRedirectCenter.getRedirector(2119, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Data?
            } else field
        }
        set(value) {

            val redirector = PatchRedirectCenter.getRedirector(2119, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else field = value
        }

    class Data : Serializable {
        init {
            val redirector = PatchRedirectCenter.getRedirector(2118, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        /**
         * Starts as null rather than an empty list, so readers need a null check before iterating.
         */
        var headList
            : List<VerticalTagHeaderWidgetNode>? = null
            get() {

                val redirector = PatchRedirectCenter.getRedirector(2118, 2.toShort())
                // The redirector returns an untyped value, so only the List part of the cast is
                // checked at runtime; an element of the wrong type would fail later, when that
                // element is read as a VerticalTagHeaderWidgetNode.
                @Suppress("UNCHECKED_CAST")
                return if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as List<VerticalTagHeaderWidgetNode>?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2118, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, value)
                } else field = value
            }

    }
}
