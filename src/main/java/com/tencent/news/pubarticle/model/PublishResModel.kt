/*
 * Serializable result of a publish request, holding an optional Article and an optional
 * ResponseHead. It also has three derived properties, articleId, code and msg, which have no
 * backing fields and read through getArticleId, getRespCode and getRespMsg on each access. Every
 * accessor first asks PatchRedirectCenter for a redirector under 19405, indices 2 through 9, and
 * runs its default body only when none is returned. msg is the only derived property with a
 * setter.
 */
package com.tencent.news.pubarticle.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class PublishResModel : Serializable {

    /** 数据实体类  */
    var data: Article? = null
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 2.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this) as Article?
            } else {
                field
            }
        }
        set(data) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 3.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(3.toShort(), this, data)
                return
            }
            field = data
        }

    /** 响应头信息  */
    var respHead: ResponseHead? = null
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 4.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(4.toShort(), this) as ResponseHead?
            } else {
                field
            }
        }
        set(respHead) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 5.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(5.toShort(), this, respHead)
                return
            }
            field = respHead
        }

    /**
     * Read-only and computed on every access through getArticleId, not stored, so it follows the
     * current data.
     */
    val articleId: String?
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 6.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(6.toShort(), this) as String?
            } else {
                getArticleId()
            }
        }

    /**
     * Computed on each read through getRespCode, with no backing field.
     */
    val code: Int
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 7.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(7.toShort(), this) as Int
            } else {
                // A redirector answering this getter must return an Int, since the non-null cast
                // throws on null.
                getRespCode()
            }
        }

    /**
     * The getter reads through getRespMsg, while the setter writes only into respHead.
     */
    var msg: String?
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 8.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(8.toShort(), this) as String?
            } else {
                getRespMsg()
            }
        }
        set(msg) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19405, 9.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(9.toShort(), this, msg)
                return
            }
            // While respHead is still null the assignment is dropped without error, so respHead
            // has to be set before msg for the message to be kept.
            if (respHead != null) {
                // respHead is read again through its getter here, so a redirector for index 4
                // decides which ResponseHead receives the message.
                respHead!!.msg = msg
            }
        }
}
