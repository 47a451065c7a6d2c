/*
 * Builds the button for one action-bar style. It uses style.opType to pick an outer button view
 * and an inner view, then lets a Weibo operator bind the two. createButton asks
 * PatchRedirectCenter for a redirector first. When one exists, its result is returned and the
 * local logic is skipped. The value from buildParams(style) is passed to each outer view's
 * constructor, and the outer view is what the caller gets back.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.weibo.WeiboCommentOperator
import com.tencent.news.superbutton.operator.weibo.WeiboSimpleShareOperator
import com.tencent.news.superbutton.operator.weibo.WeiboZanSimpleOperator

open class ActionButtonCreator : SuperButtonCreator<ButtonData> {

    init {
        val redirector = PatchRedirectCenter.getRedirector(15053, 1)
        redirector?.redirect(1, this)
    }

    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val redirector = PatchRedirectCenter.getRedirector(15053, 2)
        if (redirector != null) {
            return redirector.redirect(2, this, params, style) as ButtonView<ButtonData>?
        }
        // Computed once and shared by all three branches below, so each outer view is sized and
        // styled from the same style.
        val buttonType = buildParams(style)
        val context = params.context
        // opType 1 gives a SimpleSuperButton bound by WeiboCommentOperator, 4 gives an
        // AnimSimpleSuperButton bound by WeiboSimpleShareOperator, and 8 gives a
        // LottiePlaceholderButton bound by WeiboZanSimpleOperator. Any other value returns null,
        // so callers must handle a missing button.
        return when (style.opType) {
            1 -> {
                val buttonView: SimpleSuperButton<ButtonData> = SimpleSuperButton(context, buttonType)
                val actionButtonBase = SimpleActionButtonBase<ButtonData>(context)
                // bind takes the inner view first and the returned outer view second; the other
                // two branches keep the same order.
                WeiboCommentOperator(params).bind(actionButtonBase, buttonView)
                buttonView
            }
            4 -> {
                val animSimpleSuperButton: AnimSimpleSuperButton<ButtonData> = AnimSimpleSuperButton(context, buttonType)
                val animSimpleDelegateButton: AnimSimpleDelegateButton<ButtonData> = AnimSimpleDelegateButton(context)
                WeiboSimpleShareOperator(params).bind(animSimpleDelegateButton, animSimpleSuperButton)
                animSimpleSuperButton
            }
            8 -> {
                val buttonView: LottiePlaceholderButton<ButtonData> = LottiePlaceholderButton(context, buttonType)
                val lottieView: LottiePlaceholderView2<ButtonData> = LottiePlaceholderView2(context)
                WeiboZanSimpleOperator(params).bind(lottieView, buttonView)
                buttonView
            }
            else -> {
                null
            }
        }
    }
}
