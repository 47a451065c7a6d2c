/*
 * Builds the animated super button for action bars. Only an action style whose opType is 16
 * produces a button; every other opType returns null. That button is paired with its own presenter
 * through a share operator, and its touch area is enlarged.
 */
package com.tencent.news.biz.tag724.view

import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.ButtonParamsBuilder
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.utils.view.TouchAreaUtils

class AnimButtonFactory : SuperButtonCreator<ButtonData> {
    override fun createButton(listener: ActionBarParams, data: ActionButtonStyle): ButtonView<ButtonData>? {
        val buttonType = ButtonParamsBuilder.buildParams(data)
        val context = listener.context
        var button: ButtonView<ButtonData>? = null

        when (data.opType) {
            16 -> {
                button = AnimSimpleSuperButton(context, buttonType)
                val presenter = AnimSimpleDelegateButton<ButtonData>(context)
                // The presenter and the button are bound through a TagShareOperator built from the
                // same params that supplied the context, so both sides share one listener.
                TagShareOperator(listener).bind(presenter, button)
                // Widens the presenter's root view hit area by the D70 dimension, so taps just
                // outside the drawn button still reach it.
                TouchAreaUtils.expandTouchAreaBy(
                    presenter.rootView,
                    getDimenPixels(com.tencent.news.res.R.dimen.D70)
                )
            }
        }
        return button
    }
}
