/*
 * Callback that reports whether an action failed, with an optional message, or succeeded.
 */
package com.tencent.news.biz.user.api

interface ActionCallback {
    fun onFail(msg: String?)
    fun onSuccess()
}
