/*
 * Opens the hot search list through the generic Hippy page: it builds a config URL for a fixed
 * Hippy bundle, component and page, then starts "/hippy/page" with the incoming intent's extras
 * plus that URL.
 */
package com.tencent.news.ui.search.hotlist

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.hippy.list.buildHippyUrl
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.replugin.route.AbsPluginResolver

/**
 * 热搜榜 子Hippy
 */
@LandingPage(path = ["/search/hot/list"], candidateType = 3, alias = ["90019"])
class SearchHotRouter : AbsPluginResolver() {

    override fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>) {
        val configUrl = buildHippyUrl(
            resId = "hippy_negative_screen",
            component = "QNNegativeScreen",
            pageId = "ranking_detail"
        )

        RouterFacade.requestFromString(context, "/hippy/page")
            .withExtras(intent.extras)
            .withParam("configUrl", configUrl)
            .start()
        // callback.onSuccess runs right after start() and receives the unchanged incoming intent,
        // not an intent for the Hippy page.
        callback.onSuccess(intent)
    }
}
