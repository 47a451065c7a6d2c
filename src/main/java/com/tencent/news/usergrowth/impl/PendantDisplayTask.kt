/*
 * Builds and attaches the pendant float once the overlay system chooses to display it. display
 * reads the PendantConfig from configSource and copies justJump into it. It then creates a
 * full-size CommonPendantFloatView tagged with the request's floatViewId, and openPage later
 * compares against that tag. The float's callback removes the pendant, records the display with
 * the host and asks the dispatcher to show the config bean.
 */
package com.tencent.news.usergrowth.impl

import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.usergrowth.api.interfaces.PendantShowHelper
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.usergrowth.view.CommonPendantFloatView
import com.tencent.news.utils.view.ViewUtils

class PendantDisplayTask(
    val configSource: OverlayPayload<PendantConfig>,
    val configBinding: BaseOverlayTask<PendantConfig>,
    private val container: ViewGroup,
    val params: OverlayRequest,
    private var justJump: Boolean
) : OverlayDisplayable {
    override fun display(): Boolean {
        val data = configSource.value
        val floatViewId = params.getParam<String>("floatViewId").orEmpty()
        val context = params.context
        val floatView = CommonPendantFloatView(context).apply {
            id = GrowthViewIds.pendantFloatView
            val logicRootView: View? = params.getParam<View>("logicRootView")
            // This writes justJump onto the shared config object before setData reads it.
            data.justJump = justJump
            setData(logicRootView, data) {
                // The callback runs in a fixed order: it removes this float through openPage, then
                // records the overlay as shown, then dispatches the bean.
                Services.get(PendantShowHelper::class.java)
                    ?.openPage(context, floatViewId)
                params.host.record(configBinding.createRecord(configSource), true)
                params.dispatcher.showOverlay(configSource.bean)
            }

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setTag(GrowthViewIds.pendantFloatView, floatViewId)
        }
        ViewUtils.addViewSafely(container, floatView)
        // The method returns true whatever addViewSafely did.
        return true
    }
}
