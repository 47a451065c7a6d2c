/*
 * Binds search button state to a title bar icon and turns taps on that icon into view model
 * intents. The click listener set in init reports the tap to EventCollector before and after
 * sending EmptyIntent. Binding runs the base class binding first. After that, only view style 2
 * swaps the icon's background between two skin resources, chosen by the collapse flag.
 */
package com.tencent.news.arch.page.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.component.launchIntent
import com.tencent.news.arch.struct.widget.IconTitleBarWidget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.skin.SkinHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class SearchBtnIconView(
    iconView: IconFontView,
    widgetContext: WidgetHostContext,
    viewModel: ComponentViewModel<WidgetIntent, SearchButtonState, Any>,
    private val viewStyle: Int,
) : IconTitleBarWidget<SearchButtonState>(iconView, widgetContext, viewModel) {

    init {
        iconView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                handleClick(viewModel, view)
            }
        })
    }

    companion object {
        @kotlin.jvm.JvmStatic
        private fun handleClick(viewModel: ComponentViewModel<WidgetIntent, SearchButtonState, Any>, view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // SearchBtnPresenter.sendIntent treats EmptyIntent as the search tap and opens the
            // search page.
            viewModel.launchIntent(WidgetIntent.EmptyIntent)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun bindState(state: SearchButtonState) {
        bindSearchButtonState(state)
    }

    fun bindSearchButtonState(state: SearchButtonState) {
        super.bindState(state)
        // Other styles stop here, keeping only what the base binding set.
        if (viewStyle != 2) return

        // For example, collapse = true selects LAYOUT_47, and collapse = false selects LAYOUT_52.
        if (state.collapse) {
            SkinHelper.setViewBackgroundRes(view, NewsListLayouts.LAYOUT_47)
        } else {
            SkinHelper.setViewBackgroundRes(view, NewsListLayouts.LAYOUT_52)
        }
    }
}
