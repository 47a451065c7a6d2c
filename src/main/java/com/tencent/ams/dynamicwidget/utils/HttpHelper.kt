/*
 * Layers GET and POST JSON overloads over HttpUtils. The shortest form adds a timeout of 30000.
 * The timeout form adds a retry count of 1. The retry form calls HttpUtils directly. Every form
 * returns the nullable response string unchanged.
 */
package com.tencent.ams.dynamicwidget.utils

import com.tencent.ams.dsdk.utils.HttpUtils

object HttpHelper {
    
    private const val DEFAULT_TIMEOUT = 30000
    
    fun getJson(urlStr: String): String? {
        return getJsonWithTimeout(urlStr, DEFAULT_TIMEOUT)
    }
    
    fun getJsonWithTimeout(urlStr: String, timeout: Int): String? {
        return getJsonWithRetry(urlStr, timeout, 1)
    }
    
    fun getJsonWithRetry(urlStr: String, timeout: Int, retryCount: Int): String? {
        return HttpUtils.getHttpJson(urlStr, timeout, retryCount)
    }
    
    fun postJson(urlStr: String, data: ByteArray?): String? {
        return postJsonWithTimeout(urlStr, data, DEFAULT_TIMEOUT)
    }
    
    fun postJsonWithTimeout(urlStr: String, data: ByteArray?, timeout: Int): String? {
        return postJsonWithRetry(urlStr, data, timeout, 1)
    }
    
    fun postJsonWithRetry(
        urlStr: String,
        data: ByteArray?,
        timeout: Int,
        retryCount: Int
    ): String? {
        return HttpUtils.postHttpJson(urlStr, data, timeout, retryCount)
    }
}
