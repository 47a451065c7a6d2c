/*
 * Adapts an action button and its config into a Widget that a host page can attach. Attaching
 * binds the config, links the button's operator to the struct widget, and feeds the presenter a
 * ButtonData built from the host's article. Skin-change intents later recolour the icon and text.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import com.tencent.news.actionbutton.listener
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView
import com.tencent.news.actionbutton.simple.SimpleButtonView
import com.tencent.news.actionbutton.view
import com.tencent.news.arch.struct.widget.Widget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.extension.getColorById
import com.tencent.news.list.action_bar.ActionButtonBinder
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.IArticleProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.res.ResColors
import com.tencent.news.superbutton.ButtonAndConfig
import com.tencent.news.superbutton.operator.ButtonOperatorBase

class ActionButtonWidgetHolder(
    private val host: WidgetHostContext,
    private val widget: StructWidget,
    private val buttonHolder: ButtonAndConfig,
    override val view: View = buttonHolder.button.view,
): Widget {
    /**
     * A SkinChanged intent with non-null skinRes picks the skin colour, and one with null skinRes
     * picks the normal colour. Other intents do nothing.
     */
    override suspend fun onIntent(intent: WidgetIntent) {
        when (intent) {
            is WidgetIntent.SkinChanged -> onSkinChanged(intent.skinRes != null)
            else -> return
        }
    }

    override fun onDetach() {
    }

    override fun onAttach() {
        buttonHolder.button.buttonConfig = buttonHolder.config

        (buttonHolder.button as? SimpleButtonView<ButtonData>)?.let {
            ActionButtonBinder.bindButton(it, buttonHolder.config)
        }
        (buttonHolder.button as? LottiePlaceholderView<ButtonData>)?.let {
            ActionButtonBinder.bindLottie(it, buttonHolder.config)
        }

        // When the host context provides no article, an empty Item is used so that ButtonData can
        // still be built.
        val item = (host.context as? IArticleProvider)?.item?.clone() ?: Item()
        val buttonData = ButtonData(item, host.channelModel.getDetailChannelId(), 0)
        // With no presenter, neither the widget nor the data is bound.
        buttonHolder.button.presenter?.let {
            (it.listener as? ButtonOperatorBase)?.bindWidget(widget)
            it.setData(buttonData)
        }
    }

    private fun onSkinChanged(skinRes: Boolean) {
        val color = when (skinRes) {
            true -> ResColors.actionButtonSkinColor.getColorById()
            false -> ResColors.actionButtonColor.getColorById()
        }
        // The same colour is used for day and night and for all four text colour arguments. Only
        // SimpleButtonView buttons are recoloured; other button kinds get no change here.
        ActionButtonBinder.buildIconFont(buttonHolder.config).apply {
            this.color = color
            this.nightColor = color
            (buttonHolder.button as? SimpleButtonView<ButtonData>)?.let {
                it.setIconFontRes(this)
                it.setTextColor(color, color, color, color)
            }
        }
    }
}
