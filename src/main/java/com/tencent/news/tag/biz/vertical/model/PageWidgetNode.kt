/*
 * Describes the page-level widget node, the type held by VerticalTagHeaderResponse.widgetUI, whose
 * nullable data carries a title bar node and a content node. Each accessor asks
 * PatchRedirectCenter for a redirector keyed by this class's number and a member index, and
 * touches the backing field only when none is returned. The nested Data uses its own class number.
 * Building a node runs BaseWidgetNode's init first, then this class's init.
 */
package com.tencent.news.tag.biz.vertical.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class PageWidgetNode : BaseWidgetNode() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(2117, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Null by default, so readers find neither title nor content until data is assigned.
     */
    var data: Data? = null
        get() {

            val redirector = PatchRedirectCenter.getRedirector(2117, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Data?
            } else field
        }
        set(value) {

            val redirector = PatchRedirectCenter.getRedirector(2117, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else field = value
        }

    /**
     * Data implements Serializable itself because the outer node is Serializable and holds it as a
     * field, and Java serialization requires every non-transient field type to be Serializable.
     */
    class Data : Serializable {
        init {
            val redirector = PatchRedirectCenter.getRedirector(2116, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        var title // 头部
            : TitleBarWidgetNode? = null
            get() {

                val redirector = PatchRedirectCenter.getRedirector(2116, 2.toShort())
                return if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as TitleBarWidgetNode?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2116, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, value)
                } else field = value
            }

        var content // 日期 + 列表
            : TComponentWidgetNode? = null
            get() {

                val redirector = PatchRedirectCenter.getRedirector(2116, 4.toShort())
                return if (redirector != null) {
                    redirector.redirect(4.toShort(), this) as TComponentWidgetNode?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2116, 5.toShort())
                if (redirector != null) {
                    redirector.redirect(5.toShort(), this, value)
                } else field = value
            }

    }
}
