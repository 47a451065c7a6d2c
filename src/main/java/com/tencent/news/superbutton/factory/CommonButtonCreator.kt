/*
 * Maps the opTypes 1, 4, 8 and 11 to a bound button. Each branch builds a view from the
 * style-derived params, builds a matching action context, and binds an operator
 * (CommentButtonOperator, ShareButtonOperator, CommonZanOperator or WeiboFavorOperator) to both
 * before returning the view. Unlisted opTypes return null. Construction and createButton are each
 * first offered to PatchRedirectCenter under id 15047, with method indexes 1 and 2.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.common.CommentButtonOperator
import com.tencent.news.superbutton.operator.common.CommonZanOperator
import com.tencent.news.superbutton.operator.common.ShareButtonOperator
import com.tencent.news.superbutton.operator.weibo.WeiboFavorOperator

class CommonButtonCreator : SuperButtonCreator<ButtonData> {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15047, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createButton(
        actionBarParams: ActionBarParams,
        style: ActionButtonStyle
    ): ButtonView<ButtonData>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15047, 2.toShort())
        if (redirector != null) {
            // A redirector supplies the whole result. The cast checks only that it is a
            // ButtonView, not its type argument.
            return redirector.redirect(2.toShort(), this, actionBarParams, style) as ButtonView<ButtonData>?
        }
        val params = buildParams(style)
        val context = actionBarParams.context
        return when (style.opType) {
            1 -> {
                val buttonView = SimpleSuperButton<ButtonData>(context, params)
                val actionContext = SimpleActionButtonBase<ButtonData>(context)
                CommentButtonOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            // Same shape as opType 1 but bound to ShareButtonOperator. Only the variable names
            // differ: the SimpleActionButtonBase is the action context and the SimpleSuperButton
            // is the returned view.
            4 -> {
                val button = SimpleSuperButton<ButtonData>(context, params)
                val simpleView = SimpleActionButtonBase<ButtonData>(context)
                ShareButtonOperator(actionBarParams).bind(simpleView, button)
                button
            }
            8 -> {
                // opType 8 swaps the simple pair for the lottie placeholder pair, with
                // CommonZanOperator bound across them.
                val buttonView = LottiePlaceholderButton<ButtonData>(context, params)
                val actionContext = LottiePlaceholderView2<ButtonData>(context)
                CommonZanOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            11 -> {
                val buttonView = SimpleSuperButton<ButtonData>(context, params)
                val actionContext = SimpleActionButtonBase<ButtonData>(context)
                WeiboFavorOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            else -> null
        }
    }
}
