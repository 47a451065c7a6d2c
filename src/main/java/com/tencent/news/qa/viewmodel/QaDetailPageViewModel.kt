package com.tencent.news.qa.viewmodel

import android.content.Context
import android.view.View
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qa.base.domain.usecase.PlaceholderAnswerFactory
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.viewmodel.QaBaseViewModel
import com.tencent.news.qa.model.AnswerLimit
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.forEachMatchingLimit
import com.tencent.news.qa.repo.QADetailRepo
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.usecase.PubAnswerUseCase
import com.tencent.news.share.usecase.ShareArticleUseCase
import com.tencent.news.shareprefrence.DataStore
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.user.GuestCommentRouter
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DialogBuilder
import kotlinx.coroutines.launch

class QaDetailPageViewModel(initialState: QaPageState) : QaBaseViewModel<QaPageState>(initialState) {
    private val guestUseCase by lazy { GuestCommentRouter() }

    private val savedValues = hashMapOf<String, Int>()

    private val pageState = initialState

    // 引导只展示一次
    private var intentHandled = false

    private lateinit var shareArticleUseCase: ShareArticleUseCase
    private lateinit var placeholderFactory: PlaceholderAnswerFactory
    private lateinit var pubAnswerUseCase: PubAnswerUseCase

    private var firstCardInnerScrollY = 0

    init {
        shareArticleUseCase = ShareArticleUseCase()
        placeholderFactory = PlaceholderAnswerFactory()
        pubAnswerUseCase = PubAnswerUseCase()
        when {
            // Modes 1 and 2 load one unchecked answer by router id instead of the paged list;
            // otherwise the list is fetched only when the initial state has no answers.
            initialState.routerInfoState.mode == 1 ||
                    initialState.routerInfoState.mode == 2 -> fetchUnCheckAnswerDetail()
            initialState.answers.isEmpty() -> loadData()
        }
    }

    fun getCurrentState(): QaPageState = pageState

    override fun emitIntent(intent: BaseModel) {
        super.emitIntent(intent)

        when (intent) {
            is QaIntent.LoadMoreIntent -> withState { fetchAnswerList() }
            is QaIntent.RefreshIntent -> loadData()
            is QaIntent.Router -> emitEffect { QaEffect.ScrollToRouterAnswer }
            is QaIntent.Answer -> answer(intent.view, intent.isEnableAutoReport)
            is QaIntent.TitleBarMoreClick -> titleBarMoreClick(intent.view)
            is QaIntent.ShareQuestion -> shareQuestion(intent.view)
            is QaIntent.HandleCommentIntent -> handleCommentIntent(intent.commentIntent)

            is QaIntent.GetLastReadPos -> withState {
                intent.onPosReady(it.routerInfoState.routerAnswerId, it.lastReadAnswerId, it.lastReadPosition)
            }

            is QaIntent.EditAnswer -> editAnswer(
                intent.answerId,
                intent.isEnableDraft
            )

            is QaIntent.DeleteAnswer -> deleteAnswer(intent.view.context, intent.answerId)
            is QaIntent.CardRequestFocus -> emitEffect {
                QaEffect.RemoveCellFocus(intent.answerPosition)
            }

            is QaIntent.RecordQuestionBriefExpand -> setState {
                copy(questionState = questionState.copy(isQuestionBriefExpand = intent.expand))
            }

            is QaIntent.RecordPageMuteMode -> setState {
                copy(isMuteVideo = intent.mute)
            }

            is QaIntent.GoToGuestPage -> goToGuestPage(intent.context)

            is QaIntent.NotifyGlobalListScrollStateChanged -> withState { state ->
                setState {
                    // Both fields come from the state captured by the outer withState, not the
                    // setState receiver; an out-of-range position gives id "" while
                    // lastReadPosition still stores the raw index.
                    copy(
                        lastReadAnswerId = (CollectionUtils.getOrNull(state.answers, intent.firstVisiblePos) as Item?)?.id ?: "",
                        lastReadPosition = intent.firstVisiblePos
                    )
                }

                // Only when the list reports scroll state 0 is the first visible answer marked
                // read and a write-back keyed by its id posted, so a single fling records once
                // rather than on every scroll step.
                if (intent.newState == 0) {
                    // 需要记录一下当前展示到的 item
                    NewsReadStore.markItemRead(
                        CollectionUtils.getOrNull(state.answers, intent.firstVisiblePos)
                    )
                    ListWriteBackEvent.create(
                        1
                    ).setKey(
                        (CollectionUtils.getOrNull(state.answers, intent.firstVisiblePos) as Item?)?.id ?: ""
                    )
                        .post()
                }
            }

            is QaIntent.ShowCommentLayer -> withState { state ->
                emitEffect {
                    QaEffect.ShowCommentLayer(
                        qid = state.questionState.id,
                        answerId = intent.answer.id,
                        item = intent.answer,
                        innerPosition = intent.innerPos,
                        openCommentAddress = intent.openCommentPage,
                        deferFocus = intent.isDeferFocus,
                        isTruthNewsRepostEntry = intent.isTruthNewsRepostEntry,
                        qa = state.questionState.question,
                    )
                }
            }

            QaIntent.DismissIntent -> withState {
                if (it.routerInfoState.isFromRouter) {
                    emitEffect { QaEffect.RouterAnswer }
                }
            }

            is QaIntent.NotifyCardInnerScroll -> withState {
                // -1 means no answer card is current, so neither bottoming nor resetting applies.
                if (it.answerPosition == -1) {
                    return@withState
                }

                if (intent.isScrollToBottom) {
                    // Only the current card is pushed to its bottom; the others keep their
                    // position.
                    intent.cellList.forEachIndexed { index, cell ->
                        if (index == it.answerPosition) {
                            cell.scrollToBottom()
                        }
                    }
                } else {
                    // Every card except the current one is reset, so only the current card keeps
                    // its inner offset.
                    intent.cellList.forEachIndexed { index, cell ->
                        if (index != it.answerPosition) {
                            cell.resetPosition()
                        }
                    }
                }
            }

            is QaIntent.NotifyGlobalListScroll -> updateGlobalScroll(intent)

            is QaIntent.OnCellDataBind -> withState {
                // 第一个回答卡片绑定数据时恢复其内部滚动位置
                if (intent.answerPosition == 0) {
                    intent.restoreInnerScroll(firstCardInnerScrollY)
                }
            }

            is QaIntent.ShowNextGuide -> {
                // The flag never resets, so the guide shows at most once per view model even if
                // the intent repeats.
                if (!intentHandled) {
                    intentHandled = true
                    intent.show()
                }
            }
        }
    }

