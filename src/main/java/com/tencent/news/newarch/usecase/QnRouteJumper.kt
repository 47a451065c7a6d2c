/*
 * Opens a router request for a url and channel, passing "" for a null url.
 */
package com.tencent.news.newarch.usecase

import android.content.Context
import com.tencent.news.qnrouter.RouterFacade

class QnRouteJumper {

    fun openRoute(context: Context, url: String?, channel: String) {
        RouterFacade.buildRequest(context, url ?: "", channel).open()
    }
}
