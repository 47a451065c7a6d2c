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
import com.tencent.news.qa.base.model.BaseIntent
import com.tencent.news.qa.base.viewmodel.QaBaseViewModel
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        QaCommentDetailPublishCallback(
            this,
            ::canCallBack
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
    private val guestUseCase: GuestCommentRouter by lazy {
        GuestCommentRouter()
    }

    /**
     * favor 收藏 useCase
     */
    private val collectUseCase: FavorUseCase by lazy {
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
    private val agreeRecorder: ApproveUseCase by lazy {
        ApproveUseCase()
    }

    init {
        collectSubscription.subscribe(FavorEvent::class.java) { event ->
            withState { state ->
                viewModelScope.launch {
                    state.answer.let { item ->
                        if (event.isFavored() && item.id == event.getNewsId() && item.articletype == event.getArticleID()) {
                            setState {
                                copy(collectState = collectState.copy(isCollected = true))
                            }
                        }
                    }
                }
            }
        }
        listWriteBackSubscription.subscribe(ListWriteBackEvent::class.java) { event ->
            withState {
                if (event.actionType == ListWriteBackEvent.ACTION_COMMENT) {
                    setState {
                        copy(
                            cellState = cellState.goToCard()
                        )
                    }
                }
            }
        }
        // Registers on a process-wide singleton; the matching removal in onCleared is what stops
        // the controller from holding this view model after the cell is gone.
        CommentController.getInstance().addCommentListener(commentPublishSubscription)
    }

    override fun emitIntent(intent: BaseIntent) {
        if (intent is QaPageEvent.CardRequestFocus) {
            withState {
                intent.onFocus(it.position)
            }
        } else if (intent is QaPageEvent.UpdatePageState) {
            withState {
                setState {
                    copy(
                        cellState = cellState.updateState(intent.commentNum, intent.innerTotalHeight)
                    )
                }
            }
        } else if (intent is QaPageEvent.InnerScroll) {
            launchJob {
                intent.webView.scrollInnerWebView()
            }
        } else if (intent is QaPageEvent.PlayActionBarAnim) {
            withState {
                val answer = it.answer
                // The app-bar animation is launched as a job, while doActionBarAnim runs at once,
                // so the callback may run before the animation starts.
                launchJob {
                    intent.cellView.showAppBarAnim(answer)
                }
                intent.doActionBarAnim?.invoke()
            }
        } else if (intent is QaPageEvent.CommentBtnClick) {
            // Only picShowType 592 and 710 react to the comment button; any other type does
            // nothing.
            withState {
                when (it.answer.picShowType) {
                    592 -> {
                        // A commentListState of 1 is treated as an empty list: with no comments,
                        // the button opens the reply panel directly instead of an empty comment
                        // layer.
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
                                    // Tells the card-mode feed to scroll to its comment area on
                                    // open, since the user came from the comment button.
                                    putBoolean("should_scroll_to_comment", true)
                                }
                            )
                        )
                    }
                }
            }
        } else if (intent is QaPageEvent.NotifyInnerScroll) {
            withState {
                setState {
                    copy(
                        cellState = cellState.updateState(intent.innerTotalScrollY, intent.contentScrollY)
                    )
                }
                // Besides updating this cell, the scroll offsets are reported to the page with the
                // answer id and position so the page can track reading progress per card.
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
            // The answer and position must be in state before the scroll request, because
            // tryScrollToReadPos reads both from state.
            bindAnswerAndPosition(intent.answer, intent.channel, intent.position)
            tryScrollToReadPos(intent.pageViewModel)
        } else if (intent is QaPageEvent.ResetCardState) {
            withState {
                // The cell state is reset before the page is told the data is bound, and
                // isBindData is only set true in the page's callback, so the cell is not marked
                // bound until the page has handled the position.
                resetCellState()
                intent.pageViewModel.emitIntent(
                    QaIntent.OnCellDataBind(
                        it.position
                    ) {
                        setState {
                            copy(
                                isBindData = true,
                            )
                        }
                    }
                )
            }
        } else if (intent is QaPageEvent.ShowCommentLayer) {
            withState {
                intent.pageViewModel.emitIntent(QaIntent.ShowCommentLayer(it.answer.id, it.position))
            }
        } else if (intent is QaPageEvent.NotifyReachBottom) {
            withState {
                setState {
                    copy(
                        emptyTip = emptyTip.copy(
                            innerScrollState = intent.innerScrollState,
                            innerCanAtBottom = (innerCanAtBottom || intent.canScrollToBottom)
                        )
                    )
                }
            }
        } else if (intent is QaPageEvent.NotifyReachContentArea) {
            withState {
                setState {
                    copy(
                        emptyTip = emptyTip.updateEmptyTipState(intent)
                    )
                }
                // Only the first card dismisses the page-level intent when its content area is
                // reached; other positions update just their own empty tip.
                if (it.position == 0) {
                    intent.pageViewModel.emitIntent(QaIntent.DismissIntent)
                }
            }
        } else if (intent is QaPageEvent.NotifyReachExtraArea) {
            withState {
                setState {
                    copy(
                        commentState = commentState.copy(
                            hasCommentPubEntry = intent.hasCommentPubEntry
                        ),
                        emptyTip = emptyTip.copy(
                            reachExtra = intent.reachExtra
                        )
                    )
                }
            }
        } else if (intent is QaPageEvent.FetchComment) {
            fetchComment()
        } else if (intent is QaPageEvent.FetchExtra) {
            fetchExtra()
        } else if (intent is QaPageEvent.UpdateCommentList) {
            updateCommentList(intent.commentState)
        } else if (intent is QaPageEvent.GoToUserCenterWithCheckLogin) {
            openGuestPageWithCheckLogin(intent.context)
        } else if (intent is QaPageEvent.BindSimpleNews) {
            bindSimpleNews(intent.simpleNewsDetail)
        } else if (intent is QaPageEvent.DoubleApprove) {
            doubleClickApproveAnswer(intent.context, intent.x, intent.y)
        } else if (intent is QaPageEvent.Approve) {
            approveAnswer(intent.view)
        } else if (intent is QaPageEvent.Collect) {
            collect(intent.view)
        } else if (intent is QaPageEvent.ReplyComment) {
            replyComment(intent.context, intent.comment)
        } else if (intent is QaPageEvent.NotifyWebViewHeightChanged) {
            setState {
                copy(
                    emptyTip = emptyTip.copy(
                        contentScrollHeight = intent.webViewHeight
                    )
                )
            }
        } else if (intent is QaPageEvent.HideEmptyTip) {
            setState {
                copy(
                    emptyTip = emptyTip.dismissEmptyTipByHideIntent()
                )
            }
        } else if (intent is QaPageEvent.HandleCommentIntent) {
            handleCommentIntent(intent.context, intent.commentIntent, intent.pageViewModel)
        } else if (intent is QaPageEvent.InnerScrollStateChanged) {
            withState {
                setState {
                    copy(
                        emptyTip = emptyTip.copy(
                            innerScrollState = intent.scrollState
                        )
                    )
                }
            }
        } else if (intent is QaPageEvent.GoToCardModeFeed) {
            withState {
                QACardModeHelper.openFromQa(intent.context, it.answer, intent.extras)
            }
        } else if (intent is QaPageEvent.ShowNextGuide) {
            withState {
                intent.pageViewModel.emitIntent(QaIntent.ShowNextGuide(it.position))
            }
        } else if (intent is QaPageEvent.ShareAnswer) {
            withState {
                shareAnswer(intent.pageViewModel, intent.view, intent.popType)
            }
        }
    }

    override fun onLogin(event: LoginEvent) {
        // Login changes are handled entirely by the state's onLogin reducer.
        setState { onLogin() }
    }

    private fun collect(view: View) {
        withState {
            // The requested state is the inverse of the current one, so a click on a collected
            // answer asks to remove it and vice versa.
            val isCollected = !it.collectState.isCollected
            collectUseCase.onFavorClick(view, isCollected, it.answer, it.channel)
        }
    }

    /**
     * 获取评论数据
     */
    private fun fetchComment() {
        withState {
            val item = it.answer
            val transparams = it.commentState.transparams
            val commentState = it.commentState
            val hasCommentPubEntry = commentState.hasCommentPubEntry
            viewModelScope.launch {
                fetchCommentAction(item, transparams, commentState, hasCommentPubEntry, this@QaDetailCellViewModel)
            }
        }
    }

    /**
     * 获取额外数据
     */
    private fun fetchExtra() {
        // State is awaited on the main dispatcher so the answer id is read after any pending state
        // updates, then passed into the reducer.
        viewModelScope.launch(Dispatchers.Main) {
            val id = awaitState().answer.id
            setState { fetchExtra(id) }
        }
    }

    /**
     * 更新评论列表
     */
    private fun updateCommentList(state: CommentState) {
        setState { updateCommentList(state) }
    }

    /**
     * 绑定答案和位置
     */
    private fun bindAnswerAndPosition(answer: Item, channel: String, position: Int) {
        withState {
            setState {
                copy(
                    answer = answer,
                    collectState = CollectStateHelper.getCollectState(answer),
                    agreeState = agreeState.updateState(
                        hasInitApprove = false,
                        isApproved = false,
                        approveNum = answer.approveNum,
                        approveRealNum = answer.approveRealNum,
                        needTip = BooleanHelper.parseBoolean(answer.needTip)
                    ),
                    channel = channel,
                    position = position
                )
            }
        }
    }

    /**
     * 绑定新闻详情
     */
    private fun bindSimpleNews(simpleNewsDetail: SimpleNewsDetail) {
        withState {
            setState {
                copy(
                    simpleNews = simpleNewsDetail
                )
            }
        }
    }

    /**
     * 双击点赞
     */
    private fun doubleClickApproveAnswer(context: Context, x: Float, y: Float) {
        withState {
            // The double-tap animation plays only when the first flag of doubleApproveInfo is set;
            // otherwise the gesture is ignored.
            if (it.doubleApproveInfo.first) {
                doubleApproveUseCase.playDoubleApproveAnimation(
                    context,
                    it.answer,
                    x,
                    y,
                    it.agreeState.approveNum
                )
            }
        }
    }

    /**
     * 点赞
     */
    private fun approveAnswer(view: View) {
        withState {
            agreeRecorder.approve(view, it.answer, it.agreeState)
        }
    }

    /**
     * 分享回答
     */
    private fun shareAnswer(
        pageViewModel: QaDetailPageViewModel,
        view: View,
        popType: Int = 191
    ) {
        viewModelScope.launch {
            val answer = awaitState().answer
            // State is awaited separately for each field, so news detail and channel are read at
            // the time of each call and could differ from the answer if state changes in between.
            shareUseCase.showShare(
                view,
                answer,
                newsDetail = awaitState().simpleNews,
                channel = awaitState().channel,
                popWindowType = popType,
                disLikeLocationStyleId = 1013,
                shareMenuCall = { buttonId, _ ->
                    // 按分享面板按钮 id 转发给页面处理
                    when (buttonId) {
                        46 -> pageViewModel.emitIntent(QaIntent.ShareDislike(answer.id, false))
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
        when (commentIntent) {
            is CommentEvent.ShowReplyPanel -> withState {
                viewModelScope.launch {
                    replyComment(context, commentIntent.commentEntity)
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
     * 点击评论回复
     */
    private fun replyComment(context: Context, entity: CommentEntity?) {
        withState {
            EmoticonCommentUtils.setCloseAllEmoticonComment(
                it.answer, it.commentState.remoteCommentConfig?.closeAllEmoticonComment ?: 0
            )
            EmoticonCommentUtils.setEmoticonCommentMode(
                it.answer, it.commentState.remoteCommentConfig?.emoticonCommentMode ?: 0
            )
            // A null entity means a new top-level comment rather than a reply to an existing one.
            commentReplyUseCase.forwardComment(context, entity, it.channel, it.answer)
        }
    }

    /**
     * 评论分享
     */
    private fun shareComment(view: View, entity: CommentEntity) {
        viewModelScope.launch {
            shareCommentUseCase.share(
                entity,
                view,
                awaitState().commentState.remoteCommentConfig?.enableDislike ?: false
            )
        }
    }

    /**
     * 进入用户中心并判断是否需要登录
     */
    private fun openGuestPageWithCheckLogin(context: Context) {
        withState {
            guestUseCase.openGuestPageWithCheckLogin(context, it.answer)
        }
    }

    /**
     * 重置卡片状态
     */
    private fun resetCellState() {
        withState {
            setState { resetCellState() }
        }
    }

    /**
     * 尝试滚动到当前阅读位置
     */
    private fun tryScrollToReadPos(pageViewModel: QaDetailPageViewModel) {
        withState {
            pageViewModel.emitIntent(QaIntent.TryScrollToReadPos(it.answer.id, it.position))
        }
    }

    /**
     * 回调判断
     */
    private fun canCallBack(tag: String): Boolean {
        // Matches a comment-publish callback to this card only when its tag equals the bound
        // answer's id, so several live cells sharing the global CommentController each react only
        // to their own answer. Reads state synchronously, so it reflects the latest bound answer
        // even after rebinding.
        return withState(this) { it.answer.id == tag }
    }

    override fun onCleared() {
        super.onCleared()
        collectSubscription.clearSubscription()
        listWriteBackSubscription.clearSubscription()
        // Must pair with the addCommentListener in init; the lazy callback is already created
        // there, so this removal targets the same instance.
        CommentController.getInstance().removeCommentListener(commentPublishSubscription)
    }
}
