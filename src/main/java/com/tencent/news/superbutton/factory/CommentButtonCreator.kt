/*
 * Builds the action-bar button for a style whose opType is 14 or 15 by pairing a view with an
 * action context and binding a comment operator to both. Any other opType yields null. Each entry
 * point first asks PatchRedirectCenter for a redirector under id 15046 and a per-method index.
 * When one exists, the call goes to it instead of running the body.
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
import com.tencent.news.superbutton.operator.comment.CommentReplyOperator
import com.tencent.news.superbutton.operator.comment.CommentUpOperator

class CommentButtonCreator : SuperButtonCreator<ButtonData> {
    init {
        // Index 1 covers construction: a present redirector receives this instance. There is no
        // return in init, so construction continues either way.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15046, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createButton(actionBarParams: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15046, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, actionBarParams, style) as ButtonView<ButtonData>?
        }
        // Params are built from the style before branching, so they are computed even when opType
        // matches no case and null is returned.
        val params = buildParams(style)
        val context = actionBarParams.context
        return when (style.opType) {
            14 -> {
                val buttonView = SimpleSuperButton<ButtonData>(context, params)
                val actionContext = SimpleActionButtonBase<ButtonData>(context)
                CommentReplyOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            15 -> {
                val buttonView = LottiePlaceholderButton<ButtonData>(context, params)
                val actionContext = LottiePlaceholderView2<ButtonData>(context)
                CommentUpOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            else -> null
        }
    }

}
