/*
 * Builds the font-size action button and ties it to a ButtonBinder presenter. Each creator keeps a
 * single lazily built FontActionButton. Every createActionButton call creates a fresh presenter,
 * attaches it to that same button, then applies the style and location before returning it.
 */
package com.tencent.news.actionbar.font

import android.content.Context
import com.tencent.news.actionbar.ActionButtonLocation
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.config.ActionButtonStyle

class FontActionButtonCreator(
    context: Context?,
    dataHolder: DataHolder<ActionBarModel>?,
    actionHandler: ActionBarHost?
) : ActionButtonCreator(context, dataHolder, actionHandler) {

    /**
     * The lazy delegate builds the button on first access and reuses it for all later calls from
     * this creator.
     */
    val fontActionButtonLazy = lazy { FontActionButton(context) }
    val fontActionButton: FontActionButton
        get() = fontActionButtonLazy.value

    override fun createActionButton(
        style: ActionButtonStyle,
        @ActionButtonLocation location: String
    ): ActionButtonConfigView {
        // The presenter is created and attached before setConfig, so it is already in place when
        // the style and location are applied.
        fontActionButton.setActionButtonPresenter(this.createPresenter())
        fontActionButton.setConfig(style, location)
        return fontActionButton
    }

    fun createPresenter(): ActionButtonPresenter {
        // Reading fontActionButton here builds the button if it does not exist yet, so the binder
        // always gets the same instance that is returned.
        return ButtonBinder(context, fontActionButton, buttonPresenter, actionHandler)
    }
}
