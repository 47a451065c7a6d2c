package com.tencent.ads.v2.videoad

import com.tencent.news.utils.LogUtils

internal object VideoAdLogger {
    private const val TAG = "NewsAd/Video"

    /**
     * Calls to log and both debug overloads are dropped; only uploadLog and error reach LogUtils.
     */
    @JvmStatic
    fun log(msg: String) {
    }

    @JvmStatic
    fun uploadLog(vid: String?, msg: String) {
        // The vid prefix is printed as "null" when no vid is given.
        LogUtils.logInfo(TAG, "[vid=$vid] $msg")
    }

    @JvmStatic
    fun error(msg: String, throwable: Throwable? = null) {
        LogUtils.logError(TAG, msg, throwable)
    }

    @JvmStatic
    fun debug(msg: String) {
    }

    @JvmStatic
    fun debug(tag: String?, msg: String) {
    }
}
