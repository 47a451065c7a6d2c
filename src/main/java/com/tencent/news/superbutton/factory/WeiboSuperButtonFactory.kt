/*
 * Builds the weibo bottom buttons (the MAJOR_WEIBO_LIST provider returns it) by matching
 * style.opType against six cases; any other opType returns null. The cases use three view pairs:
 * LottiePlaceholderButton with LottiePlaceholderView2 for 2 and 8, SimpleSuperButton with
 * SimpleActionButtonBase for 1 and 11, and AnimSimpleSuperButton with AnimSimpleDelegateButton for
 * 3 and 4. Each weibo operator is built from params alone, and bind ties the companion view to the
 * returned button. The class is open, so subclasses can override createButton.
 */
package com.tencent.news.superbutton.factory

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
import com.tencent.news.superbutton.operator.weibo.WeiboFavorOperator
import com.tencent.news.superbutton.operator.weibo.WeiboPushOperator
import com.tencent.news.superbutton.operator.weibo.WeiboShareFooterOperator
import com.tencent.news.superbutton.operator.weibo.WeiboSimpleShareOperator
import com.tencent.news.superbutton.operator.weibo.WeiboZanOperator

/**
 * 微博底按钮工厂
 */
open class WeiboSuperButtonFactory: SuperButtonCreator<ButtonData> {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        // Every branch shares this type; no styleRes is passed, so the layout comes from
        // toLayoutRes on style.showType and the icon type.
        val buttonType = buildParams(style)
        val context = params.context

        when (style.opType) {
            2 -> {
                val simpleSuperButton = LottiePlaceholderButton<ButtonData>(context, buttonType)
                val lottieView = LottiePlaceholderView2<ButtonData>(context)
                WeiboPushOperator(params).bind(lottieView, simpleSuperButton)
                return simpleSuperButton
            }
            // Unlike the video factories, opType 1 here makes no icon-font check and always yields
            // a SimpleSuperButton bound to the comment operator.
            1 -> {
                val simpleSuperButton = SimpleSuperButton<ButtonData>(context, buttonType)
                val actionButton = SimpleActionButtonBase<ButtonData>(context)
                WeiboCommentOperator(params).bind(actionButton, simpleSuperButton)
                return simpleSuperButton
            }
            8 -> {
                val simpleSuperButton = LottiePlaceholderButton<ButtonData>(context, buttonType)
                val lottieView = LottiePlaceholderView2<ButtonData>(context)
                WeiboZanOperator(params).bind(lottieView, simpleSuperButton)
                return simpleSuperButton
            }
            11 -> {
                val simpleSuperButton = SimpleSuperButton<ButtonData>(context, buttonType)
                val actionButton = SimpleActionButtonBase<ButtonData>(context)
                WeiboFavorOperator(params).bind(actionButton, simpleSuperButton)
                return simpleSuperButton
            }
            // Cases 3 and 4 differ only in their operator: a simple share operator versus the
            // share-footer one.
            3 -> {
                val simpleSuperButton = AnimSimpleSuperButton<ButtonData>(context, buttonType)
                val delegateButton = AnimSimpleDelegateButton<ButtonData>(context)
                WeiboSimpleShareOperator(params).bind(delegateButton, simpleSuperButton)
                return simpleSuperButton
            }
            4 -> {
                val simpleSuperButton = AnimSimpleSuperButton<ButtonData>(context, buttonType)
                val delegateButton = AnimSimpleDelegateButton<ButtonData>(context)
                WeiboShareFooterOperator(params).bind(delegateButton, simpleSuperButton)
                return simpleSuperButton
            }
        }

        // Reached by any opType outside 1, 2, 3, 4, 8 and 11, so a caller must handle a missing
        // button.
        return null
    }
}
