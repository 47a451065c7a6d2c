/*
 * Routes an incoming article link either straight to the news detail page or into a prefetch step
 * of the chain. `process` first adjusts the window for splash-ad entries and tells the growth
 * handler about the URI, then decides. A URI with no jumpType whose article type is "0", or that
 * carries a non-empty replyId, fills the request for the detail page and signals success at once.
 * Every other URI hands `callback` to a prefetch interceptor, which then reports completion. When
 * `DeviceBrandUtil.isEnabled()` is true that interceptor is `ItemPrefetcher`, fed by a channel
 * model looked up by channelId; otherwise `FullNewsPrefetcher` runs, after an optional redirect by
 * parsed article type.
 */
package com.tencent.news.redirect.processor.jump

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.WindowManager
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.list.framework.ChannelModelResolver
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.FullNewsPrefetcher
import com.tencent.news.qnrouter.fullnews.ItemPrefetcher
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.api.RedirectTracker
import com.tencent.news.redirect.redirecttype.ArticleTypeRouter
import com.tencent.news.redirect.utils.NewsJumpParser
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.usergrowth.api.GrowthUriHandler
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.data.ItemClassifier

/**
 * 按文章类型分发新闻详情跳转的处理器
 */
internal class AsyncArticleTypeProcessor(
    private var request: ComponentRequest,
    private var chain: Chain<Intent>,
    private val newsId: String?,
    private var channelId: String,
    private val uri: Uri,
    private val callback: ChainCallback<Intent>
) {
    /**
     * Only the splash-ad value of rawUri changes the window, and only when the context is an
     * Activity; a normal-ad match passes the outer check but leads to no change.
     */
    private fun applyAdFullscreen() {
        //针对广告开屏跳转进来需要设置一下全屏
        if (request.rawUri.equals("scheme_from_normal_ad", ignoreCase = true) || request.rawUri.equals("scheme_from_splash_ad", ignoreCase = true)) {
            if (request.rawUri.equals("scheme_from_splash_ad", ignoreCase = true) && request.context is Activity) {
                val activity = request.context as Activity
                val params = activity.window.attributes
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                activity.window.attributes = params
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /**
     * Returns true on every path that does not throw; the real outcome reaches the caller through
     * `callback`, either directly or via the interceptor added to the chain.
     */
    fun process(): Boolean {
        applyAdFullscreen()

        // Declared var because the prefetch branch replaces it with the value from
        // `NewsJumpParser.getArticleType`.
        var articleType: String? = uri.getQueryParameter("qq_jump_reading_article_type")
        val replyId = uri.getQueryParameter("replyId")

        val jumpTarget = uri.getQueryParameter("jumpType")


        val growthUriHandler = Services.get(GrowthUriHandler::class.java)
        // Runs before any branching, so the growth handler sees every URI whatever route it takes;
        // the safe call skips it when no implementation is registered.
        growthUriHandler?.onOpenWithUri(newsId, uri)

        // 未指定 jumpType 且明确是新闻文章类型或带有回复id时，直接打开详情
        if (TextUtils.isEmpty(jumpTarget) && ("0" == articleType ||
                replyId != null && replyId.length != 0)) {
            // For "?replyId=12" with no jumpType the detail page opens even without an article
            // type, so `articleType` can reach `openNewsDetail` as null.
            openNewsDetail(articleType, uri)
            // Success carries no Intent because the target is already written into the request by
            // `setSchemeOverride`.
            callback.onSuccess(null)
        } else {
            if (DeviceBrandUtil.isEnabled()) {
                if (!ChannelModelResolver::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // The lookup may give null, and so may `findChannelModel`; both end in the warning
                // branch below.
                val channelModelResolver = Services.get(ChannelModelResolver::class.java, "_default_impl_", null)
                val channelModel = channelModelResolver?.findChannelModel(channelId)
                if (channelModel != null) {
                    // The pass-through entry must be a HashMap or absent, or the cast throws; the
                    // cancelled flag is passed on as the text "true" or "false".
                    chain.interceptWith(ItemPrefetcher(
                        request.extraMap["passThroughParams"] as HashMap<String, String>?,
                        newsId,
                        request.rawUri,
                        channelId,
                        channelModel,
                        (request.isCancelled).toString()
                    ), null, callback)
                } else {
                    LogUtils.logWarn("[car]-AsyncArticleTypeUriProcessor", "channelModel is empty")
                    // Nothing is prefetched here, but success is still signalled so the caller is
                    // not left waiting.
                    callback.onSuccess(null)
                }
            } else {
                // The parsed type replaces the raw query value; when it is null no type-specific
                // redirect is added.
                articleType = NewsJumpParser.getArticleType(uri)
                if (articleType != null) {
                    //获取articleType相应路由，重定向
                    ArticleTypeRouter.getInstance().redirect(chain, request, uri, newsId, articleType, channelId)
                }
                // Added whether or not a redirect ran, so `FullNewsPrefetcher` is always
                // intercepted in this branch and owns the callback.
                chain.interceptWith(FullNewsPrefetcher(
                    request.extraMap["passThroughParams"] as HashMap<String, String>?,
                    newsId,
                    request.rawUri,
                    channelId,
                    (request.isCancelled).toString()
                ), null, callback)
            }
        }
        return true
    }

    /**
     * 打开新闻详情
     */
    private fun openNewsDetail(articleType: String?, uri: Uri) {
        // Falls back to 0 when iscomment is absent, as passed to `parseIntOr`.
        val shouldShowComment = StringUtil.parseIntOr(uri.getQueryParameter("iscomment"), 0)
        val jumpTab = uri.getQueryParameter("jumptab")
        val xTraceId = uri.getQueryParameter("xtraceid")
        val xTraceInfo = uri.getQueryParameter("xtraceinfo")
        val jumpOp = uri.getQueryParameter("op")
        val dstLandingPageType = uri.getQueryParameter("landing_page_type")
        Services.instance()
        // Any query value that is missing is reported as null.
        Services.get(RedirectTracker::class.java)?.reportRedirect(
                2, newsId, "示例应用", request.rawUri, channelId,
                uri.toString(), shouldShowComment,
                jumpTab, xTraceId, xTraceInfo, jumpOp, dstLandingPageType
        )
        // A cancelled request records start article type "0" and gets detail_page_type 2 below;
        // otherwise it is 3.
        if (request.isCancelled) {
            StartFromManager.setStartArticleType("0")
        }

        // Mutates the shared request in place; the scheme override applied last routes it by the
        // render key built from `articleType`.
        request.putString("news_id", newsId)
                .putString("scheme_from", request.rawUri)
                .putInt("detail_page_type", if (request.isCancelled) 2 else 3)
                .putString("landing_page_type", dstLandingPageType)
                .putString("scheme_param", uri.toString())
                .putSerializable("news_jump_target", NewsJumpTarget.NEWS_DETAIL)
                .setSchemeOverride(ItemClassifier.buildRenderKey(0, articleType))
    }
}
