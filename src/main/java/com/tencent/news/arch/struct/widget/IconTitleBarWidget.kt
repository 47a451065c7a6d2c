/*
 * Renders an icon state onto an IconFontView: renderState hands each new state to bindState, which
 * sets the glyph text, the text size and the day and night colors through SkinHelper, and
 * subclasses override either method to add their own styling.
 */
package com.tencent.news.arch.struct.widget

import android.util.TypedValue
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.skin.SkinHelper

/**
 * 将 `ComponentViewModel<..., IconState>` 渲染到 `IconFontView`
 * 的通用 Widget，用于标题栏图标按钮。
 *
 * @param view  承载图标的 [IconFontView]
 * @param hostContext Widget 宿主上下文
 * @param viewModel 关联的 MVI ViewModel
 */
open class IconTitleBarWidget<State : IconStateHolder>(
    view: IconFontView,
    hostContext: WidgetHostContext,
    viewModel: ComponentViewModel<WidgetIntent, State, Any>,
) : SimpleTitleBarWidgetComponent<IconFontView, State>(
    view, hostContext, viewModel
), StatefulWidget<State> {

    val iconView: IconFontView = view

    override fun renderState(state: State) {
        bindState(state)
    }

    open fun bindState(state: State) {
        val icon = state.iconState
        iconView.text = icon.iconText
        // The icon width is used as the font size in dip, so a width of 20 gives a 20dip glyph.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, icon.width.toFloat())
        SkinHelper.setTextColors(iconView, icon.iconDayColor, icon.iconNightColor)
    }
}
