/*
 * Wraps one history entry from the system or x5 engine, reading the URL from the system item first
 * while keeping both raw items available.
 */
package com.tencent.news.webview.api.system

import android.webkit.WebHistoryItem

class WebHistoryItemBridge {

    private var sysItem : WebHistoryItem? = null
    private var x5Item : com.tencent.smtt.sdk.WebHistoryItem? = null

    constructor(sysItem: WebHistoryItem?, x5Item: com.tencent.smtt.sdk.WebHistoryItem?) {
        this.sysItem = sysItem
        this.x5Item = x5Item
    }

    fun getSysItem(): WebHistoryItem? {
        return sysItem
    }

    fun getUrl(): String? {
        // Null when neither item exists or neither has a URL.
        return sysItem?.url ?: x5Item?.url
    }

    fun getX5Item(): com.tencent.smtt.sdk.WebHistoryItem? {
        return x5Item
    }
}
