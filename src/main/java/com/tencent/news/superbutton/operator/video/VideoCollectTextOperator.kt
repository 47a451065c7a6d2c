/*
 * Comment-page collect button for video pages whose label follows the favorite state. After each
 * selection update, the base VideoCollectOperator behaviour runs first and then the text is
 * recomputed from the current item, so the label never lags behind the selected state.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.FavoriteTextHelper

/**
 * 视频页面的收藏按钮 with 文字变动
 */
class VideoCollectTextOperator(
    private val footerTag: String,
    params: ActionBarParams,
    button: SimpleButton<ButtonData>
) : VideoCollectOperator(params, button) {

    /**
     * Runs the inherited selection update before setting text, so FavoriteTextHelper sees the item
     * as the base class left it.
     */
    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        actionButton.setText(FavoriteTextHelper.getFavoriteText(item))
    }

    /**
     * Footer text comes from the constructor tag rather than from the base operator.
     */
    override val footerText: String
        get() = footerTag
}
