/*
 * This is the view model for one answer card on a Q&A detail page. It holds a QaCellState and
 * turns page events into one of three things: state updates, QaIntent requests to the page's
 * QaDetailPageViewModel, or calls into use cases for sharing, favoriting, approving and replying.
 * Events arrive through emitIntent, which dispatches by intent type. Most branches first read a
 * state snapshot with withState, then either update this card's state or forward the card's answer
 * id and position to the page. Construction subscribes to favor and list write-back events and
 * registers a comment-publish listener; onCleared releases all three. Comment fetching and sharing
 * run in viewModelScope coroutines.
 */
package com.tencent.news.qa.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.withState
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.newarch.usecase.CommentShareHelper
import com.tencent.news.newarch.usecase.ForwardCommentUseCase
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.viewmodel.QaBaseViewModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.model.ReadModeEvent
import com.tencent.news.qa.state.CommentState
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.usecase.ApproveUseCase
import com.tencent.news.qa.usecase.QaDoubleApproveUseCase
import com.tencent.news.qa.view.cell.comment.QaCommentDetailPublishCallback
import com.tencent.news.share.usecase.ShareArticleUseCase
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.usecase.FavorUseCase
import com.tencent.news.user.GuestCommentRouter
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.qa.state.CellScrollState
import com.tencent.news.qa.state.AgreeState
import com.tencent.news.qa.state.CollectState
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.ui.listitem.QaApproveHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor state is also stored as initialCellState, so a ResetCardState event can restore
 * the card to exactly what it started with.
 */
