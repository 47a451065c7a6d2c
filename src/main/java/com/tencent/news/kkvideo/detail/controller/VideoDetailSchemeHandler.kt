/*
 * Intercepts detail routes only for push landings with feed mode enabled, or for mixed landing
 * page types.
 */
package com.tencent.news.kkvideo.detail.controller

import com.tencent.news.kkvideo.utils.ComponentRouteInterceptor
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.component.request.ComponentRequest

@Service
class VideoDetailSchemeHandler : ComponentRouteInterceptor {
    override fun handleRequest(url: String?, request: ComponentRequest?): Boolean {
        // The scheme source comes from url first, then the "scheme_from" extra, then the raw URI.
        val schemeFrom = url ?: request?.extras?.getString("scheme_from") ?: request?.rawUri
        return isPushLanding(schemeFrom) || isMixedLandingType(request?.extras?.getString("landing_page_type"))
    }
}
