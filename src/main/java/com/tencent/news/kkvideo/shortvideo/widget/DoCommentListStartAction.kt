/*
 * Runs when the comment panel's animation starts. On show it makes the container and background
 * visible first, so that they are drawn while animating. Hiding is left to DoCommentListEndAction.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.content.Intent
import android.view.View

internal class DoCommentListStartAction(private val show:Boolean,private val widget: VerticalVideoCommentWidget,
                                           private val needShowReply:Boolean,private val replyIntent:Intent):()->Unit{
    override fun invoke() {
        if (show) {
            widget.getCommentContainer()?.visibility = View.VISIBLE
            widget.getBackgroundViewOf()?.visibility = View.VISIBLE
            if (needShowReply) {
                // The reply input opens only for a show that asked for it, using the intent passed
                // in.
                widget.onReplyToggled(true, replyIntent)
            }
        }
    }
}
