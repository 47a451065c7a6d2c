package com.tencent.ads.v2.videoad

import com.tencent.news.utils.LogUtils3

internal object VideoAdLogger {
    private const val TAG = "NewsAd/Video"

    /**
     * Calls to log and both debug overloads are dropped; only uploadLog and error reach LogUtils3.
     */
    @JvmStatic
    fun log(msg: String) {
    }

    @JvmStatic
    fun uploadLog(vid: String?, msg: String) {
        // The vid prefix is printed as "null" when no vid is given.
        LogUtils3.logInfo(TAG, "[vid=$vid] $msg")
    }

    @JvmStatic
    fun error(msg: String, throwable: Throwable? = null) {
        LogUtils3.logError(TAG, msg, throwable)
    }

    @JvmStatic
    fun debug(msg: String) {
    }

    @JvmStatic
    fun debug(tag: String?, msg: String) {
    }
}
