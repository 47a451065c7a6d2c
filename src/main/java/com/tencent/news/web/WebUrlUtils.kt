/*
 * Reduces URLs to scheme, host and path, and finds which offline mode's remote comma-separated URL
 * list contains a page.
 */
@file:JvmName("WebUrlUtils")

package com.tencent.news.web

import android.net.Uri
import com.tencent.news.utils.remotevalue.getString

fun normalizeUrl(url: String?): String {
    if (url == null) return ""
    val currentUrl = Uri.parse(url)
    return "${currentUrl.scheme}://${currentUrl.host}${currentUrl.path}"
}

fun findOfflineModeByUrl(url: String?): String? {
    val normalizeUrl = normalizeUrl(url)
    // Modes are checked in order, so the first list holding the URL decides the mode.
    for (mode in WebOfflineMode.modes()) {
        val urlStr = getString("web_offline_$mode")
        if (urlStr.split(",").contains(normalizeUrl)) {
            return mode
        }
    }
    return null
}
