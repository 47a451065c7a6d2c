/*
 * Handles a JS bridge call by passing the dialog JSON to showH5Dialog and relaying its result
 * through a wrapper callback.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.JsBridgeHandler
import com.tencent.news.webview.jsapi.showH5Dialog
import com.tencent.news.webview.jsbridge.IJsResult
import org.json.JSONObject

@Service
class H5JsApiDialogImpl : JsBridgeHandler {
    override fun handleJsCall(context: Context, dialogData: JSONObject, asyncCallback: ValueCallback2<IJsResult?>) {
        // The lambda adapts ValueCallback2<IJsResult> to the caller's ValueCallback2<IJsResult?>,
        // passing each value on unchanged.
        showH5Dialog(context, dialogData, ValueCallback2<IJsResult> { asyncCallback.onReceiveValue(it) })
    }
}
