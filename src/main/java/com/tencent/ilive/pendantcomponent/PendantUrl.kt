/*
 * Decides whether a url requested from live-room JavaScript is opened through the host app's
 * router. tryOpenWebview reads "url" and "newsweb" from the call's parameters and, when it accepts
 * the request, calls openUrl to route it. It reports whether it did, so the caller can fall back
 * to its own handling.
 */
package com.tencent.ilive.pendantcomponent

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.webview.jsapi.JsapiUtil

/**
 * Returns true only on a path that has called openUrl. For example, {url=u, newsweb=1} gives true;
 * {url=u} gives true only when the remote switch is on; a null map or no url gives false.
 */
fun tryOpenWebview(context: Context, map: Map<String, String>?): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22794, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), context, map) as Boolean
    }

    map?.let { params ->
        val url = params["url"]
        url?.let {

            //如果是资讯直接使用资讯来打开
            if (params["newsweb"] == "1") {
                openUrl(context, url)
                return true
            } else {
                //远程配置允许直播使用主工程 WebView 时也由主工程打开
                if (RemoteValueConfig.isLiveUseMainProjectWebView()) {
                    openUrl(context, url)
                    return true
                }
            }
        }
    }
    return false
}

fun openUrl(context: Context, url: String) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22794, 2.toShort())
    if (redirector != null) {
        redirector.redirect(2.toShort(), context, url)
        return
    }
    // Router navigation runs only when checkOpenUrl returns false for this url; otherwise nothing
    // is opened here.
    if (!JsapiUtil.checkOpenUrl(url, false)) {
        RouterFacade.requestFromString(context, url).navigate()
    }
}
