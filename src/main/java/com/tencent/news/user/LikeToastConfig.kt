/*
 * Declares the remote config read under the key "wuwei_ww_like_toast_config" with batch loading.
 * Each Data row pairs a toast text with an articleTypeList string. LikeToastHelper scans these
 * rows in order and uses the text of the first row whose list contains the bracketed article type.
 * Every constructor and property accessor first asks PatchRedirectCenter for a redirector, using
 * class id 29090 for the outer class and 29089 for Data, and defers to it when one exists.
 */
package com.tencent.news.user

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(value = "wuwei_ww_like_toast_config", batchLoad = true)
class LikeToastConfig : BaseWuWeiConfig<LikeToastConfig.Data>() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29090, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    class Data : BaseWuWeiConfig.WuWeiConfigRow() {

        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29089, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        /**
         * Matched by plain substring search for "[" + type + "]", so ids are expected in brackets.
         * For example, "[0][4]" matches types 0 and 4 but not 40.
         */
        var articleTypeList: String? = ""
            get() {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29089, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(2.toShort(), this) as String?
                }
                return field
            }
            set(value) {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29089, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, value)
                    // Returning after the redirect leaves the backing field untouched; the getter
                    // likewise never reads field when redirected.
                    return
                }
                field = value
            }

        /**
         * This is the toast body for a matching row. The first matching row wins even when its
         * text is empty, so a later row listing the same type is never reached and no toast is
         * shown.
         */
        var text: String? = ""
            get() {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29089, 4.toShort())
                if (redirector != null) {
                    return redirector.redirect(4.toShort(), this) as String?
                }
                return field
            }
            set(value) {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29089, 5.toShort())
                if (redirector != null) {
                    redirector.redirect(5.toShort(), this, value)
                    return
                }
                field = value
            }

        companion object {
            /**
             * A fixed serialVersionUID keeps serialized rows readable while the class changes.
             */
            private const val serialVersionUID = -38L
        }
    }
}
