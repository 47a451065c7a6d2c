package com.tencent.news.qnrouter

import android.content.Context
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * Static entry points for url route requests.
 */
object Router {

    @JvmStatic
    fun build(context: Context, url: String?): ComponentRequest = RouterFacade.build(context, url)

    @JvmStatic
    fun requestFromString(context: Context, url: String?): ComponentRequest = RouterFacade.requestFromString(context, url)

    @JvmStatic
    fun articleWxaRequest(context: Context, id: String, entry: String?, launchType: Int): ComponentRequest =
        RouterFacade.articleWxaRequest(context, id, entry, launchType)
}
