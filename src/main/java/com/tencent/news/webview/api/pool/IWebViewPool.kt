/*
 * Contract for a pool that hands out and takes back WebViews by page key; by default the size is
 * unbounded and the pool never reports full.
 */
package com.tencent.news.webview.api.pool

import android.content.Context
import com.tencent.news.webview.api.RecyclableWebView

/**
 * WebView预创建管理器
 */
interface IWebViewPool<T : RecyclableWebView> {
    fun acquire(realContext: Context, webPageKey: String?): T?

    /**
     * 创建WebView时调用
     */
    fun preCreate() {
    }

    /**
     * 回收WebView时调用
     */
    fun recycle(recyclableWebView: T, webPageKey: String?): Boolean

    open val maxPoolSize: Int
        get() = Int.MAX_VALUE

    fun isFull(): Boolean {
        return false
    }
}
