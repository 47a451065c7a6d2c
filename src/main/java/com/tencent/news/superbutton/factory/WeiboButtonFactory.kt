/*
 * Builds the big-V weibo list buttons. opType 8 gets a Lottie placeholder button made with
 * ActionButtonIds.weiboZanResId, and its inner LottiePlaceholderView2 and the outer button are
 * both handed to UsefulWeiboZanOperator.bind. Every other opType is delegated to
 * WeiboSuperButtonFactory.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderButton
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView2
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.weibo.UsefulWeiboZanOperator

/**
 * 大V微博列表按钮
 * 具体工厂
 */
class WeiboButtonFactory : WeiboSuperButtonFactory() {
    override fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        return if (style.opType == 8) {
            // The resId is passed here as the first positional argument of buildParams, not by
            // name as in the other factories.
            val buttonType = style.buildParams(ActionButtonIds.weiboZanResId)
            val context = params.context
            LottiePlaceholderButton<ButtonData>(context, buttonType).apply {
                LottiePlaceholderView2<ButtonData>(context).also { buttonView ->
                    UsefulWeiboZanOperator(params).bind(buttonView, this)
                }
            }
        } else {
            // Whatever the parent returns, including null, is passed straight to the caller.
            super.createButton(params, style)
        }
    }
}
