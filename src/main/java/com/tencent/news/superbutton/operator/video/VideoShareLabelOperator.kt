/*
 * Share button variant that shows a fixed text label. It exposes shareButton as the action button
 * and turns shareEventEnabled off before the parent's attach logic runs. It also rewrites the
 * label after each parent update.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频类型分享按钮的文字标签
 */
open class VideoShareLabelOperator(
    params: ActionBarParams,
    open val shareButton: SimpleButton<ButtonData>
) : VideoShareOperator(params, shareButton) {

    override val actionButton: ButtonPresenter<ButtonData>
        get() = shareButton

    override fun onAttached() {
        // Set before super.onAttached, so the flag is already off when the parent's attach code
        // runs.
        shareEventEnabled = false
        super.onAttached()
    }

    override fun updateFrom(buttonData: ButtonData) {
        super.updateFrom(buttonData)
        // Called after the parent update, so this label is the last text set on the button.
        setShareLabel()
    }

    fun setShareLabel() {
        shareButton.setText("分享")
    }
}
