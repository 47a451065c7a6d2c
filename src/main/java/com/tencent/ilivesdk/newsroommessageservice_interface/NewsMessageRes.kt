/*
 * Wraps a server reply made of a return code, a description and a NewsMessageDetailRes payload
 * that defaults to a fresh instance rather than null. Equality and hashing cover all three fields
 * in one order and call into the payload's own equals and hashCode, so both classes must agree for
 * replies to compare correctly. Every override checks PatchRedirectCenter first.
 */
package com.tencent.ilivesdk.newsroommessageservice_interface

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

data class NewsMessageRes(
    // 服务器返回码
    var code: Int = 0,
    // 服务器返回消息描述
    var msg: String = "",
    // 返回数据
    var data: NewsMessageDetailRes? = NewsMessageDetailRes()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(33022, 16.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                16.toShort(), this, other)) as Boolean
        }

        if (this === other) return true
        if (other !is NewsMessageRes) return false

        if (code != other.code) return false
        if (msg != other.msg) return false
        // Kotlin's != is null-aware here, so two null payloads count as equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33022, 15.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                15.toShort(), this)) as Int
        }
        var result = code
        result = 31 * result + msg.hashCode()
        // A null payload adds 0, e.g. code 1, msg "a" and no data give 31 * (31 * 1 + 97) = 3968.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(33022, 14.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                14.toShort(), this)) as String
        }
        return "NewsMessageRes(code=$code, msg=$msg, data=$data)"
    }
}
