/*
 * Resolves the search detail landing page by opening a Hippy page in place of a native screen.
 * prepareRequest wraps the request's pass-through map in SchemeTransParams under
 * scheme_transparam. Unless the URI host is article_9527, it first fills that map with
 * search-entry values from the extras. apply builds the Hippy config URL and adds flags that
 * depend on the entry source. It then forwards the intent extras to /hippy/page and reports the
 * same intent back as success.
 */
package com.tencent.news.ui.search.resultpage

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.hippy.list.buildHippyUrl
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.replugin.route.AbsPluginResolver
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.text.UrlUtils2

/**
 * 搜索详情页的跳转路由，跳转到 Hippy 搜索结果页
 */
@LandingPage(alias = ["205", "543"], path = ["/search/detail"], candidateType = 3)
class SearchRouter : AbsPluginResolver() {
    override fun apply(
        context: Context,
        requestCode: Int,
        intent: Intent,
        callback: ChainCallback<Intent>
    ) {
        var negativeScreenPageUrl = buildHippyUrl(
            "hippy_negative_screen",
            "QNNegativeScreen",
            "search_result"
        )

        // These two parameters go onto every URL, before any of the source-dependent flags below.
        val mapsParam = mutableMapOf(
            "anim" to "alpha",
            "noBg" to "1")
        negativeScreenPageUrl = UrlUtils2.appendParams(negativeScreenPageUrl, mapsParam)

        //从小视频详情页或 care_header 进入时强制为夜间模式
        if ("small_video_detail" == intent.getStringExtra("com.tencent.news.searchStartFrom") ||
            "care_header" == intent.getStringExtra("com.tencent.news.searchStartFrom")) {
            // If appendQueryParam returns null, the elvis leaves configUrl as an empty string and
            // drops the URL built so far.
            negativeScreenPageUrl = UrlUtils.appendQueryParam(negativeScreenPageUrl, "isForceNight", "1") ?: ""
        }

        // 从小视频详情页进入时附带竖版视频搜索首页的实验参数
        if ("small_video_detail" == intent.getStringExtra("com.tencent.news.searchStartFrom")) {
            // The experiment value is turned into text by string concatenation, whatever type
            // ClientExpHelper returns.
            negativeScreenPageUrl = UrlUtils.appendQueryParam(
                negativeScreenPageUrl,
                "isVerticalVideoAddSearchHome",
                "" + ClientExpHelper.getVerticalVideoAddSearchHome()
            ) ?: ""
        }

        // All original intent extras travel with the request, together with configUrl and the
        // caller's requestCode, so a result can come back to the caller.
        RouterFacade.requestFromString(context, "/hippy/page")
            .putExtras(intent.extras)
            .setRequestCode(requestCode)
            .putString("configUrl", negativeScreenPageUrl)
            .go()
        // Success is reported with the unmodified intent right after launch, without waiting on
        // the Hippy page.
        callback.onSuccess(intent)
    }

    /**
     * 准备请求参数，将透传参数和搜索入口参数打包为 SchemeTransParams
     */
    override fun prepareRequest(request: ComponentRequest) {
        val params = SearchParamUtils.getRequestParams(request)
        val extras = request.extras
        //article_9527 不填充搜索入口参数
        if (request.uri.host != "article_9527") {
            //搜索入口参数
            SearchParamUtils.fillSearchParams(extras, params)
        }

        // params can be null when the request has no pass-through map, and it is wrapped unchanged
        // in that case.
        extras.putSerializable("scheme_transparam", SchemeTransParams(params))
    }
}
