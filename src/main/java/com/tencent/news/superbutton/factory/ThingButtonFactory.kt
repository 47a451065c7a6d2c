/*
 * Builds the bottom buttons for the THING_DETAIL scene. Only opType 8 produces a button: a
 * LottiePlaceholderButton that ThingLikeOperator binds to a separate placeholder view.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.thing.ThingLikeOperator

/**
 * 小物品详情页底按钮
 */
class ThingButtonFactory : SuperButtonCreator<ButtonData> {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val buttonType = buildParams(style)
        val context = params.context

        // Any opType other than 8 falls out of the when and gets null; buttonType takes its layout
        // from toLayoutRes because no styleRes is passed.
        when (style.opType) {
            8 -> {
                val simpleSuperButton = LottiePlaceholderButton<ButtonData>(context, buttonType)
                val lottieView = LottiePlaceholderView2<ButtonData>(context)
                ThingLikeOperator(params).bind(lottieView, simpleSuperButton)
                return simpleSuperButton
            }
        }

        return null
    }
}
