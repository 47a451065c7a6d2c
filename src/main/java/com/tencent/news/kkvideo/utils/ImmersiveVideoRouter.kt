/*
 * Decides whether a routed video request opens the immersive page. shouldJumpImmersive reads the
 * source, target item and force flag from the request and passes them to checkImmersiveRoute. For
 * article types 4 and 118, that method first lets a ComponentRouteInterceptor service veto the
 * route, then chooses immersive for type 4 when tryJumpImmersive agrees, for every type 118, or
 * when forced from a source that is not push or third party.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.landing.isPushOrThirdParty
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services

// 沉浸式视频路由 判断视频是否需要跳转到沉浸式页面.

private const val TAG = "ImmersiveVideoRouter"

/**
 * 检查是否显示沉浸式页面.
 */
fun shouldJumpImmersive(request: ComponentRequest?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26182, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(
            1.toShort(), request
        ) as Boolean
    } else {
        // 来源.
        val from = request?.extras?.getString("scheme_from")
            ?: request?.rawUri?.let { android.net.Uri.parse(it).getQueryParameter("from") }
        // 目标.
        val item = request?.extras?.get("com.tencent.news.detail") as? Item
        // 是否强制跳转沉浸式.
        val forceJumpImmersive = request?.extras?.getBoolean("video_force_enter_new_detail", false).isTrue()

        LogFacade.error(TAG, "check is show like tab2: $from, $forceJumpImmersive, ${item?.articletype}")
        // from is taken from scheme_from first and falls back to the raw URI's from query
        // parameter; the item comes from the com.tencent.news.detail extra.
        return checkImmersiveRoute(request, from, forceJumpImmersive, item)
    }
}

/**
 * 检查是否需要进入沉浸式详情页.
 * @param from             路由来源
 * @param forceJumpImmersive   是否强制跳转沉浸式页
 */
fun checkImmersiveRoute(request: ComponentRequest?, from: String?, forceJumpImmersive: Boolean, item: Item?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26182, 3.toShort())
    if (redirector != null) {
        return redirector.redirect(
            3.toShort(), *arrayOf<Any?>(request, from, forceJumpImmersive, item)
        ) as Boolean
    } else {
        // Only types 4 and 118 consult the service; if it handles the request, the route returns
        // false before any immersive check.
        if (ItemClassifier.isArticleType4(item) || ItemClassifier.isArticleType118(item)) {
            // Throws IllegalArgumentException unless ComponentRouteInterceptor is declared as an
            // interface.
            if (!ComponentRouteInterceptor::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            val componentRouteInterceptor =
                Services.get(ComponentRouteInterceptor::class.java, "_default_impl_", null)
            val intercept = componentRouteInterceptor?.handleRequest(from, request).isTrue()
            if (intercept) return false
        }
        // Because of the && order, tryJumpImmersive and its disable_data_preload side effect run
        // only for type 4 items. Example: a type 4 item from "push" fails here and falls through
        // to the force-flag check.
        return if (ItemClassifier.isArticleType4(item) && tryJumpImmersive(request, from)) {
            true
        } else if (ItemClassifier.isArticleType118(item)) {
            LogFacade.error(TAG, "smallVideo to immersive")
            true
        } else if (forceJumpImmersive && !isPushOrThirdParty(from)) {
            LogFacade.error(TAG, "force show not landing like tab2")
            true
        } else {
            false
        }
    }
}

/**
 * 尝试是否需要进行沉浸式页面.
 */
fun tryJumpImmersive(
    request: ComponentRequest?,
    from: String?
): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26182, 5.toShort())
    if (redirector != null) {
        return redirector.redirect(
            5.toShort(), request, from
        ) as Boolean
    } else {
        val isJumpImmersive = isJumpImmersiveVideo(from, request) //判断是否跳转沉浸式

        // Preload is disabled only on requests that go immersive; a null request still returns the
        // decision.
        if (isJumpImmersive && request != null) {
            //转化成沉浸式后关闭预加载
            request.putBoolean("disable_data_preload", true)
        }
        return isJumpImmersive
    }
}

/**
 * 跳转沉浸式判断.
 * @param from 来源
 * @param request 请求
 */
fun isJumpImmersiveVideo(from: String?, request: ComponentRequest?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26182, 6.toShort())
    if (redirector != null) {
        return redirector.redirect(
            6.toShort(), from, request
        ) as Boolean
    } else {
        // fromFullNews only feeds the log; the result depends on from and, for weixin, on the via
        // extra.
        val fromFullNews =
            request?.extras?.getBoolean("request_from_fullnews", false)
        LogFacade.error(TAG, "isJumpImmersiveVideo: from: $from, from full news: ${fromFullNews.isTrue()}")
        // Both comparisons ignore case. For example, from "push" gives false, "weixin" with via
        // "wxplugin" gives false, and null or any other source gives true.
        return if ("weixin".equals(from, ignoreCase = true)) {
            !isWeixinViaPlugin(request)
        } else {
            !"push".equals(from, ignoreCase = true)
        }
    }
}

/**
 * 是否为微信插件入口
 */
fun isWeixinViaPlugin(request: ComponentRequest?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26182, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(
            2.toShort(), request
        ) as Boolean
    } else {
        // A null request, or a via extra other than exactly "wxplugin" (case-sensitive), gives
        // false.
        if (request == null) return false
        val via = request.extras.getString("via")
        LogFacade.error(TAG, "via: $via")
        return "wxplugin" == via
    }
}
