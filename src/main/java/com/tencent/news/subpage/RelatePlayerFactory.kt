/*
 * Builds the floating-video sub-page for a news detail web page from four untyped arguments.
 */
package com.tencent.news.subpage

import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.subpage.player.FloatVideoBehavior
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost

@Service
class RelatePlayerFactory : SubPageFactory {

    override fun createSubPage(webHostArg: Any, itemHostArg: Any, dataArg: Any, paramsArg: Any): SubPageLifecycle? {
        val webHost = webHostArg as? NewsDetailWebHost
        val itemHost = itemHostArg as? ItemHost
        val data = dataArg as? WebDetailData
        val params = paramsArg as? WebDetailParams
        // Each argument is safe-cast to its expected type. A FloatVideoBehavior is returned only
        // when all four casts succeed, so a wrong type for any argument yields null.
        return if (webHost != null && itemHost != null && data != null && params != null) {
            FloatVideoBehavior(webHost, itemHost, data, params)
        } else null
    }
}