    override fun onEvent(event: LoginEvent) {
        if (event.eventType == 0) {
            checkPubEntry()
        }
    }

    override fun onAnswerPub(item: QaItemInfo) = withState {
        if (item.questionId == it.questionState.id) {
            loadData()
        }
    }

    override fun onAnswerUpdate(item: QaItemInfo) = withState {
        if (item.questionId == it.questionState.id) {
            loadData()
        }
    }

    override fun onAnswerDraft(item: QaItemInfo) = withState {
        if (item.questionId == it.questionState.id) {
            checkPubEntry()
        }
    }

    override fun onAnswerDelete(item: QaItemInfo) = withState {
        if (item.questionId == it.questionState.id) {
            // A delete for this question drops the matching answer locally instead of reloading,
            // so cursor and scroll are kept.
            setState { copy(answers = answers.filterNot { answer -> answer.id == item.answerId }) }
        }
    }

    override fun onQuestionDelete(item: QaItemInfo) {
        notifyQuestionDelete()
    }

    fun answer(view: View, needReport: Boolean) = withState {
        pubAnswerUseCase.onWriteAnswerClick(view, it.questionState.question, needReport)
    }

    private fun checkPubEntry() {
        viewModelScope.launch {
            // The id is read before the request and the state read again after it; a limit is only
            // acted on if the page still shows that question when the response arrives.
            val qid = awaitState().questionState.id
            val dto = QADetailRepo.checkPubEntry(qid)
            val questionState = awaitState().questionState
            forEachMatchingLimit(dto, qid) { limit ->
                if (questionState.id == qid) {
                    showDraftTipIfNeed(limit)
                }
            }
        }
    }

