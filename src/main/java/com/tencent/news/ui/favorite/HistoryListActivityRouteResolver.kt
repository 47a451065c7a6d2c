/*
 * Sends the history-list route to a Hippy list page. prepareRequest takes the request's
 * pass-through params, may add init_tab to them, and stores them wrapped under
 * "scheme_transparam"; apply then launches the page and reports success.
 */
package com.tencent.news.ui.favorite

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.hippy.list.launchHippyListPage
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.replugin.route.AbsPluginResolver

@LandingPage(path = ["/user/my/history/list"], candidateType = 3)
class HistoryListActivityRouteResolver : AbsPluginResolver() {

    override fun apply(context:Context, requestCode:Int, intent: Intent, callback: ChainCallback<Intent>) {
        launchHippyListPage(context, intent, "mine_history_new")
        callback.onSuccess(intent)
    }

    override fun prepareRequest(request:ComponentRequest) {
        val extractParams = RouteParamsHelper.extractParams(request)
        val extras = request.extras
        // Any other host gets default_tab copied in as init_tab, and this happens before the map
        // is wrapped.
        if (request.uri.host != "article_9527") {
            RouteParamsHelper.applyInitTab(extras, extractParams)
        }
        extras.putSerializable("scheme_transparam", SchemeTransParams(extractParams))
    }
}
