/*
 * Models a title bar node whose nested data carries the title text and the right button text. Like
 * the other widget nodes, each constructor and accessor first consults PatchRedirectCenter with
 * this class's number, or the nested Data's own number, plus a per-member index. When no
 * redirector exists, it falls back to the plain field.
 */
package com.tencent.news.tag.biz.vertical.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class TitleBarWidgetNode : BaseWidgetNode() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(2121, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Null until set, so code reading the bar's texts must allow for a node without data.
     */
    var data: Data? = null
        get() {

            val redirector = PatchRedirectCenter.getRedirector(2121, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Data?
            } else field
        }
        set(value) {

            val redirector = PatchRedirectCenter.getRedirector(2121, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else field = value
        }

    class Data : Serializable {
        init {
            val redirector = PatchRedirectCenter.getRedirector(2120, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        // 标题
        var title: String? = ""
            get() {
                // Both strings start as the empty string but are typed nullable, so once null is
                // assigned, null is what this getter returns.
                val redirector = PatchRedirectCenter.getRedirector(2120, 2.toShort())
                return if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as String?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2120, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, value)
                } else field = value
            }

        // 右边按钮文案
        var rightBtnText: String? = ""
            get() {

                val redirector = PatchRedirectCenter.getRedirector(2120, 4.toShort())
                return if (redirector != null) {
                    redirector.redirect(4.toShort(), this) as String?
                } else field
            }
            set(value) {

                // A redirected write skips the assignment and leaves the previous button text in
                // place.
                val redirector = PatchRedirectCenter.getRedirector(2120, 5.toShort())
                if (redirector != null) {
                    redirector.redirect(5.toShort(), this, value)
                } else field = value
            }
    }
}
