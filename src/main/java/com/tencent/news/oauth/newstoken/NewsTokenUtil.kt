package com.tencent.news.oauth.newstoken

import com.tencent.news.utils.LogUtils

/**
 * Helpers of the token sync: its log line and the check whether a token from the server replaces
 * the one held locally.
 */
object NewsTokenUtil {
    private const val TAG = "NewsToken"

    @JvmStatic
    fun log(msg: String) {
        LogUtils.logInfo(TAG, msg)
    }

    /**
     * A token from the server replaces the local one only when it is present and differs from it.
     */
    @JvmStatic
    fun isDifferentToken(newToken: String?, localToken: String?): Boolean {
        return !newToken.isNullOrEmpty() && newToken != localToken
    }
}
