/*
 * Rewrites route codes to page paths through two lookup tables. rewriteRoute always uses routeMap,
 * while rewriteRouteWithVisitorFlag acts only when the request's extras mark a visitor-mode jump,
 * then uses visitorRouteMap and also records the result as the request's scheme override. In both,
 * a hit clears the host override and a miss returns the input unchanged.
 */
package com.tencent.news.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 访客模式下的路由改写。
 */
object VisitorModeRouter {
    /**
     * E.g. "4" maps to "/privacy_web_item_page" here, and "118" is absent.
     */
    @JvmField
    val routeMap: Map<String, String> = object : LinkedHashMap<String, String>() {
        init {
            put("0", "/visitor_mode/detail")
            put("1", "/visitor_mode/detail")
            put("4", "/privacy_web_item_page")
            put("5", "/privacy_web_item_page")
            put("116", "/privacy_web_item_page")
        }
    }

    /**
     * Starts as a copy of routeMap, then overrides "4" to "/visitor_mode/detail" and adds "118";
     * later changes to routeMap do not reach this copy.
     */
    @JvmField
    val visitorRouteMap: HashMap<String, String> = object : HashMap<String, String>(routeMap) {
        init {
            put("4", "/visitor_mode/detail")
            put("118", "/visitor_mode/detail")
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(14670, 1)
        redirector?.redirect(1, this)
    }

    fun rewriteRoute(
        from: String?,
        componentRequest: ComponentRequest?
    ): String? {
        val redirector = PatchRedirectCenter.getRedirector(14670, 2)
        if (redirector != null) {
            return redirector.redirect(2, this, from, componentRequest) as String?
        }
        if (from == null) {
            return from
        }
        val to = routeMap.get(from)
        if (to != null) {
            // Clearing the host override only on a hit lets an unmapped code keep any host it was
            // given.
            componentRequest?.setHostOverride(null)
        }
        return to ?: from
    }

    fun rewriteRouteWithVisitorFlag(
        from: String?,
        componentRequest: ComponentRequest?
    ): String? {
        val redirector = PatchRedirectCenter.getRedirector(14670, 3)
        if (redirector != null) {
            return redirector.redirect(3, this, from, componentRequest) as String?
        }
        if (componentRequest == null) {
            return from
        }
        // Without the visitor flag the code is returned untouched and the request is not modified.
        if (!isVisitorModeJump(componentRequest)) {
            return from
        }
        if (from == null) {
            return null
        }
        val to = visitorRouteMap.get(from)
        if (to != null) {
            componentRequest.setHostOverride(null)
        }
        // The scheme override is set even on a miss, to the unchanged input; e.g. "7" sets the
        // override to "7".
        componentRequest.setSchemeOverride(to ?: from)
        return to ?: from
    }

    fun isVisitorModeJump(componentRequest: ComponentRequest): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(14670, 4)
        if (redirector != null) {
            return redirector.redirect(4, this, componentRequest) as Boolean
        }
        return componentRequest.extras.getBoolean("visitor_mode_scheme_jump")
    }
}
