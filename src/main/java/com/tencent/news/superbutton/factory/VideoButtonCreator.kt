/*
 * Turns a style's opType into one of six buttons, each built from a view class, a matching action
 * object and an operator bound to both. opType 1 yields an IconColorButton only when
 * IconColorHelper accepts the params as icon-font type. opType 8 uses the lottie placeholder pair,
 * 4 and 11 the simple pair, and 3 and 5 the animated pair. Unmatched cases give null, and a
 * PatchRedirectCenter redirector under id 11266 can replace construction or createButton.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.actionbutton.iconcolor.IconColorButton
import com.tencent.news.actionbutton.iconcolor.IconColorHelper
import com.tencent.news.actionbutton.iconcolor.IconColorPresenter
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.common.ShareButtonOperator
import com.tencent.news.superbutton.operator.video.VideoCollectOperator
import com.tencent.news.superbutton.operator.video.VideoCommentOperator
import com.tencent.news.superbutton.operator.video.VideoShareOperator
import com.tencent.news.superbutton.operator.video.VideoShareOperator2
import com.tencent.news.superbutton.operator.video.VideoZanOperator

open class VideoButtonCreator : SuperButtonCreator<ButtonData> {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11266, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createButton(actionBarParams: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11266, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, actionBarParams, style) as ButtonView<ButtonData>?
        }
        val params = ButtonParamsBuilder.buildParams(style)
        val context = actionBarParams.context
        // For example, opType 3 returns an AnimSimpleSuperButton bound by VideoShareOperator2,
        // while opType 2 falls to else and returns null. Branch order does not matter, since each
        // value appears once.
        return when (style.opType) {
            1 -> {
                // If the params are not icon-font type, opType 1 returns null rather than falling
                // back to another view class.
                if (IconColorHelper.isIconFontType(params)) {
                    val buttonView = IconColorButton<ButtonData>(context, params)
                    val actionView = IconColorPresenter<ButtonData>(context)
                    VideoCommentOperator(actionBarParams, actionView).bind(actionView, buttonView)
                    buttonView
                } else {
                    null
                }
            }
            8 -> {
                val buttonView = LottiePlaceholderButton<ButtonData>(context, params)
                val actionContext = LottiePlaceholderView2<ButtonData>(context)
                VideoZanOperator(actionBarParams, actionContext).bind(actionContext, buttonView)
                buttonView
            }
            11 -> {
                val buttonView = SimpleSuperButton<ButtonData>(context, params)
                val actionContext = SimpleActionButtonBase<ButtonData>(context)
                VideoCollectOperator(actionBarParams, actionContext).bind(actionContext, buttonView)
                buttonView
            }
            // opType 4 reuses ShareButtonOperator, the only operator in this creator built without
            // the action object in its constructor.
            4 -> {
                val buttonView = SimpleSuperButton<ButtonData>(context, params)
                val actionContext = SimpleActionButtonBase<ButtonData>(context)
                ShareButtonOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            // opTypes 5 and 3 build identical view pairs and differ only in the operator,
            // VideoShareOperator versus VideoShareOperator2.
            5 -> {
                val buttonView = AnimSimpleSuperButton<ButtonData>(context, params)
                val delegateButton = AnimSimpleDelegateButton<ButtonData>(context)
                VideoShareOperator(actionBarParams, delegateButton).bind(delegateButton, buttonView)
                buttonView
            }
            3 -> {
                val buttonView = AnimSimpleSuperButton<ButtonData>(context, params)
                val delegateButton = AnimSimpleDelegateButton<ButtonData>(context)
                VideoShareOperator2(actionBarParams, delegateButton).bind(delegateButton, buttonView)
                buttonView
            }
            else -> null
        }
    }
}
