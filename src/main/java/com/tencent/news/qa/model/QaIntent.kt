package com.tencent.news.qa.model

import android.content.Context
import android.content.Intent
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.qa.base.model.BaseModel

/**
 * Intents that the QA detail page's views and cells send to the page view model (emitIntent /
 * dispatch). Objects carry no data; the classes carry what the page needs to act.
 */
sealed class QaIntent : BaseModel() {

    // 加载下一页回答
    object LoadMoreIntent : QaIntent()

    // 清空后重新拉取回答列表
    object RefreshIntent : QaIntent()

    // 页面关闭
    object DismissIntent : QaIntent()

    object LoadExtraList : QaIntent()

    object LoadMoreExtra : QaIntent()

    data class Router(val context: Context, val item: Item?) : QaIntent()

    data class Answer(val view: View, val isEnableAutoReport: Boolean) : QaIntent()

    data class TitleBarMoreClick(val view: View) : QaIntent()

    data class ShareQuestion(val view: View) : QaIntent()

    data class HandleCommentIntent(val commentIntent: CommentUiState) : QaIntent()

    /** Asks the page for the saved content offset of an answer; [action] gets it (0 if none). */
    data class GetLastReadPos(val answerId: String, val action: (Int) -> Unit) : QaIntent()

    data class EditAnswer(val answerId: String, val isEnableDraft: Boolean) : QaIntent()

    data class DeleteAnswer(val view: View, val answerId: String) : QaIntent()

    data class CardRequestFocus(val position: Int) : QaIntent()

    data class RecordQuestionBriefExpand(val isExpand: Boolean) : QaIntent()

    data class RecordPageMuteMode(val isMute: Boolean) : QaIntent()

    data class GoToGuestPage(val context: Context) : QaIntent()

    data class NotifyGlobalListScrollStateChanged(val newState: Int, val firstVisiblePos: Int) : QaIntent()

    data class NotifyGlobalListScroll(
        val scrollY: Int,
        val firstVisiblePos: Int,
        val lastVisiblePos: Int,
    ) : QaIntent()

    /** A card's inner scroll: the whole card offset and the offset of its content. */
    data class NotifyCardInnerScroll(
        val answerId: String,
        val position: Int,
        val innerTotalScrollY: Int,
        val contentScrollY: Int,
    ) : QaIntent()

    /** A cell at [position] bound its data; [action] gets the page's pending jump action. */
    data class OnCellDataBind(val position: Int, val action: (Int) -> Unit) : QaIntent()

    data class ShowCommentLayer(
        val item: Item,
        val comment: Comment? = null,
        val isJumpReply: Boolean = false,
        val detailIntent: Intent? = null,
        val shareAction: ((View) -> Unit)? = null,
    ) : QaIntent()

    data class ShowNextGuide(val position: Int) : QaIntent()

    data class TryScrollToReadPos(val answerId: String, val position: Int) : QaIntent()

    data class ShareDislike(val answerId: String, val isDislike: Boolean) : QaIntent()

    data class ShareReport(val view: View, val answerId: String) : QaIntent()

    data class ShareOpenSetting(val context: Context) : QaIntent()
}
