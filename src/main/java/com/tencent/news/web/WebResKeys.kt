@file:JvmName("WebResKeys")

package com.tencent.news.web

import android.net.Uri
import com.tencent.news.utils.text.StringUtil

const val COMMON_RES_KEY = "web_offline_common"

fun getCommonResKey(): String {
    return COMMON_RES_KEY
}

fun buildCacheKey(url: String): String {
    return kotlin.runCatching {
        val uri = Uri.parse(url)
        StringUtil.emptyIfNull(uri.host) + StringUtil.emptyIfNull(uri.path)
    }.getOrDefault("")
}
