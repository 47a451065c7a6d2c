/*
 * Builds ComponentRequests from an intent, a uri, a routable item or a full-news key. Intent and
 * uri inputs go through createRequest, which converts deep links to the app's own scheme. When
 * another app can handle the uri, createRequest returns an OuterJumpComponentRequest with no
 * interceptors. Every other request gets addCommonInterceptors, which appends the item-route and
 * report interceptors and sets NewsDetailActivity as the default component. It also sets a
 * fallback condition and adds a post listener that reports a router_fallback event.
 */
package com.tencent.news.qnrouter.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.log.AsyncLogger
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.base.RouteRequestFactory
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.FullNewsRequest
import com.tencent.news.qnrouter.item.ItemComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.LogUtils

object RequestFactory {

    fun addCommonInterceptors(request: ComponentRequest) {
        // The fallback condition is true only when the extras hold an Item under
        // com.tencent.news.detail whose articleType is not blank. A missing item or a blank type
        // gives false. The post listener reports on the outer request, not on its own parameter.
        request.appendInterceptor(com.tencent.news.qnrouter.component.request.InterceptorFactoryRegistry.createChain("item_route_interceptor"))
            .appendInterceptor(com.tencent.news.qnrouter.component.request.InterceptorFactoryRegistry.createChain("common_report_interceptor"))
            .setComponentListener(
                ComponentCandidate.createDefault(
                    "com.tencent.news.ui.NewsDetailActivity",
                    true,
                    1
                )
            )
            .setFallbackCondition { req ->
                (req.extras["com.tencent.news.detail"] as? Item)?.articleType.isNullOrBlank().not()
            }
            .addPostListener { _, _ ->
                reportHitFallback(request)
            }
    }

    /**
     * The interceptors for a routing key are appended only when the registry returns some. A null
     * routingKey is looked up as an empty string.
     */
    fun addRoutingInterceptors(item: IRoutableItem, request: ComponentRequest) {
        DefaultRouterComponent.getInterceptors(item.routingKey.orEmpty())
            ?.let {
                request.appendInterceptors(it)
            }
    }

    private fun createRequest(
        context: Context,
        intent: Intent?,
        uri: Uri?,
        hostPackage: String?
    ): ComponentRequest {
        // When an intent is given its data is used; if that data is null, the uri argument is used
        // instead, and fromIntent passes that argument as null.
        var targetUri = (if (intent == null) uri else intent.data) ?: uri
        val originUri = targetUri
        targetUri = DeepLinkJumpUtil.convertToQqNewsUri(originUri)
        // The external check uses the unconverted uri. A uri that another app opens is therefore
        // passed on unchanged and skips all interceptors.
        if (UriJumpHelper.isExternalUri(originUri)) {
            return OuterJumpComponentRequest(context, originUri, hostPackage)
        }
        val request = if (intent != null) {
            intent.data = targetUri
            RouteRequestFactory.fromIntent(context, intent, hostPackage)
        } else {
            // If conversion returns null the original uri is used. With no intent and a null uri,
            // the !! throws here.
            RouteRequestFactory.fromUri(context, targetUri ?: originUri!!)
        }
        LogUtils.logInfo("Router", "scheme:${request.uri}")
        // The unconverted uri is kept as a custom value only when conversion changed it.
        if (targetUri != originUri) {
            request.putCustom("originUri", originUri!!)
        }
        addCommonInterceptors(request)
        return request
    }

    fun fromIntent(context: Context, intent: Intent, hostPackage: String?): ComponentRequest {
        return createRequest(context, intent, null, hostPackage)
    }

    fun fromUri(context: Context, uri: Uri?): ComponentRequest {
        return createRequest(context, null, uri, null)
    }

    fun fromItem(context: Context, item: IRoutableItem): ComponentRequest {
        // Routing-key interceptors are appended before the common ones, so they come first in the
        // chain.
        val request: ComponentRequest = ItemComponentRequest(context, item)
        addRoutingInterceptors(item, request)
        addCommonInterceptors(request)
        return request
    }

    fun createFullNewsRequest(
        context: Context,
        key: String,
        action: String
    ): FullNewsRequest {
        return FullNewsRequest(
            context,
            null,
            key,
            action
        ).also { request ->
            addCommonInterceptors(request)
        }
    }

    /**
     * Returns without reporting when the extras hold no Item. Otherwise it logs asynchronously and
     * sends router_fallback with the article type, id and raw uri, using empty strings in place of
     * nulls.
     */
    private fun reportHitFallback(request: ComponentRequest) {
        val item = request.extras["com.tencent.news.detail"] as? Item ?: return
        AsyncLogger.logWarnAsync("RouterFallback") {
            "跳转到兜底页面：${ItemStaticMethod.getDebugStr(item)}"
        }
        Services.get(ReportDispatcher::class.java)
            ?.reportEvent(
                "router_fallback",
                mapOf(
                    "target_page" to item.articleType.orEmpty(),
                    "article_id" to item.id.orEmpty(),
                    "page_start_from" to request.rawUri.orEmpty()
                )
            )
    }
}
