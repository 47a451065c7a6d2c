/*
 * Renders a TitleBarTitleState onto a StructTitleButton. It sets the title text, picks the normal
 * and selected text colors from the collapse flag and the skin style, and then hands the state to
 * the button's own render.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.view.StructTitleButton
import com.tencent.news.core.page.model.hasBarBackground
import com.tencent.news.core.page.model.showsBarIcon
import com.tencent.news.extension.getColorById
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

open class StructTitleButtonComponent(
    button: StructTitleButton,
    hostContext: WidgetHostContext,
    viewModel: ComponentViewModel<WidgetIntent, TitleBarTitleState, Any>,
) : SimpleTitleBarWidgetComponent<StructTitleButton, TitleBarTitleState>(button, hostContext, viewModel) {
    @JvmField
    var titleButton: StructTitleButton = button

    override fun renderState(state: TitleBarTitleState) {
        val hasBarBackground = hasBarBackground(state.skinRes)
        val showBarIcon = showsBarIcon(state.skinRes)
        // While not collapsed, both colors are sub8. Once collapsed, the normal color is sub6
        // unless the bar icon shows, and the selected color is sub6 only with a background and no
        // icon. This mirrors the skinned branch of StructTitleBar.changeMode.
        val textColor = when {
            !state.collapse -> getColorById(AttrRes2.attrGroup4Sub8)
            showBarIcon -> getColorById(AttrRes2.attrGroup4Sub8)
            else -> getColorById(AttrRes2.attrGroup4Sub6)
        }
        val selectedTitleColor = when {
            !state.collapse -> getColorById(AttrRes2.attrGroup4Sub8)
            hasBarBackground && !showBarIcon -> getColorById(AttrRes2.attrGroup4Sub6)
            else -> getColorById(AttrRes2.attrGroup4Sub8)
        }

        // titleText may be null, in which case the text assignment is skipped.
        view.titleText?.text = state.title
        SkinHelper.setTextColors(view.titleText, textColor, selectedTitleColor)
        titleButton.render(state)
    }
}
