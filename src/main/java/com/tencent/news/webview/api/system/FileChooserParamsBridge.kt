/*
 * Wraps file-chooser parameters from the system WebView, the com.tencent.smtt.sdk engine or both,
 * so callers read one type; each constructor fills one or both slots.
 */
package com.tencent.news.webview.api.system

import android.webkit.WebChromeClient

class FileChooserParamsBridge {

    private var sysParams: WebChromeClient.FileChooserParams? = null
    private var x5Params: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams? = null

    constructor(params: WebChromeClient.FileChooserParams?) {
        this.sysParams = params
    }

    constructor(params: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams) {
        this.x5Params = params
    }

    constructor(params: WebChromeClient.FileChooserParams?, params2: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams?) {
        this.sysParams = params
        this.x5Params = params2
    }

    fun getAcceptTypes(): Array<String>? {
        // The system params win when present; the result is null only when neither slot yields
        // accept types.
        return this.sysParams?.acceptTypes ?: this.x5Params?.acceptTypes
    }

}
