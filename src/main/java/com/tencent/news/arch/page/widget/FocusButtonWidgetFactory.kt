/*
 * Registers the focus button under the "focus_btn" action-button type and builds its view model
 * and view. The view model is a FocusButtonStateHolder over the widget data; the view is a
 * CustomFocusBtn wrapped in a FocusButtonWidget that shares that view model.
 */
package com.tencent.news.arch.page.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.widget.ActionButtonWidgetType
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.arch.struct.widget.ActionButtonComponent
import com.tencent.news.core.page.model.FocusBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.utils.other.AccessibilityFocusUtils
import kotlinx.coroutines.flow.Flow

@ActionButtonWidgetType("focus_btn")
class FocusButtonWidgetFactory : ActionButtonComponent<FocusButtonState, Any> {
    
    override fun createViewModel(
        hostContext: WidgetHostContext,
        data: StructWidget,
        flow: Flow<FocusButtonState>?
    ): ComponentViewModel<WidgetIntent, FocusButtonState, Any> {
        // The incoming flow is not used, and data must be a FocusBtnWidget, or the cast throws
        // ClassCastException.
        return FocusButtonStateHolder(hostContext, data as FocusBtnWidget)
    }

    override fun createWidgetView(
        hostContext: WidgetHostContext,
        parentView: View?,
        viewModel: ComponentViewModel<WidgetIntent, FocusButtonState, Any>?
    ): FocusButtonWidget? {
        // Without a view model, no view is created.
        val safeViewModel = viewModel ?: return null
        val view = CustomFocusBtn(hostContext.context)
        AccessibilityFocusUtils.setContentDescription(view, "关注")
        return FocusButtonWidget(view, hostContext, safeViewModel)
    }
}