class QaDetailCellViewModel(
    state: QaCellState
) : QaBaseViewModel<QaCellState>(
    state
) {
    /**
     * 收藏事件订阅
     */
    private val collectSubscription: SubscriptionHelper by lazy {
        SubscriptionHelper()
    }

    /**
     * 评论发送事件回调
     */
    private val commentPublishSubscription: QaCommentDetailPublishCallback by lazy {
        // The publish callback is built from this view model plus a CommentPublishCanCallBack that
        // also wraps it; canCallBack below is the method here that matches a tag against this
        // card's answer id.
        QaCommentDetailPublishCallback(
            this,
            CommentPublishCanCallBack(this)
        )
    }

    /**
     * 列表事件订阅
     */
    private val listWriteBackSubscription: SubscriptionHelper by lazy {
        SubscriptionHelper()
    }

    /**
     * 访客页 useCase
     */
    val guestUseCase: GuestCommentRouter by lazy {
        GuestCommentRouter()
    }

    /**
     * favor 收藏 useCase
     */
    val favorUseCase: FavorUseCase by lazy {
        FavorUseCase()
    }

    /**
     * 评论分享 useCase
     */
    private val shareCommentUseCase: CommentShareHelper by lazy {
        CommentShareHelper()
    }

    /**
     * 评论回复 useCase
     */
    private val commentReplyUseCase: ForwardCommentUseCase by lazy {
        ForwardCommentUseCase()
    }

    /**
     * 新闻分享 useCase
     */
    private val shareUseCase: ShareArticleUseCase by lazy {
        ShareArticleUseCase()
    }

    /**
     * 双击点赞 useCase
     */
    private val doubleApproveUseCase: QaDoubleApproveUseCase by lazy {
        QaDoubleApproveUseCase()
    }

    /**
     * 点赞记录
     */
    val agreeUseCase: ApproveUseCase by lazy {
        ApproveUseCase()
    }

    /**
     * The state the cell view model started with (its arguments), kept for resets.
     */
    private val initialCellState: QaCellState = state

    /**
     * Touching the lazy fields here creates them, so both subscriptions and the comment listener
     * are live from construction; onCleared releases each of them, so any new subscription added
     * here needs a matching release there.
     */
    init {
        // Each FavorEvent is checked against the current state snapshot by FavorStateUpdater,
        // which receives this view model so it can write the result back.
        collectSubscription.subscribe(FavorEvent::class.java) { event ->
            withState(FavorStateUpdater(event, this))
        }
        listWriteBackSubscription.subscribe(ListWriteBackEvent::class.java) { event ->
            withState(ListWriteBackHandler(event, this))
        }
        // The listener is registered on the CommentController singleton and removed again in
        // onCleared with the same lazy instance.
        CommentController.getInstance().addCommentListener(commentPublishSubscription)
    }

    /**
     * Returns the same lazily created instance that the agreeUseCase property exposes.
     */
    fun getApproveUseCase(): ApproveUseCase = agreeUseCase

    /**
     * super.emitIntent always runs first. After that, at most one branch below matches, tested by
     * type in order; intents that match none are handled only by the base class.
     */
    override fun emitIntent(intent: BaseModel) {
        super.emitIntent(intent)
        if (intent is QaPageEvent.CardRequestFocus) {
            withState(EmitCardRequestFocus(intent))
        } else if (intent is QaPageEvent.UpdatePageState) {
            setState { copy(pageState = intent.pageState) }
        } else if (intent is QaPageEvent.InnerScroll) {
            // The inner scroll offset is passed on as a read-mode event through launchBlock.
            launchBlock { ReadModeEvent.InnerScroll(intent.scrollY) }
        } else if (intent is QaPageEvent.PlayActionBarAnim) {
            // The next button folds while the animation is disabled.
            setState { copy(actionBarState = actionBarState.copy(nextBtnExpand = !intent.disable && actionBarState.nextBtnExpand)) }
        } else if (intent is QaPageEvent.CommentBtnClick) {
            withState {
                // The when has no else, so only picShowType 592 and 710 react to the comment
                // button; any other value makes the tap do nothing.
                when (it.answer.picShowType) {
                    592 -> {
                        // A commentListState of 1 counts as an empty list. In that case the tap
                        // opens the reply panel with a null comment instead of showing a layer
                        // with nothing in it.
                        val isEmpty = it.commentState.commentListState == 1
                        if (isEmpty) {
                            emitIntent(QaPageEvent.ReplyComment(intent.context, null))
                        } else {
                            emitIntent(QaPageEvent.ShowCommentLayer(intent.pageViewModel))
                        }
                    }
                    710 -> {
                        emitIntent(
                            QaPageEvent.GoToCardModeFeed(
                                intent.context,
                                Bundle().apply {
                                    // The 710 case opens the card-mode feed with
                                    // should_scroll_to_comment set to true in the bundle.
                                    putBoolean("should_scroll_to_comment", true)
                                }
                            )
                        )
                    }
                }
            }
        } else if (intent is QaPageEvent.NotifyInnerScroll) {
            withState {
                // The total inner offset is stored in this card's scrollState. It is then reported
                // with the answer id, card position and content offset, so the page can track each
                // card separately.
                setState { copy(scrollState = scrollState.copy(scrollY = intent.innerTotalScrollY)) }
                intent.pageViewModel.emitIntent(
                    QaIntent.NotifyCardInnerScroll(
                        it.answer.id,
                        it.position,
                        intent.innerTotalScrollY,
                        intent.contentScrollY
                    )
                )
            }
        } else if (intent is QaPageEvent.BindData) {
            // BindAnswerState receives the new answer, the snapshot read by withState, the
            // position and the channel, and is applied to the state current at update time.
            // tryScrollToReadPos is queued only after the bind update.
            withState { outer -> updateState { BindAnswerState(intent.answer, outer, intent.position, intent.channel).invoke(it) } }
            tryScrollToReadPos(intent.pageViewModel)
        } else if (intent is QaPageEvent.ResetCardState) {
            withState {
                // The cell state is reset before the page is told the data is bound; the page
                // hands back its pending jump action (EmitIntent7Lambda runs it).
                resetCellState()
                // The state snapshot was read before the reset was queued, so the position sent to
                // the page is the card's position at the moment the event arrived.
                intent.pageViewModel.emitIntent(
                    QaIntent.OnCellDataBind(it.position, EmitIntent7Lambda(this, intent, it))
                )
            }
        } else if (intent is QaPageEvent.ShowCommentLayer) {
            showCommentLayer(intent.pageViewModel, null)
        } else if (intent is QaPageEvent.NotifyReachBottom) {
            // ReachBottomScrollUpdate derives the new scroll state from the snapshot and the
            // intent's values.
            withState { updateState(ReachBottomScrollUpdate(it, intent)) }
        } else if (intent is QaPageEvent.NotifyReachContentArea) {
            withState {
                updateState(EmitIntent9Lambda(it, intent))
                // Only the first card dismisses the page-level intent when its content area is
                // reached; other positions update just their own state.
                if (it.position == 0 && intent.reach) {
                    // The page-level intent is dismissed only when card 0 reports reach = true;
                    // reach = false, or any other position, leaves it showing.
                    intent.pageViewModel.emitIntent(QaIntent.DismissIntent)
                }
            }
        } else if (intent is QaPageEvent.NotifyReachExtraArea) {
            // EmitIntent8Lambda folds the extra-area flag into the state.
            withState { updateState(EmitIntent8Lambda(it, intent)) }
        } else if (intent is QaPageEvent.FetchComment || intent is QaIntent.LoadMoreExtra) {
            // The extra list's next page is the next page of comments.
            fetchComment()
        } else if (intent is QaIntent.LoadExtraList) {
            // The extra list starts with the answer's approve-and-answer entry.
            withState { updateState(FetchExtraAnswerLambda(it.answer.id)) }
        } else if (intent is QaPageEvent.UpdateCommentList) {
            // The comment list state supplied by the intent replaces this card's state through
            // UpdateCommentListCallback.
            updateState(UpdateCommentListCallback(intent.newCommentState))
        } else if (intent is QaPageEvent.GoToUserCenterWithCheckLogin) {
            // OpenGuestPageCheck runs against the current state with the intent's context and this
            // view model.
            withState(OpenGuestPageCheck(intent.context, this))
        } else if (intent is QaPageEvent.BindSimpleNews) {
            withState { outer -> updateState { BindSimpleNewsState(intent.simpleNewsDetail, outer).invoke(it) } }
        } else if (intent is QaPageEvent.DoubleApprove) {
            // The tap coordinates are passed on so the double-tap approve can be shown where the
            // finger touched.
            doubleClickApproveAnswer(intent.context, intent.x, intent.y)
        } else if (intent is QaPageEvent.Approve) {
            withState(ApproveAnswerAction(intent.view))
        } else if (intent is QaPageEvent.Collect) {
            collect(intent.view)
        } else if (intent is QaPageEvent.ReplyComment) {
            replyComment(intent.context, intent.comment)
        } else if (intent is QaPageEvent.NotifyWebViewHeightChanged) {
            // A rendered web page reports its height; the cell then counts as rendered.
            setState { copy(webRenderSuccess = intent.height > 0) }
        } else if (intent is QaPageEvent.HandleCommentIntent) {
            // Dispatch on the comment event type happens in handleCommentIntent.
            handleCommentIntent(intent.context, intent.commentIntent, intent.pageViewModel)
        } else if (intent is QaPageEvent.InnerScrollStateChanged) {
            withState { updateState(InnerScrollStateUpdate(it, intent)) }
        } else if (intent is QaPageEvent.GoToCardModeFeed) {
            withState(GoToCardModeFeedHandler(intent))
        } else if (intent is QaPageEvent.ShowNextGuide) {
            withState {
                // The page lets one cell show the guide; that cell refreshes its next button.
                if (intent.pageViewModel.claimNextGuide(it.position)) {
                    // Only the cell whose position the page accepts in claimNextGuide refreshes;
                    // every other cell ignores the event.
                    launchBlock { ReadModeEvent.Refresh }
                }
            }
        } else if (intent is QaPageEvent.ShareAnswer) {
            withState {
                // From the title bar the answer is shared only while this card is the one on
                // screen.
                if (!intent.shareFromTitleBar) {
                    shareAnswer(intent.pageViewModel, intent.view)
                } else if (it.isScrollAtPosition()) {
                    // Shares from the title bar use popType 192; shares from anywhere else use the
                    // default 191.
                    shareAnswer(intent.pageViewModel, intent.view, 192)
                }
            }
        }
    }

    /**
     * The event content is ignored; every login event applies OnLoginState.
     */
    override fun onEvent(event: LoginEvent) {
        updateState(OnLoginState)
    }

    private fun collect(view: View) {
        withState {
            // The requested value is the opposite of the current collected flag. collectState is
            // not changed here; favor results come back through the FavorEvent subscription set up
            // in init.
            val isCollected = !it.collectState.collected
            favorUseCase.onFavorClick(view, isCollected, it.answer, it.channel)
        }
    }

    /**
     * 获取评论数据
     */
    private fun fetchComment() {
        // Answer, transparams and comment flags are copied from one snapshot before launching, so
        // the fetch uses the state as it was when the call was made, even if the state changes
        // while the coroutine waits.
        withState {
            val item = it.answer
            val transparams = it.commentState.transparams
            val commentState = it.commentState
            val hasCommentPubEntry = commentState.hasCommentPubEntry
            viewModelScope.launch {
                fetchCommentAndUpdate(item, transparams, commentState, hasCommentPubEntry, this@QaDetailCellViewModel)
            }
        }
    }

    /**
     * 双击点赞
     */
    private fun doubleClickApproveAnswer(context: Context, x: Float, y: Float) {
        withState {
            // The current approve count is passed in so the use case can work from the count
            // already shown on the card.
            doubleApproveUseCase(context, it.answer, x, y, it.agreeState.approveCount)
        }
    }

    /**
     * Opens the comment layer of this answer on the page; its share button shares the answer.
     */
    fun showCommentLayer(pageViewModel: QaDetailPageViewModel, view: View?) {
        // The layer's share action is a HandleCommentViewClick bound to this card and the page, so
        // sharing from inside the layer comes back to this view model.
        withState {
            pageViewModel.emitIntent(
                QaIntent.ShowCommentLayer(
                    item = it.answer,
                    shareAction = HandleCommentViewClick(this, pageViewModel)
                )
            )
        }
    }

    /** The share panel of this answer (the comment layer's share button). */
    fun showShare(pageViewModel: QaDetailPageViewModel, view: View) {
        shareAnswer(pageViewModel, view)
    }

    /**
     * 分享回答
     */
    fun shareAnswer(
        pageViewModel: QaDetailPageViewModel,
        view: View,
        popType: Int = 191
    ) {
        // The state is read with awaitState inside the coroutine; channel is passed both as
        // channel and as pageId.
        viewModelScope.launch {
            val answer = awaitState().answer
            shareUseCase.invoke(
                view,
                answer,
                newsDetail = awaitState().simpleNews,
                channel = awaitState().channel,
                pageId = awaitState().channel,
                popType = popType,
                subType = 1013,
                favor = { buttonId, _ ->
                    // 按分享面板按钮 id 转发给页面处理
                    when (buttonId) {
                        // Share panel buttons 46, 47 and 94 are forwarded to the page as dislike,
                        // report and open-setting intents; any other button id is ignored here.
                        46 -> pageViewModel.emitIntent(QaIntent.ShareDislike(answer.id, true))
                        47 -> pageViewModel.emitIntent(QaIntent.ShareReport(view, answer.id))
                        94 -> pageViewModel.emitIntent(QaIntent.ShareOpenSetting(view.context))
                    }
                }
            )
        }
    }

    /**
     * 评论事件
     */
    private fun handleCommentIntent(
        context: Context,
        commentIntent: CommentUiState,
        pageViewModel: QaDetailPageViewModel
    ) {
        // Only ShowReplyPanel needs the state snapshot and a coroutine. The four gesture events
        // all open the comment share panel, and every other CommentUiState is ignored.
        when (commentIntent) {
            is CommentEvent.ShowReplyPanel -> withState { state ->
                viewModelScope.launch {
                    HandleCommentIntentAction(commentIntent, pageViewModel, this@QaDetailCellViewModel, state, context)()
                }
            }
            is CommentEvent.CellLongClick -> {
                shareComment(commentIntent.view, commentIntent.commentEntity)
            }
            is CommentEvent.ContentLongClick -> {
                shareComment(commentIntent.view, commentIntent.commentEntity)
            }
            is CommentEvent.MoreBtnClick -> {
                shareComment(commentIntent.view, commentIntent.commentEntity)
            }
            is CommentEvent.FoldAreaClick -> {
                shareComment(commentIntent.view, commentIntent.commentEntity)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Replying to a comment of the comment list opens its reply panel (nothing without a context).
     */
    fun openCommentDetail(context: Context?, entity: CommentEntity?) {
        // Without a context nothing happens: no reply panel opens and no state is read.
        context ?: return
        replyComment(context, entity)
    }

    /**
     * 点击评论回复
     */
    private fun replyComment(context: Context, entity: CommentEntity?) {
        withState {
            // The answer's emoticon settings are written before forwarding, so the reply flow sees
            // them. If remoteCommentConfig is null, both settings fall back to 0.
            EmoticonCommentUtils.setCloseAllEmoticonComment(
                it.answer, it.commentState.remoteCommentConfig?.closeAllEmoticonComment ?: 0
            )
            EmoticonCommentUtils.setEmoticonCommentMode(
                it.answer, it.commentState.remoteCommentConfig?.emoticonCommentMode ?: 0
            )
            // The reply is forwarded with this card's channel and answer; a null entity is passed
            // through unchanged.
            commentReplyUseCase.forwardComment(context, entity, it.channel, it.answer)
        }
    }

    /**
     * 评论分享
     */
    private fun shareComment(view: View, entity: CommentEntity?) {
        // Dislike is offered only when the remote config enables it; a missing config means false.
        viewModelScope.launch {
            shareCommentUseCase.share(
                entity,
                view,
                awaitState().commentState.remoteCommentConfig?.enableDislike ?: false
            )
        }
    }

    /**
     * 重置卡片状态
     */
    private fun resetCellState() {
        // ResetCellStateLambda receives the constructor state, so the reset does not depend on
        // whatever was bound later.
        updateState(ResetCellStateLambda(this, initialCellState))
    }

    /**
     * 尝试滚动到当前阅读位置
     */
    private fun tryScrollToReadPos(pageViewModel: QaDetailPageViewModel) {
        // TryScrollToReadPosCallback runs against the current state with the page and this view
        // model.
        withState(TryScrollToReadPosCallback(pageViewModel, this))
    }

    /**
     * 回调判断
     */
    internal fun canCallBack(tag: String): Boolean {
        // withState(this) returns the block's result synchronously; the result is true only when
        // the tag equals this card's answer id.
        return withState(this) { it.answer.id == tag }
    }

    override fun onCleared() {
        // The base cleanup runs first. After it, the two subscriptions and the CommentController
        // listener registered in init are released.
        super.onCleared()
        collectSubscription.clearSubscription()
        listWriteBackSubscription.clearSubscription()
        CommentController.getInstance().removeCommentListener(commentPublishSubscription)
    }
}
