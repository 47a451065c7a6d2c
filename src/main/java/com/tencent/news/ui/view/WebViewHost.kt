package com.tencent.news.ui.view

import com.tencent.news.model.pojo.Item

/**
 * 成为包含 WebView 的 View 的持有者
 */
interface WebViewHost {

    /**
     * Callers can check isReleased before using the host's web view.
     */
    fun removeWebView()

    fun showWebCell()

    fun hideWebCell()

    /**
     * 页面是否已被回收
     */
    fun isReleased(): Boolean

    fun destroyWebView()

    /**
     * May be null when there is no item to share.
     */
    fun getShareItem(): Item?
}
