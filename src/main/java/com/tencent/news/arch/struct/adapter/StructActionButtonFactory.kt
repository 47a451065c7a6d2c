/*
 * Creates action-bar buttons, building structured-widget buttons itself and passing every other
 * style to an optional fallback creator. A structured button is an EmptyButton whose content comes
 * from a StructActionButtonOperator bound to it.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.empty.EmptyButton
import com.tencent.news.actionbutton.empty.EmptyPresenterImpl
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.ButtonParamsBuilder
import com.tencent.news.superbutton.factory.SuperButtonCreator

class StructActionButtonFactory(
    private val fallbackFactory: SuperButtonCreator<ButtonData>?,
) : SuperButtonCreator<ButtonData> {
    override fun createButton(
        params: ActionBarParams,
        config: ActionButtonStyle,
    ): ButtonView<ButtonData>? {
        val context = params.context
        val actionButtonImpl = when {
            // opType 100 为结构化组件按钮
            config.opType == 100 && config is StructActionButtonConfig -> {
                // Without a widget host context in the params, no button is created and the
                // fallback is not consulted either.
                val hostContext = params.structWidget ?: return null
                // The button gets the fifth-button id whatever its position in the bar.
                EmptyButton<ButtonData>(context, ButtonParamsBuilder.buildParams(config, ActionButtonIds.buttonIdFifth)).apply {
                    StructActionButtonOperator(params, hostContext, config)
                        .bind(EmptyPresenterImpl(context), this)
                }
            }
            else -> fallbackFactory?.createButton(params, config)
        }
        return actionButtonImpl
    }
}
