package com.tencent.paysdk.api

/**
 * Where a pay SDK web page is shown: takes the page's size and close/back requests.
 */
interface WebViewContainer {
    fun setH5LayoutParams(width: Int, height: Int)
    fun closePage()
    fun hideBackButton()
    fun webViewLifecycle(): WebViewLifecycle2
}
