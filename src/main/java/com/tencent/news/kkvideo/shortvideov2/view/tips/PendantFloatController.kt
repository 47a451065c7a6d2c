/*
 * Connects the list adapter to a single floating pendant view. Constructing the controller
 * registers it as the adapter's PendantView service. The first setData call lazily creates a
 * full-size CommonPendantFloatView and adds it to the window, and every other call forwards to
 * that view. Until the view exists, each forwarded call does nothing.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.view.View
import android.view.ViewGroup
import com.tencent.news.ItemViewTypes
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.usergrowth.view.CommonPendantFloatView
import com.tencent.news.utils.view.ViewUtils

class PendantFloatController(manager: BaseShortVideoManager) : PendantView {

    private var floatView: CommonPendantFloatView? = null

    init {
        manager.getListAdapter()?.registerService(PendantView::class.java, this)
    }

    override fun cancelHideWebViewTask() {
        floatView?.cancelHideWebViewTask()
    }

    override fun maybeShowPosterAfterHidingH5() {
        floatView?.maybeShowPosterAfterHidingH5()
    }

    override fun setData(position: View?, itemView: View, config: PendantConfig) {
        if (floatView == null) {
            var container = ViewUtils.getWindowDecorView(itemView.context)
            // Prefers the tab entrance float container inside the decor view and falls back to the
            // decor view itself; if neither is found, floatView stays null and the next setData
            // tries again.
            val tabContainer = container?.findViewById<ViewGroup>(ItemViewTypes.float_tab_entrance_container)
            if (tabContainer != null) {
                container = tabContainer
            }
            if (container != null) {
                floatView = CommonPendantFloatView(itemView.context).also {
                    container.addView(
                        it,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
        }
        floatView?.setData(position, itemView, config)
    }

    override fun display() {
        floatView?.display()
    }
}
