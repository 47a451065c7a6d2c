/*
 * Builds a ShowCommentLayer action from a ShowCommentLayer intent plus the page state. The item,
 * comment, reply flag, reply intent and share action come from the intent, while the channel comes
 * from the state's router info.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaAction
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState

internal class EmitIntentShowCommentLayer(private val intent: BaseModel, private val state: QaPageState) {
    operator fun invoke(): QaAction.ShowCommentLayer {
        val mIntent = intent as QaIntent.ShowCommentLayer
        return QaAction.ShowCommentLayer(
            item = mIntent.item,
            comment = mIntent.comment,
            channel = state.routerInfoState.channel,
            needShowReply = mIntent.isJumpReply,
            replyIntent = mIntent.detailIntent,
            shareAction = mIntent.shareAction
        )
    }
}
