/*
 * Answers a JavaScript bridge call by passing the caller's context, the JSON arguments and the
 * result callback to the top-level publishWeiBo function. The method itself returns Unit, so any
 * result goes back through the ValueCallback2<IJsResult> it passes along. A redirector under id
 * 5528 can take the call in place of publishWeiBo.
 */
package com.tencent.news.topic.weibo.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.JsWeiboBridge
import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.webview.jsapi.publishWeiBo
import com.tencent.news.webview.jsbridge.IJsResult
import org.json.JSONObject

@Service
class PublishWeiBoJsApi : JsWeiboBridge {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5528, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun handleJsCall(context: Context, jsobject: JSONObject, callback: ValueCallback2<IJsResult>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5528, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context, jsobject, callback)
            // Returning here keeps publishWeiBo from also running after the redirector has handled
            // the call.
            return
        }
        // The context given by the caller decides where publishing starts.
        publishWeiBo(context, jsobject, callback)
    }
}
