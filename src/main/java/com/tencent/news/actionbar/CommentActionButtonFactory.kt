/*
 * Supplies the action bar's comment button: createButton passes the context, the shared data
 * holder and the host to a new CommentButtonCreator, and getOpType reports op type 1 for this
 * creator.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.commentButton.CommentButtonCreator
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

/**
 * 评论
 */
@ActionBarCreator
class CommentActionButtonFactory : ActionButtonCreator {

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        return CommentButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        return 1
    }
}
