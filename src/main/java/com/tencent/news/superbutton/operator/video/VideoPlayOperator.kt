/*
 * Share button for the video page that configures a ShareHelper tied to the button's root view. It
 * reports op type 4, and each time the share action is initialised it stamps the footer tag as
 * share id and share type 102 onto the inherited shareAction.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.kkvideo.ShareHelper
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频页面的分享操作按钮
 */
class VideoPlayOperator(
    private val footerTag: String,
    params: ActionBarParams,
    button: SimpleButton<ButtonData>
) : VideoShareLabelOperator(params, button) {

    override fun getOpType(): Int = 4

    /**
     * Mutates and returns the existing shareAction instead of building a new one;
     * createShareAction is what supplies the instance.
     */
    override fun initShareAction(): ShareHelper {
        return shareAction.apply {
            setShareId(footerText)
            setShareType(102)
        }
    }

    override fun createShareAction() = ShareHelper(context, actionButton.rootView)

    override val footerText: String
        get() = footerTag
}
