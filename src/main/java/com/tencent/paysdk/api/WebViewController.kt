package com.tencent.paysdk.api

/**
 * Opens a pay SDK page (params carry at least "url"); false when nothing was opened.
 */
interface WebViewController {
    fun openWebView(params: Map<String, Any>): Boolean
}
