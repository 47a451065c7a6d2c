/*
 * Defines the closed set of events for the question-and-answer detail page: scrolling, card
 * binding, comments, area and web view height changes, clicks and navigation. Each data class
 * carries only the values its event needs, often the QaDetailPageViewModel, a Context or a View.
 * Each object subclass carries no values and is a single shared instance.
 */
package com.tencent.news.qa.model

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.state.CommentState
import com.tencent.news.qa.state.PageState
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel

/**
 * Being sealed, every subtype is declared here, so a when over a QaPageEvent can cover all cases
 * without an else branch; adding a subtype makes such exhaustive when expressions fail to compile
 * until it is handled.
 */
sealed class QaPageEvent : BaseModel() {

    data class UpdatePageState(val pageState: PageState) : QaPageEvent()

    //inner 滚动数据通知
    data class InnerScroll(val scrollY: Int) : QaPageEvent()

    /**
     * Carries two separate offsets, the inner total scroll and the content scroll, together with
     * the view model they belong to.
     */
    data class NotifyInnerScroll(
        val pageViewModel: QaDetailPageViewModel,
        val innerTotalScrollY: Int,
        val contentScrollY: Int
    ) : QaPageEvent()

    /**
     * newState is a bare Int whose meaning is left to the sender and handler.
     */
    data class InnerScrollStateChanged(val newState: Int) : QaPageEvent()


    //card数据加载
    data class BindData(
        val pageViewModel: QaDetailPageViewModel,
        val answer: Item,
        val position: Int,
        val channel: String
    ) : QaPageEvent()

    data class ResetCardState(val pageViewModel: QaDetailPageViewModel, val context: Context) : QaPageEvent()

    data class BindSimpleNews(val simpleNewsDetail: SimpleNewsDetail) : QaPageEvent()

    /**
     * As an object, every FetchSimpleNews is the same instance, so equality checks always match.
     */
    object FetchSimpleNews : QaPageEvent()

    //comment
    object FetchComment : QaPageEvent()
    data class UpdateCommentList(val newCommentState: CommentState) : QaPageEvent()
    data class GoToUserCenterWithCheckLogin(val context: Context) : QaPageEvent()

    //area logic
    data class NotifyReachExtraArea(val reach: Boolean) : QaPageEvent()
    data class NotifyReachContentArea(val pageViewModel: QaDetailPageViewModel, val reach: Boolean) : QaPageEvent()
    data class NotifyReachBottom(val reach: Boolean) : QaPageEvent()
    data class NotifyWebViewHeightChanged(val height: Int) : QaPageEvent()
    /** Sent after the web view's cell took its new height (QADetailPage.adjustWebViewContentHeight). */
    object WebViewHeightAdjusted : QaPageEvent()

    //click
    data class DoubleApprove(val context: Context, val x: Float, val y: Float) : QaPageEvent()
    data class ShareAnswer(val pageViewModel: QaDetailPageViewModel, val view: View, val shareFromTitleBar: Boolean) : QaPageEvent()
    data class Approve(val view: View) : QaPageEvent()
    data class Collect(val view: View) : QaPageEvent()
    data class CommentBtnClick(val pageViewModel: QaDetailPageViewModel, val context: Context) : QaPageEvent()
    /**
     * comment may be null, so handlers must accept a reply with no target comment.
     */
    data class ReplyComment(val context: Context, val comment: CommentEntity?) : QaPageEvent()


    object UpdateView : QaPageEvent()


    /**
     * bundle is nullable and may be absent.
     */
    data class GoToCardModeFeed(val context: Context, val bundle: Bundle?) : QaPageEvent()


    data class HandleCommentIntent(
        val commentIntent: CommentUiState,
        val context: Context,
        val pageViewModel: QaDetailPageViewModel
    ) : QaPageEvent()


    data class ShowCommentLayer(val pageViewModel: QaDetailPageViewModel) : QaPageEvent()

    data class ShowNextGuide(val pageViewModel: QaDetailPageViewModel) : QaPageEvent()


    data class PlayActionBarAnim(val disable: Boolean) : QaPageEvent()


    data class CardRequestFocus(val pageViewModel: QaDetailPageViewModel) : QaPageEvent()
}
