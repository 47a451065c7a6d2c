/*
 * Implements PendantShowHelper as a routed service that shows a pendant float over an activity
 * window by requesting a PENDANT overlay, and removes that float when its page is opened. One
 * overlayItem field holds the latest request. Both showPendant and openPage cancel and clear it
 * first, so this instance never keeps two requests. The float is found in the decor view by
 * GrowthViewIds.pendantFloatView. The floatViewId tag that PendantDisplayTask stores on it tells
 * openPage which float to remove.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.overlay.OverlayEnv
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayType
import com.tencent.news.usergrowth.api.interfaces.PendantShowHelper
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.usergrowth.api.interfaces.SafeRemovableView
import com.tencent.news.usergrowth.view.CommonPendantFloatView
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.ViewUtils

@Service(service = PendantShowHelper::class)
class CommonPendantFloatViewControllerImpl : PendantShowHelper {
    /**
     * This field is replaced by every showPendant call and set to null by openPage, so an older
     * request is cancelled before a new one starts.
     */
    private var overlayItem: OverlayRequest? = null

    override fun showPendant(
        context: Context,
        logicRootView: View?,
        type: PendantSourcePageType,
        pageIdentifier: String,
        tab: String,
        floatViewId: String,
        channel: String?
    ) {
        overlayItem?.cancel()
        overlayItem = null
        // A context that is not a ComponentActivity is logged and skipped, and nothing is left
        // pending because the request was already cleared.
        if (context !is ComponentActivity) {
            LogUtils.logWarn("CommonPendantController", "context must be an instance of ComponentActivity, but is one of ${context::class.java.name}")
            return
        }
        val decorView: ViewGroup = ViewUtils.getWindowDecorView(context) ?: return
        // If this window already holds a float view, the method stops here, so a second pendant is
        // never stacked on it.
        if (PendantViewHelper.hasFloatView(decorView)) return

        val container = PendantViewHelper.resolveContainer(decorView, pageIdentifier)
        // A null channel falls back to pageIdentifier here, while setChannel below gets the raw
        // value. The params put here are read back by PendantDisplayTask, and the filter only
        // passes requests whose scene is "news_care_bottom".
        overlayItem = OverlayEnv.createAttached(
            type = OverlayType.PENDANT,
            channel = channel ?: pageIdentifier,
            parent = container,
            context = context
        )
            .setTab(tab)
            .putParam("logicRootView", logicRootView)
            .putParam("pageIdentifier", pageIdentifier)
            .putParam("floatViewId", floatViewId)
            .setChannel(channel)
            .setFilter { request, _ -> request.scene == "news_care_bottom" }
            .show()
    }


    override fun openPage(context: Context, floatViewId: String) {
        overlayItem?.cancel()
        overlayItem = null
        val decorView = ViewUtils.getWindowDecorView(context)
        if (decorView == null) {
            return
        }
        val floatView = decorView.findViewById<View>(GrowthViewIds.pendantFloatView)
        if (floatView !is SafeRemovableView) {
            return
        }
        // Only the float tagged with this id is removed: a float tagged "a" stays when openPage is
        // called with "b".
        if (floatViewId != floatView.getTag(GrowthViewIds.pendantFloatView)) {
            return
        }
        floatView.safeRemoveView()

    }

    override fun canShowPendant(logicRootView: View?): Boolean {
        // This is true only when the float is a CommonPendantFloatView with a visible poster
        // wrapper. A null or other view yields false.
        return PendantViewHelper.getFloatView(logicRootView).let { it as? CommonPendantFloatView }
            ?.isPosterWrapperVisible().isTrue()
    }
}
