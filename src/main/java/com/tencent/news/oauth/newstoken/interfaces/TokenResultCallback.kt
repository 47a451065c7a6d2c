package com.tencent.news.oauth.newstoken.interfaces

/**
 * 获取Token回调
 */
fun interface TokenResultCallback {

    /**
     * @param token 获取到的最新token
     */
    fun onResult(token: String?)
}
