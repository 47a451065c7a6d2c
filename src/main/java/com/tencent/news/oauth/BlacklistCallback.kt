/*
 * Callback for a blacklist request, reporting either success or one failure message.
 */
package com.tencent.news.oauth

/**
 * 用户黑名单操作结果回调
 */
interface BlacklistCallback {
    fun onSuccess()
    fun onFailure(errorMsg: String)
}
