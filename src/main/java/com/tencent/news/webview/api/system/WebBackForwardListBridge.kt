/*
 * Presents a system or x5 back/forward history through one API, preferring the system list for
 * every query and wrapping entries in WebHistoryItemBridge.
 */
package com.tencent.news.webview.api.system

import android.webkit.WebBackForwardList

class WebBackForwardListBridge {

    private var sysBackForwardList : WebBackForwardList? = null
    private var x5BackForwardList : com.tencent.smtt.sdk.WebBackForwardList? = null

    constructor(sysBackForwardList: WebBackForwardList?, x5BackForwardList: com.tencent.smtt.sdk.WebBackForwardList?) {
        this.sysBackForwardList = sysBackForwardList
        this.x5BackForwardList = x5BackForwardList
    }

    fun getCurrentIndex(): Int {
        // With no list, index and size read as 0; e.g. a null system list and an x5 currentIndex
        // of 2 give 2.
        return sysBackForwardList?.currentIndex ?: x5BackForwardList?.currentIndex ?: 0
    }

    fun getCurrentItem(): WebHistoryItemBridge {
        return WebHistoryItemBridge(sysBackForwardList?.currentItem, x5BackForwardList?.currentItem)
    }

    fun getItemAtIndex(i: Int): WebHistoryItemBridge {
        // Both lists are asked for the same index i, and the item wrapper then prefers the system
        // result.
        return WebHistoryItemBridge(sysBackForwardList?.getItemAtIndex(i), x5BackForwardList?.getItemAtIndex(i))
    }

    fun getSize() : Int {
        return sysBackForwardList?.size ?: x5BackForwardList?.size ?: 0
    }
}
