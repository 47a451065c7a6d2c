/*
 * Routable API that handles a JS bridge call given as a JSONObject and returns its result, which
 * may be a null IJsResult, through a ValueCallback2.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context

import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.webview.jsbridge.IJsResult

import org.json.JSONObject

@Api
interface JsBridgeHandler {
    fun handleJsCall(context: Context, json: JSONObject, callback: ValueCallback2<IJsResult?>)
}
