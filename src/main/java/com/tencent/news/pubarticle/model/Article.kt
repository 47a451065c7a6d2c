/*
 * Holds a serializable article identifier. Its getter and setter each first ask
 * PatchRedirectCenter for a redirector under 19395, indices 2 and 3, and touch the backing field
 * only when none is returned.
 */
package com.tencent.news.pubarticle.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class Article : Serializable {

    /** 文章ID  */
    var articleId: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19395, 2.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this) as String
            } else {
                field
            }
        }
        set(articleId) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19395, 3.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(3.toShort(), this, articleId)
                return
            }
            field = articleId
        }
}
