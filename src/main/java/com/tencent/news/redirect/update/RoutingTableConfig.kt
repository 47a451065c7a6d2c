/*
 * Reads the routing table from the wuwei_ww_routing_table config as RouteItem rows. Once the
 * config is resolved, each row is registered with DefaultRouterComponent. Registration uses the
 * row's key, component and type, plus a FirstRouteSelector that picks the first candidate when a
 * route has several.
 */
package com.tencent.news.redirect.update

import androidx.annotation.VisibleForTesting
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "wuwei_ww_routing_table", batchLoad = true)
@VisibleForTesting
open class RoutingTableConfig : BaseWuWeiConfig<RoutingTableConfig.RouteItem>() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19797, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onConfigResolved() {
        val redirector = PatchRedirectCenter.getRedirector(19797, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        // The log prints every row, or "null" when no data was resolved.
        LogUtils.logInfo("Router", "updateRoutingTable, " + data?.toTypedArray()?.contentToString())
        data?.forEach {
            // Each row gets its own selector instance; with null data nothing is registered.
            DefaultRouterComponent.register(it.key, it.component, it.type, FirstRouteSelector())
        }
    }

    /**
     * type is 1 unless a value is given.
     */
    data class RouteItem(val key: String, val component: String, val type: Int = 1) : BaseWuWeiConfig.WuWeiConfigRow()

    /**
     * 路由有多个候选时取第一个
     */
    class FirstRouteSelector : CandidateSelector {
        init {
            val redirector = PatchRedirectCenter.getRedirector(19796, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun getResult(candidates: List<ComponentCandidate?>?, request: ComponentRequest?, mainScheme: Int): ComponentCandidate? {
            val redirector = PatchRedirectCenter.getRedirector(19796, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, candidates, request, mainScheme) as ComponentCandidate?
            }
            // A null or empty list, or a null first entry, makes !! throw a NullPointerException
            // instead of returning null.
            return candidates?.firstOrNull()!!
        }
    }
}
