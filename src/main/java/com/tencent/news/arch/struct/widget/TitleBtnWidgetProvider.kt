/*
 * Builds the title button widget: createViewModel wraps the TitleBtnWidget in a
 * TitleBtnWidgetStore, and createWidgetView inflates a StructTitleButton and binds it to that
 * store in a StructTitleButtonComponent. createWidgetView reads the widget back through the store,
 * so it needs the view model that createViewModel made.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.arch.ArchLayoutIds
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.view.StructTitleButton
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.TitleBtnWidget
import com.tencent.news.extension.inflateView
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.other.AccessibilityFocusUtils
import kotlinx.coroutines.flow.Flow

@ActionButtonWidgetType("title_btn")
class TitleBtnWidgetProvider : WidgetViewModelFactory<StructTitleButtonComponent, WidgetIntent, TitleBarTitleState, Any> {

    override fun createViewModel(
        hostContext: WidgetHostContext,
        widget: StructWidget,
        intentFlow: Flow<TitleBarTitleState>?,
    ): ComponentViewModel<WidgetIntent, TitleBarTitleState, Any> {
        // The cast requires a TitleBtnWidget; any other StructWidget throws ClassCastException.
        return TitleBtnWidgetStore(hostContext, widget as TitleBtnWidget)
    }

    override fun createWidgetView(
        hostContext: WidgetHostContext,
        view: View?,
        viewModel: ComponentViewModel<WidgetIntent, TitleBarTitleState, Any>?,
    ): StructTitleButtonComponent? {
        // Without a view model no view is built and the caller gets null.
        if (viewModel == null) {
            return null
        }
        val titleBtn = ArchLayoutIds.titleButton.inflateView(hostContext.context) as StructTitleButton
        val iconView = titleBtn.titleText?.apply {
            // A showType of 2 switches the title text to the app font at text size 18.
            if ((viewModel as TitleBtnWidgetStore).widget.showType == 2) {
                this.applyFont()
                this.textSize = 18f
            } else {
                // 创建后未使用
                IconFontView(hostContext.context)
            }
        }
        // The text view and the button each get a new marker object under the same tag key.
        iconView?.setTag(ViewIds.VIEW_25, Any())
        (titleBtn as View).setTag(ViewIds.VIEW_25, Any())
        AccessibilityFocusUtils.announceText(titleBtn, "标题")
        return StructTitleButtonComponent(titleBtn, hostContext, viewModel)
    }
}
