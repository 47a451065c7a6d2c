/*
 * Builds the "common_title_bar" title bar in two steps. createViewModel wraps a
 * CommonTitleBarWidget in a StructTitleBarComponent, and createWidgetView then pairs that view
 * model with a new StructTitleBar view.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.widget.StructTitleBar
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.core.page.model.CommonTitleBarWidget
import kotlinx.coroutines.flow.Flow

@TitleBarWidgetType("common_title_bar")
class CommonTitleBarAdapter : StructTitleBarFactory {
    override fun createViewModel(
        hostContext: WidgetHostContext,
        widget: com.tencent.news.core.page.model.StructWidget,
        stateFlow: Flow<StructTitleBarState>?,
    ): ComponentViewModel<WidgetIntent, StructTitleBarState, Any>? {
        // Any other widget type gives null, which in turn makes createWidgetView return null.
        val titleBarWidget = widget as? CommonTitleBarWidget ?: return null
        return StructTitleBarComponent(
            state = StructTitleBarState(widget = titleBarWidget),
            host = hostContext,
        )
    }

    override fun createWidgetView(
        hostContext: WidgetHostContext,
        view: View?,
        viewModel: ComponentViewModel<WidgetIntent, StructTitleBarState, Any>?,
    ): StructTitleComponent? {
        if (viewModel == null) return null
        // The view argument is not reused; each call creates a new StructTitleBar from the host's
        // context.
        return StructComponentTitleBar(StructTitleBar(hostContext.context), hostContext, viewModel)
    }
}
