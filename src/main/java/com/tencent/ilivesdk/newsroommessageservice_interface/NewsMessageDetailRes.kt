/*
 * Carries the message id of a reply payload, read by Gson from the JSON key msg_id, and is
 * Serializable so it can travel inside NewsMessageRes. Its equality, hash and text form depend on
 * msgId alone, and each first defers to a PatchRedirectCenter redirector when one exists for its
 * index.
 */
package com.tencent.ilivesdk.newsroommessageservice_interface

import com.google.gson.annotations.SerializedName
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

data class NewsMessageDetailRes(
    // 消息ID
    @SerializedName("msg_id")
    var msgId: String = ""
) : Serializable {
    /**
     * Overrides the generated data-class version so the redirector check runs before msgId is
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(33021, 10.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                10.toShort(), this, other)) as Boolean
        }

        if (this === other) return true
        if (other !is NewsMessageDetailRes) return false

        if (msgId != other.msgId) return false

        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33021, 9.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                9.toShort(), this)) as Int
        }
        return msgId.hashCode()
    }

    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(33021, 8.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                8.toShort(), this)) as String
        }
        return "NewsMessageDetailRes(msgId=$msgId)"
    }
}
