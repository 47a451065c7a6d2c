/*
 * Comment button for video pages that takes its footer text from a constructor tag and, on every
 * data change, reruns the base update and then shifts the view down by a fixed dimension.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.view
import com.tencent.news.actionbutton.simple.StyleableButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 视频页面的评论按钮
 */
class VideoSimpleOperator(
    private val footerTag: String,
    params: ActionBarParams,
    button: StyleableButton<ButtonData>
) : VideoCommentOperator(params, button) {

    /**
     * Routes data changes through updateFrom so the offset below is applied on every change as
     * well.
     */
    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override val footerText: String
        get() = footerTag

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        // Set after the base update so it is the last write to translationY.
        view?.view?.translationY = DimenUtils.getDimen(ResourceIds.resId140).toFloat()
    }
}
