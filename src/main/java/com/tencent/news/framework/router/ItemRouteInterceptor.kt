/*
 * Intercepts router requests that carry an Item under the detail extra key and prepares them
 * before they continue down the chain. Requests without an item pass straight through. For item
 * requests, handleRequest may cancel routing with a toast or a jump to the reply editor. Otherwise
 * it rewrites the scheme for visitor and privacy state, fills the extras with landing page,
 * performance, jump target and source page data, starts a detail preload, notifies Hippy and
 * finally calls chain.next.
 */
package com.tencent.news.framework.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.chain.Chain
import com.tencent.news.config.VisitorModeRouter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.kkvideo.detail.data.VideoDataCallback
import com.tencent.news.kkvideo.utils.isWeixinViaPlugin
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.performance.VideoDetailTimer
import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.item.ItemComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.qnrouter.utils.DetailActivityResolver
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.startup.SplashIconSource
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.ui.AbsDetailActivity
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.ImplNameApi

/**
 * Registered as an intent processor for the target item_route_interceptor.
 */
@IntentProcessor(target = ["item_route_interceptor"])
class ItemRouteInterceptor : IntentInterceptor() {

    /**
     * Every exit either calls chain.next with the incoming intent or chain.error with
     * RouterException 700 "cancel". The two cancel checks come before scheme rewriting and
     * preloading, so a cancelled request never reaches them.
     */
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        val bundle = request.extras
        val item = bundle.getParcelable<Item>("com.tencent.news.detail")
        val detailChannelId = bundle.getString("com.tencent_news_detail_chlid")
        val newsDetail = bundle.getString("com.tencent.news.newsdetail")
        val listItem = bundle.getString("com.tencent_news_list_item")
        // Without an Item there is nothing to prepare, so the request continues unchanged.
        if (item == null) {
            chain.next(intent)
            return
        }
        val originIntent: Intent? = request.originIntent
        // The origin intent's data URI is preferred and the request URI is the fallback; data may
        // still be null.
        val data: Uri? = if (originIntent?.data != null) originIntent.data else request.uri
        // A parse failure, such as an opaque URI on which getQueryParameter throws, is swallowed
        // and the landing page type is skipped.
        try {
            val landingPageType: String? = data?.getQueryParameter("landing_page_type")
            if (!landingPageType.isNullOrBlank()) {
                // The value is stored on the item and in the request extras; preloadDetail later
                // looks for this key in bundle.
                item.putExtraDataParcel("landing_page_type", landingPageType)
                request.extras.putString("landing_page_type", landingPageType)
            }
        } catch (throwable: Throwable) {
        }
        val tip: String? = ItemClassifier.getQuestionAuditTip(item)
        // Only ItemComponentRequest routes are stopped by an audit tip: the toast is shown with
        // duration 0 and routing fails with error 700.
        if (isItemRequest(request) && !tip.isNullOrEmpty()) {
            ToastHelper2.getInstance().showWithDuration(tip, 0)
            chain.error(RouterException(700, "cancel"))
            return
        }
        // Style type 6 items open the reply editor instead of a detail page when QaReplyEditorApi
        // is available; routing is cancelled either way.
        if (isItemRequest(request) && ItemClassifier.isStyleType6(item)) {
            val api: QaReplyEditorApi? = Services.get(QaReplyEditorApi::class.java)
            if (api != null) {
                api.gotoReplyEditor(item.qaInfo.questionTitle, item.qaInfo.questionId, item.id, true)
            }
            chain.error(RouterException(700, "cancel"))
            return
        }
        // The visitor-mode scheme rewrite applies only to item requests whose context has agreed
        // to privacy, while the visitor flag rewrite below runs for every request.
        if (isItemRequest(request) && checkPrivacyAllowed(request)) {
            request.setSchemeOverride(VisitorModeRouter.rewriteRoute(item.routingKey, request))
        }
        VisitorModeRouter.rewriteRouteWithVisitorFlag(item.routingKey, request)
        // The resolved activity name drives both the video timer check and the splash source check
        // below.
        val activityName: String = DetailActivityResolver.resolveDetailActivity(detailChannelId, item, request)
        // This is a case-insensitive substring match: the timer starts when the name reported by
        // ImplNameApi contains the resolved activity name.
        if (Services.call(ImplNameApi::class.java).getImplName().contains(activityName, true)) {
            VideoDetailTimer.recordStart(item)
        }
        // Article type 118 opened through the WeChat plugin gets defaut_play_next from the client
        // experiment switch.
        if ("118" == item.articletype && isWeixinViaPlugin(request)) {
            request.putBoolean("defaut_play_next", ClientExpHelper.isWxPluginImmersiveOrderPlayOn())
        }
        initPagePerformance(bundle, request, item)
        // This block is skipped when the request is already cancelled, but the performance info
        // above has still been recorded.
        if (!request.isCancelled) {
            try {
                // If the class cannot be loaded, the exception is swallowed and the splash source
                // stays unset.
                if (AbsDetailActivity::class.java.isAssignableFrom(Class.forName(activityName)) || BaseDetailFragment::class.java.isAssignableFrom(
                        Class.forName(activityName)
                    )
                ) {
                    SplashIconSource.setSource(request.rawUri)
                }
            } catch (exception: Exception) {
            }
            // A jump target supplied by the caller is kept; NEWS_DETAIL is only the default.
            if (request.extras["news_jump_target"] == null) {
                request.putSerializable("news_jump_target", NewsJumpTarget.NEWS_DETAIL)
            }
        }
        // new_from_page records the calling page name only when the request context is a
        // BaseActivity.
        if (request.context is BaseActivity) {
            request.putString("new_from_page", (request.context as BaseActivity).getPageName())
        }
        preloadDetail(item, detailChannelId, newsDetail, listItem, bundle)
        // Article type 209 is rerouted by the item's guest info: scheme 509 when isOM reports
        // true, otherwise 207.
        if ("209" == item.articletype) {
            if (ItemHelper.Helper.getGuestInfo(item).isOM()) {
                request.setSchemeOverride("509")
            } else {
                request.setSchemeOverride("207")
            }
        }
        // Sends receiveNativePush with an empty map to Hippy for every request that reaches this
        // point.
        sendNativePush()
        chain.next(intent)
    }

    /**
     * Creates and starts timing a PagePerformanceInfo only when none is already in the bundle, so
     * an earlier start time is never replaced. A null bundle counts as missing, and a null request
     * simply drops the new info.
     */
    fun initPagePerformance(bundle: Bundle?, request: ComponentRequest?, item: Item?) {
        if (bundle?.getParcelable<PagePerformanceInfo>("page_performance_info") == null) {
            val info = PagePerformanceInfo()
            info.id = ItemStaticMethod.safeGetId(item)
            info.recordStartTime()
            request?.putParcelable("page_performance_info", info)
        }
    }

    fun isItemRequest(request: ComponentRequest): Boolean {
        return request is ItemComponentRequest
    }

    fun checkPrivacyAllowed(request: ComponentRequest): Boolean {
        if (!PrivacyService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // The implementation registered as _default_impl_ is looked up, and its isAgreed answer
        // for the request context decides the result.
        val privacy: PrivacyService? = Services.get(PrivacyService::class.java, "_default_impl_", null)
        return isTrue(privacy?.isAgreed(request.context))
    }

    fun sendNativePush() {
        HippyUtils.dispatchEvent("receiveNativePush", HippyMap())
    }

    /**
     * Starts one of three preloads depending on the kind of item: Weibo image-text, answer, or the
     * general detail preload. Video special or detail items first hand their data to
     * VideoDataCallback. Setting disable_data_preload in the bundle skips everything, including
     * the video timer.
     */
    fun preloadDetail(item: Item, detailChannelId: String?, newsDetail: String?, listItem: String?, bundle: Bundle?) {
        var preRequestIsComment: Int?
        if (isTrue(bundle?.getBoolean("disable_data_preload"))) {
            return
        }
        // Module item type 37 is passed to the general preload as a flag.
        val isModuleType37 = item.getModuleItemType() == 37
        val isVideoSpecialOrDetail = ListItemUtils.isVideoSpecialOrDetail(item)
        val defaultSchemeFrom = ""
        if (isVideoSpecialOrDetail) {
            VideoDetailTimer.recordStart(item)
            // enterFrom stays null without a bundle and defaults to empty with one; errors while
            // reading it are ignored.
            var enterFrom: String? = null
            if (bundle != null) {
                enterFrom = ""
                try {
                    enterFrom = bundle.getString("enter_detail_page_from", "")
                } catch (ignored: Exception) {
                }
            }
            val rawSchemeFrom: String? = bundle?.getString("scheme_from")
            // An empty scheme_from becomes null before it reaches VideoDataCallback.
            val schemeFrom: String? = if (TextUtils.isEmpty(rawSchemeFrom)) null else rawSchemeFrom
            if (isTrue(bundle?.getBoolean("video_force_enter_new_detail", false))) {
                ItemClassifier.setForceEnterVideoLikeTab(item, true)
            }
            // The string "1" under isRelateVideo marks the item as a related video.
            if ("1" == bundle!!.getString("isRelateVideo", "")) {
                item.putExtraData("isRelateVideo", true)
            }
            val videoDataCallback = Services.get(VideoDataCallback::class.java)

            videoDataCallback?.onVideoDataReady(item, enterFrom, detailChannelId, schemeFrom)
        }
        if (item.isImageTextWeiBo) {
            var commentEntry = ""
            try {
                // If any of is_comment, is_bottom_comment or pre_request_is_comment equals 1, the
                // comment entry becomes cmtBtn. Bundle.getInt returns 0 for an absent key, so
                // missing flags leave the entry empty.
                val isComment: Int? = if (bundle != null) bundle.getInt("is_comment") else null
                val isBottomComment: Int? = if (bundle != null) bundle.getInt("is_bottom_comment") else null
                preRequestIsComment = if (bundle != null) bundle.getInt("pre_request_is_comment") else null
                commentEntry = if (((isComment != null && isComment == 1) || ((isBottomComment != null && isBottomComment == 1) || (preRequestIsComment != null && preRequestIsComment == 1)))) "cmtBtn" else ""
            } catch (exception: Exception) {
                LogFacade.errorWithThrowable("NewsItemRouteResolver", "bundle error", exception)
            }
            DetailPagePreloader.getInstance().preloadWeiboDetail(
                item,
                detailChannelId,
                "",
                listItem,
                false,
                false,
                false,
                false,
                commentEntry
            )
        } else if (item.isAnswer) {
            // Answers are preloaded with the item's answer comment and an empty trailing string.
            DetailPagePreloader.getInstance().preloadDetailPage(item, item.getAnswerComment(), detailChannelId, listItem, "")
        } else {
            // scheme_from falls back to the empty default when either the bundle or the key is
            // missing, and landing_page_type may be null.
            DetailPagePreloader.getInstance().preload(
                item,
                detailChannelId,
                newsDetail,
                listItem,
                isModuleType37,
                false,
                false,
                if (bundle != null) bundle.getString("scheme_from") ?: defaultSchemeFrom else defaultSchemeFrom,
                bundle?.getString("landing_page_type")
            )
        }
    }
}
