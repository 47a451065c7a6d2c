/*
 * Writes debug logs tagged "NewsDetail" only in debug mode with the "sp_enable_news_detail_log"
 * preference on. The lazy holder reads that flag on the first check and keeps the result, so later
 * preference changes are not seen.
 */
package com.tencent.news.newsdetail.utils

import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.SLog

fun logNewsDetail(message: String, vararg args: Any?) {
    if (isNewsDetailLogEnabled()) {
        SLog.d("NewsDetail", message, *args)
    }
}

val enableNewsDetailLogLazy = lazy {
    AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_enable_news_detail_log", false)
}

fun isNewsDetailLogEnabled(): Boolean {
    return enableNewsDetailLogLazy.value
}
