/*
 * Shows or hides a RefreshIndicatorView from RefreshIndicatorState and reports its clicks to the
 * video-report EventCollector. Rendering passes the icon state to the base title-bar component
 * first, then sets visibility from showLoading.
 */
package com.tencent.news.arch.page.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.widget.SimpleTitleBarWidgetComponent
import com.tencent.news.arch.struct.widget.StatefulWidget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.focus.view.RefreshIndicatorView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RefreshIndicatorWidget2(
    view: RefreshIndicatorView,
    hostContext: WidgetHostContext,
    viewModel: ComponentViewModel<WidgetIntent, RefreshIndicatorState, Any>
): SimpleTitleBarWidgetComponent<RefreshIndicatorView, RefreshIndicatorState>(
    view,
    hostContext,
    viewModel
), StatefulWidget<RefreshIndicatorState> {
    val indicatorView: RefreshIndicatorView = view

    init {
        indicatorView.setOnClickListener { view1: View ->
            onIndicatorClick(
                view1
            )
        }
    }

    override fun renderState(state: RefreshIndicatorState) {
        applyState(state)
    }

    fun applyState(state: RefreshIndicatorState) {
        // Base rendering handles the icon state; visibility is set afterwards from showLoading,
        // and GONE also frees the layout space.
        super.renderState(state)
        indicatorView.setVisibility(if (state.showLoading) View.VISIBLE else View.GONE)
    }

    companion object {
        /**
         * Only reports the click to EventCollector, before and after the click notification; it
         * does not start a refresh itself.
         */
        fun onIndicatorClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
