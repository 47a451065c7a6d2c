/*
 * Holds one message id and its string value, with equality, hashing and text form all built from
 * both fields. Each of the three overrides first asks PatchRedirectCenter for a redirector under
 * its own index and, if one is returned, hands the call and its result to it; only otherwise does
 * the plain field logic below run.
 */
package com.tencent.ilivesdk.newsroommessageservice_interface

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class ExtraDataInfo(
    // 消息id
    var id: Int = -1,
    // 消息值
    var value: String = ""
) {
    /**
     * Equal only when id and value both match, which keeps it consistent with hashCode mixing the
     * same two fields.
     */
    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(33018, 13.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                13.toShort(), this, other)) as Boolean
        }

        if (this === other) return true
        if (other !is ExtraDataInfo) return false

        if (id != other.id) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33018, 12.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                12.toShort(), this)) as Int
        }
        // Example: id 2 and value "a" give 31 * 2 + 97 = 159.
        var result = id
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(33018, 11.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                11.toShort(), this)) as String
        }

        return "ExtraDataInfo(id=$id, value=$value)"
    }
}
