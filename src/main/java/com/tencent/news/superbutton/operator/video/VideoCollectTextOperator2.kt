/*
 * Adds a text label to the video collect button on top of VideoCollectOperator. Each time the
 * selected state is updated, it rewrites the button text from FavoriteTextHelper for the current
 * item. Each entry point first asks PatchRedirectCenter for a redirector; if one is returned, the
 * call is handed to it and the local body is skipped.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.FavoriteTextHelper

/**
 * [收藏]按钮（带文字）
 */
class VideoCollectTextOperator2(params: ActionBarParams, button: SimpleButton<ButtonData>) : VideoCollectOperator(params, button) {

    init {
        val binderResult = PatchRedirectCenter.getRedirector(11276, 1.toShort())
        if (binderResult != null) {
            binderResult.redirect(1.toShort(), this, params, button)
        }
    }

    override fun updateSelected(selected: Boolean) {
        val binderResult = PatchRedirectCenter.getRedirector(11276, 2.toShort())
        if (binderResult != null) {
            binderResult.redirect(2.toShort(), this, selected)
        } else {
            super.updateSelected(selected)
            // Set after the parent call, so this text replaces any label the parent applied.
            actionButton.setText(FavoriteTextHelper.getFavoriteText(item))
        }
    }

}
