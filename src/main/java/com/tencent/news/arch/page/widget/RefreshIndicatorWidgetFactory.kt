/*
 * Registers the refresh_indicator action button and builds both its controller and its view.
 * createViewModel returns a RefreshIndicatorController. createWidgetView needs that model back,
 * and wraps a new RefreshIndicatorView in a RefreshIndicatorWidget2 together with the host context
 * and the model.
 */
package com.tencent.news.arch.page.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.widget.ActionButtonComponent
import com.tencent.news.arch.struct.widget.ActionButtonWidgetType
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.arch.struct.widget.StatefulWidget
import com.tencent.news.core.page.model.RefreshIndicatorWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.focus.view.RefreshIndicatorView
import com.tencent.news.utils.other.AccessibilityFocusUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Suppress("UNUSED")
@ActionButtonWidgetType("refresh_indicator")
class RefreshIndicatorWidgetFactory : ActionButtonComponent<RefreshIndicatorState, Any> {

    override fun createViewModel(
        context: WidgetHostContext,
        widget: StructWidget,
        upstream: Flow<RefreshIndicatorState>?
    ): ComponentViewModel<WidgetIntent, RefreshIndicatorState, Any> {
        // A wrong widget type falls back to a default RefreshIndicatorWidget, and a missing
        // upstream falls back to an empty flow, so creation never throws on a mismatch.
        return RefreshIndicatorController(
            host = context,
            indicatorWidget = widget as? RefreshIndicatorWidget ?: RefreshIndicatorWidget(),
            intents = upstream ?: emptyFlow(),
        )
    }

    override fun createWidgetView(
        hostContext: WidgetHostContext,
        parent: View?,
        model: ComponentViewModel<WidgetIntent, RefreshIndicatorState, Any>?
    ): StatefulWidget<RefreshIndicatorState>? {
        // Without a model there is nothing to bind, so no view is created and the caller gets
        // null.
        val viewModel = model ?: return null
        val indicatorView = RefreshIndicatorView(hostContext.context).apply {
            // Passes the view and its spoken refresh label to the accessibility helper right after
            // construction.
            AccessibilityFocusUtils.announceText(this, "刷新")
        }
        // The wrapper receives the model as a plain ComponentViewModel, so any model with this
        // state type is accepted here, not only RefreshIndicatorController.
        return RefreshIndicatorWidget2(indicatorView, hostContext, viewModel)
    }
}