    private fun deleteAnswer(context: Context, answerId: String) {
        DialogBuilder.of(context)
            .setTitle("")
            .setMessage("是否删除该答案")
            .setNegativeButton("确定") { di, _ ->
                di.dismiss()
                // The delete request is fired with no local update here; the list changes through
                // onAnswerDelete when the delete for this question is reported.
                viewModelScope.launch {
                    QADetailRepo.deleteAnswer(answerId)
                }
            }
            .setPositiveButton("取消") { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    private fun editAnswer(answerId: String, enableDraft: Boolean) = withState {
        emitEffect {
            QaEffect.EditAnswer(
                answerId,
                it.questionState,
                it.routerInfoState.routerSource,
                enableDraft,
            )
        }
    }

    private fun fetchAnswerList() = withState { state ->
        val cursor = state.cursor
        val questionState = state.questionState
        val qid = state.questionState.id
        val routerId = state.routerInfoState.routerId
        val noRouterId = !state.routerInfoState.isFromRouter
        val autoExpand = state.routerInfoState.isAutoExpand
        val answerState = state.answerEntryState
        viewModelScope.launch {
            val result = QADetailRepo.fetchAnswerList(qid, routerId, cursor, noRouterId, autoExpand)
            setState {
                copy(
                    questionState = questionState,
                    answerEntryState = answerState,
                    answers = state.answers + result.answers,
                    cursor = result.cursor
                )
            }
        }
    }

    // 拉取未审核回答的详情，需要使用指定的回答 ID
    private fun fetchUnCheckAnswerDetail() = withState {
        val unCheckAnswerId = it.routerInfoState.routerId
        val routerSource = it.routerInfoState.routerSource
        val state = it.questionState
        val mode = it.routerInfoState.mode
        viewModelScope.launch {
            val answer = QADetailRepo.fetchUnCheckAnswerDetail(unCheckAnswerId, routerSource, mode)
            // listOfNotNull gives an empty list when no answer comes back, rather than a null
            // entry.
            setState { copy(questionState = state, answers = listOfNotNull(answer)) }
        }
    }

    private fun goToGuestPage(context: Context) = withState {
        guestUseCase.openComment(
            it.questionState.question?.userInfo,
            it.routerInfoState.routerSource,
            context
        )
    }

    private fun handleCommentIntent(uiState: CommentUiState) {
        if (uiState is CommentEvent.QaPubEntryClick) {
            // 开始回答的按钮
            answer(uiState.view, false)
        }
    }

    private fun loadData() = withState {
        if (it.answers.isNotEmpty()) {
            // Answers and cursor are cleared first so that fetchAnswerList starts from cursor 0
            // and appends to an empty list.
            setState { copy(answers = emptyList(), cursor = 0L) }
        }

        // 拉取回答列表
        fetchAnswerList()
    }

    private fun notifyQuestionDelete() = withState {
        emitEffect {
            QaEffect.ReportQuestionDeleteDone
        }
    }

    private fun shareQuestion(view: View) = withState {
        val qa = it.questionState.question
        val routerSource = it.routerInfoState.routerSource
        shareArticleUseCase.showShare(
            view, qa, null, null, routerSource, 190, 1012,
            callback = { errorCode, _ ->
                if (errorCode == 94) {
                    emitIntent(QaIntent.GoToGuestPage(view.context))
                }
            }
        )
    }

    // 草稿状态的回答提示继续编辑
    private fun showDraftTipIfNeed(limit: AnswerLimit) {
        // Only article status 6 shows the continue-editing tip; other limits are ignored here.
        if (limit.articleStatus == 6) {
            emitEffect { QaEffect.ShowDraftTip(limit) }
        }
    }

    private fun titleBarMoreClick(view: View) = withState {
        // The more menu shows only for router entries that already have answers; in every other
        // case it falls back to sharing the question.
        if (it.routerInfoState.isFromRouter && it.answers.isNotEmpty()) {
            emitEffect { QaEffect.TitleBarMoreClick(view) }
        } else {
            shareQuestion(view)
        }
    }

    private fun updateFirstCardInnerScroll(scrollY: Int) = withState {
        firstCardInnerScrollY = scrollY
    }

    private fun updateGlobalScroll(intent: QaIntent.NotifyGlobalListScroll) = withState {
        // 还未拉取到数据时不记录
        if (it.answers.isEmpty()) {
            return@withState
        }

        // Keyed by question id, so only the latest offset per question is kept and written on
        // clear.
        savedValues[it.questionState.id] = intent.scrollY
    }

    override fun onCleared() {
        // Offsets are written only when the view model is cleared, stored as decimal strings under
        // the question id.
        savedValues.forEach { (k, v) ->
            DataStore.putData(k, "$v")
        }

        super.onCleared()
    }
}
