/*
 * Holds a response and an intercept flag, initially null and false.
 */
package com.tencent.news.webview

import com.tencent.smtt.export.external.interfaces.WebResourceResponse

class InterceptResult {

    var response: WebResourceResponse? = null

    var intercept = false
}
