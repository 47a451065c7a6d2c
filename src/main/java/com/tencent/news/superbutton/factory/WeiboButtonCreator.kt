/*
 * Creates the one button this creator knows, for opType 2: a LottiePlaceholderButton with a
 * LottiePlaceholderView2 action context, both bound through DetailWeiboOperator built from the
 * action-bar params. Every other opType returns null. Construction and createButton are first
 * offered to a PatchRedirectCenter redirector under id 15049, which supplies the result instead
 * when present.
 */
package com.tencent.news.superbutton.factory

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.weibo.DetailWeiboOperator

class WeiboButtonCreator : SuperButtonCreator<ButtonData> {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15049, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createButton(actionBarParams: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15049, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, actionBarParams, style) as ButtonView<ButtonData>?
        }
        // The style-derived params go to the view, and the same Context from the action-bar params
        // is handed to both the view and the action context.
        val params = buildParams(style)
        val context = actionBarParams.context
        return when (style.opType) {
            2 -> {
                val buttonView = LottiePlaceholderButton<ButtonData>(context, params)
                val actionContext = LottiePlaceholderView2<ButtonData>(context)
                DetailWeiboOperator(actionBarParams).bind(actionContext, buttonView)
                buttonView
            }
            else -> null
        }
    }
}
