/*
 * Supplies action-bar buttons for the QA user center. A style whose opType is 31 gets a Lottie
 * placeholder button paired with a LottiePlaceholderView2 presenter, and a QaApproveOperator binds
 * the two. Any other style falls through to the Weibo factory's default.
 */
package com.tencent.news.qa.mine.view

import android.content.Context
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.ButtonParamsBuilder
import com.tencent.news.superbutton.factory.WeiboSuperButtonFactory

class QaApproveButtonFactory : WeiboSuperButtonFactory() {
    override fun createButton(
        params: ActionBarParams,
        style: ActionButtonStyle
    ): ButtonView<ButtonData>? {
        val buttonType = ButtonParamsBuilder.buildParams(style)
        val context: Context = params.context
        // 31 matches QaApproveOperator.getOpType, so only the approve style takes the Lottie path.
        return if (style.opType == 31) {
            val button: ButtonView<ButtonData> = LottiePlaceholderButton(context, buttonType)
            val presenter: ButtonPresenter<ButtonData> = LottiePlaceholderView2(context)
            // The operator keeps this presenter as its Lottie target; without bind, its text and
            // animation updates would have nothing to act on.
            QaApproveOperator(params).bind(presenter, button)
            button
        } else {
            super.createButton(params, style)
        }
    }
}
