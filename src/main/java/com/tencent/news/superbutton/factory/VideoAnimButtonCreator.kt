/*
 * Builds only the opType 5 button: an AnimSimpleSuperButton view driven by an
 * AnimSimpleDelegateButton, with VideoShareHeaderOperator bound between them. Other opTypes return
 * null. The class is open, so subclasses can override createButton. Construction and createButton
 * first defer to a PatchRedirectCenter redirector under id 11267.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.video.VideoShareHeaderOperator

/**
 * 视频用户栏分享按钮
 */
open class VideoAnimButtonCreator : SuperButtonCreator<ButtonData> {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11267, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createButton(actionBarParams: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(11267, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, actionBarParams, style) as ButtonView<ButtonData>?
        }
        val params = ButtonParamsBuilder.buildParams(style)
        val context = actionBarParams.context
        return when (style.opType) {
            5 -> {
                val buttonView = AnimSimpleSuperButton<ButtonData>(context, params)
                val delegateButton = AnimSimpleDelegateButton<ButtonData>(context)
                // The delegate goes to the operator twice: once to its constructor and again to
                // bind as the action context beside the view.
                VideoShareHeaderOperator(actionBarParams, delegateButton).bind(delegateButton, buttonView)
                buttonView
            }
            else -> null
        }
    }

}
