package com.tencent.news.qa.model

import android.content.Intent
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qa.base.model.BaseState

/**
 * One-off effects of the QA detail view models to their views (emitted through effectFlow).
 */
sealed class QaAction : BaseState() {

    // 无需处理
    object IdleAction : QaAction()

    object RefreshAction : QaAction()

    object DismissAction : QaAction()

    // 卡片获取焦点（position 为回答位置）
    data class CardRequestFocus(val position: Int) : QaAction()

    data class ShareAnswerFromTop(val view: View) : QaAction()

    data class ShowDraftTips(val content: String?) : QaAction()

    data class ShowCommentLayer(
        val item: Item,
        val comment: Comment? = null,
        val channel: String = "",
        val needShowReply: Boolean = false,
        val replyIntent: Intent? = null,
        val shareAction: ((View) -> Unit)? = null,
    ) : QaAction()
}
