/*
 * Holds a typed piece of message text, where type and text decide equality, hash and string form.
 * Like the other reply models, each override first hands off to a PatchRedirectCenter redirector
 * if one exists for its index and falls back to the field logic only when none is returned.
 */
package com.tencent.ilivesdk.newsroommessageservice_interface

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

data class NewsMsgContent(
    // 消息类型
    var type: Int = 0,
    // 消息正文
    var text: String = "",
) : Serializable {
    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(33023, 7.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                7.toShort(), this)) as String
        }
        // The text sits in single quotes, unlike the other models, so empty or padded text stays
        // visible in logs.
        return "NewsMsgContent(type=$type, text='$text')"
    }

    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(33023, 13.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                13.toShort(), this, other)) as Boolean
        }

        if (this === other) return true
        if (other !is NewsMsgContent) return false

        if (type != other.type) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33023, 12.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                12.toShort(), this)) as Int
        }
        // Same 31-multiplier scheme as ExtraDataInfo: type 3 with text "a" gives 31 * 3 + 97 =
        // 190.
        var result = type
        result = 31 * result + text.hashCode()
        return result
    }
}
