/*
 * Declares one handler that takes a Context and a JSONObject and returns its IJsResult through a
 * ValueCallback2 rather than a return value.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.webview.jsbridge.IJsResult
import org.json.JSONObject

@Api
interface JsWeiboBridge {
    fun handleJsCall(context: Context, obj: JSONObject, callback: ValueCallback2<IJsResult>)
}
