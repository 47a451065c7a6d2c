/*
 * Builds action-bar buttons for the morning-post view from an ActionButtonStyle.
 * ButtonParamsBuilder turns the style into button parameters, and the style's opType then picks a
 * super button. That button is paired with a separately created delegate button through an
 * operator built from the ActionBarParams.
 */
package com.tencent.news.biz.morningpost.view.superbutton

import android.content.Context
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.biz.tag724.view.CommentButtonOperator
import com.tencent.news.biz.tag724.view.TagShareOperator
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.res.ResourceIds
import com.tencent.news.superbutton.factory.ButtonParamsBuilder
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.utils.view.TouchAreaUtils

class MorningPostButtonFactory : SuperButtonCreator<ButtonData> {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val buttonType = ButtonParamsBuilder.buildParams(style)
        val context: Context = params.context
        // Only opType values 1 and 16 produce a button; every other value returns null, so callers
        // must cope with a missing button.
        when (style.opType) {
            // The SimpleActionButtonBase is created inline and reaches only
            // CommentButtonOperator.bind, alongside the super button; also returns the super
            // button itself once binding is done.
            1 -> return SimpleSuperButton<ButtonData>(context, buttonType)
                .also { CommentButtonOperator(params).bind(SimpleActionButtonBase<ButtonData>(context), it) }

            16 -> return AnimSimpleSuperButton<ButtonData>(context, buttonType)
                .also {
                    // Kept in a local so that, after binding, its rootView can receive the
                    // expanded touch area.
                    val delegateButton = AnimSimpleDelegateButton<ButtonData>(context)
                    TagShareOperator(params).bind(delegateButton, it)
                    // Enlarge the touch area around the button's root view
                    TouchAreaUtils.expandTouchAreaBy(
                        delegateButton.rootView,
                        ResourceIds.touchAreaExpand.getDimenPixels()
                    )
                }

            else -> return null
        }
    }
}
