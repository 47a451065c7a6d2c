/*
 * Like button for video pages that uses the base zan behaviour, with an empty show hook and the
 * footer text taken from its constructor tag.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频页面的赞操作按钮
 */
class VideoZanSimpleOperator(
    private val footerTag: String,
    params: ActionBarParams,
    button: LottiePlaceholder<ButtonData>
) : VideoZanOperator(params, button) {

    override fun showZanButton() {
        // "赞" 和 未点赞时的数字 一起显示
    }

    override val footerText: String
        get() = footerTag
}
