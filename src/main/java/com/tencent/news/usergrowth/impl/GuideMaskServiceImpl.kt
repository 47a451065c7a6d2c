/*
 * Implements GrowthOverlayHost by forwarding showing, clearing and timed dismissal of the overlay
 * to HotPushGuideMask, one call each. The class holds no state, so any record of which overlay is
 * current lives in HotPushGuideMask.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.guidemask.HotPushGuideMask
import com.tencent.news.usergrowth.api.interfaces.GrowthOverlayHost
import rx.functions.Action0

@Service
class GuideMaskServiceImpl :
    GrowthOverlayHost {

    override fun showOverlay(
        context: Context?,
        container: ViewGroup?,
        source: String?,
        item: Item?,
        uniqueKey: Any?,
        anchorView: View?,
        onDismiss: Action0?
    ) {
        HotPushGuideMask.tryShow(
            context,
            container,
            source,
            item,
            uniqueKey,
            anchorView,
            onDismiss
        )
    }

    override fun updateOverlay(uniqueKey: Any?) {
        // Only the key is forwarded, to clearIfMatches; no new overlay data is passed on this
        // path.
        HotPushGuideMask.clearIfMatches(uniqueKey)
    }

    override fun dismissAfter(delayMs: Long) {
        HotPushGuideMask.scheduleAutoDismiss(delayMs)
    }
}
