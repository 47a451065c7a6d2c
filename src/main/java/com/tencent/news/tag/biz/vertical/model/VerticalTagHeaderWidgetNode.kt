/*
 * Models one header entry in the content node's list, whose nested data holds a title, a day head
 * image string, a night head image string and a timestamp. Every constructor and accessor checks
 * PatchRedirectCenter for a redirector keyed by a class number and a member index, with one number
 * for the node and another for Data. It uses the backing field only when the redirector is null.
 * Construction runs BaseWidgetNode's init, then this init, then the data initialiser to null.
 */
package com.tencent.news.tag.biz.vertical.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class VerticalTagHeaderWidgetNode : BaseWidgetNode() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(2124, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    var data: Data? = null
        get() {

            val redirector = PatchRedirectCenter.getRedirector(2124, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Data?
            } else field
        }
        set(value) {

            val redirector = PatchRedirectCenter.getRedirector(2124, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else field = value
        }

    class Data : Serializable {
        /**
         * Data's init runs before its field initialisers, so a redirector receives an instance
         * whose title, headImage and headImageNight are null and whose timestamp is 0; afterwards
         * the strings become empty and timestamp stays 0.
         */
        init {
            val redirector = PatchRedirectCenter.getRedirector(2123, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        var title // 标题
            : String? = ""
            get() {
                val redirector = PatchRedirectCenter.getRedirector(2123, 2.toShort())
                return if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as String?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2123, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, value)
                } else field = value
            }

        var headImage // 头图
            : String? = ""
            get() {

                val redirector = PatchRedirectCenter.getRedirector(2123, 4.toShort())
                return if (redirector != null) {
                    redirector.redirect(4.toShort(), this) as String?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2123, 5.toShort())
                if (redirector != null) {
                    redirector.redirect(5.toShort(), this, value)
                } else field = value
            }

        var headImageNight // 夜间模式头图
            : String? = ""
            get() {

                val redirector = PatchRedirectCenter.getRedirector(2123, 6.toShort())
                return if (redirector != null) {
                    redirector.redirect(6.toShort(), this) as String?
                } else field
            }
            set(value) {

                val redirector = PatchRedirectCenter.getRedirector(2123, 7.toShort())
                if (redirector != null) {
                    redirector.redirect(7.toShort(), this, value)
                } else field = value
            }

        var timestamp // 时间
            = 0L
            get() {

                // The redirected read casts the boxed result to Long, so a redirector must return
                // a Long rather than an Int, or the cast throws.
                val redirector = PatchRedirectCenter.getRedirector(2123, 8.toShort())
                return if (redirector != null) {
                    redirector.redirect(8.toShort(), this) as Long
                } else field
            }
            set(value) {

                // A redirected write leaves timestamp at its old value, which is 0 if it was never
                // set.
                val redirector = PatchRedirectCenter.getRedirector(2123, 9.toShort())
                if (redirector != null) {
                    redirector.redirect(9.toShort(), this, value)
                } else field = value
            }

    }
}
