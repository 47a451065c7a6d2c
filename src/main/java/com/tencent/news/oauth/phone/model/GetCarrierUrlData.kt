/*
 * Holds a nullable list of UrlInfo entries and two nullable string identifiers, msgId and seq_no,
 * in a Serializable object. The constructor and every accessor first ask PatchRedirectCenter for a
 * redirector under this class's shared id and the member's own index. When one is returned, the
 * call is handed to it and the local body is skipped. Otherwise the field is read or written
 * directly. Because construction follows the same rule, the starting values depend on whether a
 * redirector was found.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class GetCarrierUrlData : Serializable {
    @JvmField var urlList: ArrayList<UrlInfo>? = null
    @JvmField var msgId: String? = null
    @JvmField var seq_no: String? = null

    init {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        } else {
            // Only this fallback sets msgId and seq_no to empty strings. With a redirector both
            // keep their declared null, and urlList is null in either case, so callers must handle
            // null as well as "".
            msgId = ""
            seq_no = ""
        }
    }

    fun getMsgId(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 4.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(4.toShort(), this) as String?
        } else msgId
    }

    fun getSeq_no(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 6.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(6.toShort(), this) as String?
        } else seq_no
    }

    fun setMsgId(msgId: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 5.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(5.toShort(), this, msgId)
        } else {
            this.msgId = msgId
        }
    }

    fun setSeq_no(seq_no: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 7.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(7.toShort(), this, seq_no)
        } else {
            this.seq_no = seq_no
        }
    }

    /**
     * The cast is unchecked because redirect returns an untyped value, so a list holding the wrong
     * element type only fails later, when an entry is read as UrlInfo.
     */
    @Suppress("UNCHECKED_CAST")
    fun getUrlList(): ArrayList<UrlInfo>? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this) as ArrayList<UrlInfo>?
        } else urlList
    }

    fun setUrlList(urlList: ArrayList<UrlInfo>?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34602, 3.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(3.toShort(), this, urlList)
        } else {
            this.urlList = urlList
        }
    }
}
