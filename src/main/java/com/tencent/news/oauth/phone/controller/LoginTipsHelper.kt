/*
 * Builds user-facing error text for phone bind and login failures from a server code string.
 */
package com.tencent.news.oauth.phone.controller

import kotlin.jvm.JvmStatic

object LoginTipsHelper {
    /**
     * The verb from getActionText is prefixed to a code-specific suffix; a null or unlisted code
     * gets the generic retry suffix.
     */
    fun getBindErrorMessage(code: String?, auth: Boolean): String {
        return getActionText(auth) + if (code == "9002") {
            "失败，此账号是企鹅号或者已被绑定"
        } else if (code == "9003") {
            "失败，此账号已被绑定"
        } else {
            "失败，请重试"
        }
    }

    fun getLoginErrorMessage(code: String?): String {
        return if (code == "9001") {
            "登录失败，请重新打开此页面登录"
        } else if (code == "40000") {
            "登录失败，账号被禁用"
        } else {
            "登录失败，请重试"
        }
    }

    /**
     * Callable from Java without going through INSTANCE.
     */
    @JvmStatic
    fun getActionText(auth: Boolean): String {
        return if (auth) {
            "授权"
        } else {
            "绑定"
        }
    }
}
