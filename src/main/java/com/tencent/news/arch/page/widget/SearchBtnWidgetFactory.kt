/*
 * Registers the search_btn action button, creating a SearchBtnPresenter as its model and an
 * IconFontView as its view. createWidgetView depends on createViewModel having run first: it reads
 * showType from the presenter's SearchBtnWidget to choose the view styling. It then hands the
 * view, host, model and showType to SearchBtnIconView.
 */
package com.tencent.news.arch.page.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.widget.ActionButtonComponent
import com.tencent.news.arch.struct.widget.ActionButtonWidgetType
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.arch.struct.widget.StatefulWidget
import com.tencent.news.core.page.model.SearchBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Suppress("UNUSED")
@ActionButtonWidgetType("search_btn")
class SearchBtnWidgetFactory : ActionButtonComponent<SearchButtonState, Any> {

    override fun createViewModel(
        context: WidgetHostContext,
        widget: StructWidget,
        upstream: Flow<SearchButtonState>?
    ): ComponentViewModel<WidgetIntent, SearchButtonState, Any> {
        return SearchBtnPresenter(
            widgetContext = context,
            searchWidget = widget as SearchBtnWidget,
            intents = upstream ?: emptyFlow()
        )
    }

    /**
     * 创建搜索按钮组件
     */
    override fun createWidgetView(
        hostContext: WidgetHostContext,
        parent: View?,
        model: ComponentViewModel<WidgetIntent, SearchButtonState, Any>?
    ): StatefulWidget<SearchButtonState>? {
        val viewModel = model ?: return null
        // This is an unchecked cast, so the model must be the SearchBtnPresenter returned by
        // createViewModel; any other model type throws.
        val showType = (viewModel as SearchBtnPresenter).searchWidget.showType
        // Show type 2 gets a skinned background, a themed text color and padding. Every other
        // value, including 0 or unknown ones, gets a bare IconFontView.
        val searchView = if (showType == 2) {
            IconFontView(hostContext.context).apply {
                SkinHelper.setViewBackgroundRes(this, NewsListLayouts.LAYOUT_52)
                SkinHelper.setTextColorRes(this, R.color.search_btn_text)
                val leftRightPadding = getDimenPixels(R.dimen.search_btn_padding_horizontal)
                val topBottomPadding = getDimenPixels(R.dimen.search_btn_padding_vertical)
                // The same horizontal value goes on left and right and the same vertical value on
                // top and bottom, so the padding is symmetric.
                ViewUtils.setPaddingRect(this, leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding)
            }
        } else {
            IconFontView(hostContext.context)
        }.apply {
            // This runs on the view from either branch and gives the button its spoken search
            // label.
            AccessibilityFocusUtils.announceText(this, "搜索")
        }
        return SearchBtnIconView(searchView, hostContext, viewModel, showType)
    }
}
