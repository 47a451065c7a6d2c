/*
 * Runs the question-and-answer detail page: it turns page intents and account or answer events
 * into state updates, one-off effects and repository calls. It loads either one unreviewed answer
 * or the paged answer list, then follows publish, update, draft and delete events for the same
 * question. Answer limits come from the publish-entry check. The first page also asks for its
 * limit. List scroll positions are kept per question id and written out when the view model is
 * cleared. Most work reads a snapshot through withState before it launches a coroutine or emits an
 * effect, so results are built from the state as it was at the call.
 */
package com.tencent.news.qa.viewmodel

import android.content.Context
import android.view.View
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qa.base.domain.usecase.PlaceholderAnswerFactory
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.viewmodel.QaBaseViewModel
import com.tencent.news.qa.model.AnswerLimit
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.model.QaAction
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.isSuccess
import com.tencent.news.qa.repo.QADetailRepo
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.usecase.PubAnswerUseCase
import com.tencent.news.share.usecase.ShareArticleUseCase
import com.tencent.news.shareprefrence.DataStore
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.user.GuestCommentRouter
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class QaDetailPageViewModel(initialState: QaPageState) : QaBaseViewModel<QaPageState>(initialState) {
    private val guestUseCase by lazy { GuestCommentRouter() }

    /**
     * Last list scroll offset per question id, filled by updateGlobalScroll and persisted in
     * onCleared.
     */
    private val savedValues = hashMapOf<String, Int>()

    /**
     * Assigned once from the constructor argument; getCurrentState returns this same object.
     */
    private val pageState = initialState

    // 引导只展示一次
    private var intentHandled = false

    private lateinit var shareArticleUseCase: ShareArticleUseCase
    private lateinit var placeholderFactory: PlaceholderAnswerFactory
    private lateinit var pubAnswerUseCase: PubAnswerUseCase

    private var firstCardInnerScrollY = 0

    // 第一个回答卡片的内部滚动位置（EmitIntentPutCache 记录）
    var cardInnerScrollY = 0

    // 各回答正文的滚动位置，按回答 id 记录（EmitIntentCallback 读取）
    val contentScrollYMap = hashMapOf<String, Int>()

    // 最近一次拿到的回答限制
    var answerLimit: AnswerLimit? = null
        private set

    // 下一个按钮引导展示的卡片位置（-1 表示还未展示）
    var nextGuidePosition = -1
        private set

    /** The view model's coroutine scope, for the helpers outside the class. */
    val scope: CoroutineScope
        get() = viewModelScope

    /**
     * The three use cases are assigned before the when, so they are set by the time any load or
     * intent path can reach them; reading a lateinit before assignment would throw.
     */
    init {
        shareArticleUseCase = ShareArticleUseCase()
        placeholderFactory = PlaceholderAnswerFactory()
        pubAnswerUseCase = PubAnswerUseCase()
        when {
            // An answer still publishing (status 1) or not published (2) loads as one unchecked
            // answer by router id instead of the paged list; otherwise the list is fetched only
            // when the initial state has no answers.
            initialState.routerInfoState.routerAnswerStatus == 1 ||
                    initialState.routerInfoState.routerAnswerStatus == 2 -> fetchUnCheckAnswerDetail()
            initialState.answers.isEmpty() -> loadData()
        }
    }

    fun getCurrentState(): QaPageState = pageState

    override fun emitIntent(intent: BaseModel) {
        // The base class sees every intent first; the when below only adds this page's handling.
        super.emitIntent(intent)

        when (intent) {
            is QaIntent.LoadMoreIntent -> withState { fetchAnswerList() }
            is QaIntent.RefreshIntent -> {
                // Reloads from the first page, then emits the refresh effect.
                loadData()
                emitEffect { EmitIntentRefresh()() }
            }
            is QaIntent.Router -> withState(EmitIntentRouter(intent))
            is QaIntent.Answer -> answer(intent.view, intent.isEnableAutoReport)
            is QaIntent.TitleBarMoreClick -> titleBarMoreClick(intent.view)
            is QaIntent.ShareQuestion -> shareQuestion(intent.view)
            is QaIntent.HandleCommentIntent -> handleCommentIntent(intent.commentIntent)

            is QaIntent.GetLastReadPos -> withState(EmitIntentCallback(intent, this))

            is QaIntent.EditAnswer -> editAnswer(
                intent.answerId,
                intent.isEnableDraft
            )

            is QaIntent.DeleteAnswer -> deleteAnswer(intent.view.context, intent.answerId)
            is QaIntent.CardRequestFocus -> emitEffect { EmitIntentGetBase(intent)() }

            is QaIntent.RecordQuestionBriefExpand -> updateState(EmitIntentRecordBriefExpand(intent))

            is QaIntent.RecordPageMuteMode -> updateState(EmitIntentRecordMute(intent))

            is QaIntent.GoToGuestPage -> goToGuestPage(intent.context)

            is QaIntent.NotifyGlobalListScrollStateChanged -> withState { state ->
                updateState(EmitIntentScrollState(state, intent))

                // Only at a newState of 0 is the first visible answer marked read and written
                // back. getOrNull yields null for an out-of-range position, so the write-back key
                // then falls back to an empty string.
                if (intent.newState == 0) {
                    // 需要记录一下当前展示到的 item
                    NewsReadStore.markItemRead(
                        CollectionUtils.getOrNull(state.answers, intent.firstVisiblePos)
                    )
                    ListWriteBackEvent.create(
                        1
                    ).setKey(
                        CollectionUtils.getOrNull(state.answers, intent.firstVisiblePos)?.id ?: ""
                    )
                        .post()
                }
            }

            is QaIntent.ShowCommentLayer -> withState { state ->
                emitEffect { EmitIntentShowCommentLayer(intent, state)() }
            }

            // DismissIntent is an object, so it is matched by equality rather than by type.
            QaIntent.DismissIntent -> emitEffect { EmitIntentDismiss()() }

            is QaIntent.NotifyCardInnerScroll -> withState(EmitIntentPutCache(intent, this))

            is QaIntent.NotifyGlobalListScroll -> updateGlobalScroll(intent)

            is QaIntent.OnCellDataBind -> withState(EmitIntentCellBind(intent, this))

            is QaIntent.ShowNextGuide -> claimNextGuide(intent.position)

            // 分享面板里的“不感兴趣”：从列表中去掉该回答
            is QaIntent.ShareDislike -> if (intent.isDislike) {
                // Removes every answer whose id matches; when isDislike is false the list is left
                // as it is.
                setState { copy(answers = answers.filterNot { answer -> answer.id == intent.answerId }) }
            }

            is QaIntent.ShareOpenSetting -> goToGuestPage(intent.context)
        }
    }

    override fun onEvent(event: LoginEvent) {
        // Only event type 0 triggers a new publish-entry check.
        if (event.eventType == 0) {
            checkPubEntry()
        }
    }

    override fun onAnswerPub(item: QaItemInfo) = withState {
        // Events for other questions are ignored; a matching one reloads the whole list from the
        // first page.
        if (item.questionId == it.questionState.id) {
            loadData()
        }
    }

    override fun onAnswerUpdate(item: QaItemInfo) = withState {
        if (item.questionId == it.questionState.id) {
            loadData()
        }
    }

    override fun onAnswerDraft(item: QaItemInfo) = withState(AnswerDraftHandler(item, this))

    override fun onAnswerDelete(item: QaItemInfo) = withState(AnswerDeleteHandler(item, this))

    override fun onQuestionDelete(item: QaItemInfo) {
        notifyQuestionDelete()
    }

    /**
     * The next-button guide shows once per view model: the first cell that asks gets it (true),
     * later asks get false.
     */
    fun claimNextGuide(position: Int): Boolean {
        // A second caller gets false and leaves nextGuidePosition at the first claimed position.
        if (intentHandled) {
            return false
        }
        intentHandled = true
        nextGuidePosition = position
        return true
    }

    /** Keeps the limit that the answer list came with and handles it like a checked one. */
    fun applyAnswerLimit(limit: AnswerLimit) {
        // Stores the limit, then goes through the same path as a limit from the entry check, which
        // may show the draft tip.
        answerLimit = limit
        handleAnswerLimit(limit)
    }

    fun handleAnswerLimit(limit: AnswerLimit) {
        answerLimit = limit
        showDraftTipIfNeed(limit)
    }

    fun answer(view: View, needReport: Boolean) = withState {
        pubAnswerUseCase.onWriteAnswerClick(view, it.questionState.question, needReport)
    }

    private fun checkPubEntry() {
        viewModelScope.launch {
            // The question id is read before the request and the state is read again after it.
            // Limits are applied only when both their questionId and the current question id equal
            // the id that was asked for. For example, with qid "a", a limit for "b" is skipped,
            // and nothing applies if the page has moved to another question meanwhile.
            val qid = awaitState().questionState.id
            val dto = QADetailRepo.checkPubEntry(qid)
            val questionState = awaitState().questionState
            dto?.data?.limits?.filter { it.questionId.orEmpty() == qid }?.forEach { limit ->
                if (questionState.id == qid) {
                    CheckPubEntryLimitHandler(this@QaDetailPageViewModel, questionState)(limit)
                }
            }
        }
    }

    /**
     * The confirm label sits on the negative button, so the delete coroutine is launched from that
     * callback; the positive button only closes the dialog.
     */
    private fun deleteAnswer(context: Context, answerId: String) {
        DialogBuilder.createDialogBuilder(context)
            .setTitle("")
            .setMessage("是否删除该答案")
            .setNegativeButton("确定") { di, _ ->
                di.dismiss()
                viewModelScope.launch {
                    DeleteAnswerCoroutine(this@QaDetailPageViewModel, answerId)()
                }
            }
            .setPositiveButton("取消") { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    private fun editAnswer(answerId: String, enableDraft: Boolean) = withState(EditAnswerStateAction(answerId, enableDraft))

    private fun fetchAnswerList() = withState { state ->
        val cursor = state.cursor
        // Every value is copied out of the snapshot before launching, so the request and the state
        // update use the cursor and router data as they were at the call.
        val questionState = state.questionState
        val qid = state.questionState.id
        val routerId = state.routerInfoState.routerAnswerId
        val isList = !state.routerInfoState.isCardMode
        val singleCard = state.routerInfoState.singleCard
        val answerState = state.answerEntryState
        viewModelScope.launch {
            // A failed request keeps the answers held; the page shows the error state (2 with no
            // answers yet, else 9) and no share button.
            val result = QADetailRepo.getQADetailList(isList, qid, routerId, cursor)
            if (result == null || !result.isSuccess) {
                updateState(FetchAnswerListTitleBar(state))
                return@launch
            }
            if (!result.toastText.isNullOrEmpty()) {
                FetchAnswerListToast(result)()
            }
            // Held in an IntRef so that FetchAnswerListLimit can change the count and
            // FetchAnswerListState reads the updated value.
            val alreadyAnswer = Ref.IntRef().apply { element = questionState.alreadyAnswer }
            // The first page also asks for the user's answer limit on this question.
            if (cursor == 0L) QADetailRepo.checkPubEntry(qid)?.data?.limits
                ?.firstOrNull { it.questionId.orEmpty() == qid }
                ?.let(FetchAnswerListLimit(alreadyAnswer, this@QaDetailPageViewModel))
            // hasNext is turned into a Boolean here: 1 means another page exists, and any other
            // value means none.
            updateState(
                FetchAnswerListState(
                    result, cursor, this@QaDetailPageViewModel, qid, result.newsList.orEmpty(), singleCard,
                    alreadyAnswer, questionState, answerState, result.hasNext == 1, isList
                )
            )
        }
    }

    // 拉取未审核回答的详情，需要使用指定的回答 ID
    private fun fetchUnCheckAnswerDetail() = withState {
        // Router id, channel and status are read at call time; the snapshot's questionState is
        // written back together with the result.
        val unCheckAnswerId = it.routerInfoState.routerAnswerId
        val routerSource = it.routerInfoState.channel
        val state = it.questionState
        val mode = it.routerInfoState.routerAnswerStatus
        viewModelScope.launch {
            val answer = QADetailRepo.fetchUnCheckAnswerDetail(unCheckAnswerId, routerSource, mode)
            // listOfNotNull gives an empty list when no answer comes back, rather than a null
            // entry; the list leaves its loading state (shown, or the error state without one).
            setState { copy(questionState = state, answers = listOfNotNull(answer), listState = if (answer == null) 2 else 0) }
        }
    }

    private fun goToGuestPage(context: Context) = withState {
        guestUseCase.openComment(
            it.questionState.question?.userInfo,
            it.routerInfoState.channel,
            context
        )
    }

    private fun handleCommentIntent(uiState: CommentUiState) {
        // Only the publish-entry click is handled, and it opens the answer editor without
        // reporting; other comment events are ignored.
        if (uiState is CommentEvent.QaPubEntryClick) {
            // 开始回答的按钮
            answer(uiState.view, false)
        }
    }

    private fun loadData() = withState {
        // Clears the held answers and sets the cursor back to 0L, the value fetchAnswerList treats
        // as the first page. An empty list is left as it is.
        if (it.answers.isNotEmpty()) {
            setState { copy(answers = emptyList(), cursor = 0L) }
        }

        // 拉取回答列表
        fetchAnswerList()
    }

    private fun notifyQuestionDelete() = withState {
        // 问题已被删除：关闭页面
        ToastHelper2.getInstance().showWithDuration("该问题已被删除", android.widget.Toast.LENGTH_SHORT)
        // Effect is emitted after the toast so the message is queued before the page closes.
        emitEffect { EmitIntentDismiss()() }
    }

    private fun shareQuestion(view: View) = withState {
        val qa = it.questionState.question
        val routerSource = it.routerInfoState.channel
        // Shares the question with the router channel. Only favor error code 94 is handled: it
        // routes through emitIntent to GoToGuestPage with the view's context.
        shareArticleUseCase.invoke(
            view, qa, null, null, routerSource, 190, 1012,
            favor = { errorCode, _ ->
                if (errorCode == 94) {
                    emitIntent(QaIntent.GoToGuestPage(view.context))
                }
            }
        )
    }

    // 草稿状态的回答提示继续编辑
    private fun showDraftTipIfNeed(limit: AnswerLimit) {
        // Only article status 6 emits the draft tip, carrying the answer id so the tip can refer
        // to that answer.
        if (limit.articleStatus == 6) {
            emitEffect { QaAction.ShowDraftTips(limit.answerId) }
        }
    }

    private fun titleBarMoreClick(view: View) = withState {
        // In router mode with answers loaded, the top button shares the answer; otherwise,
        // including router mode with an empty list, it shares the question.
        if (it.isRouterMode && it.answers.isNotEmpty()) {
            emitEffect { QaAction.ShareAnswerFromTop(view) }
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

        // The offset is stored under the current question id, so a later question overwrites only
        // its own entry.
        savedValues[it.questionState.id] = intent.scrollY
        setState {
            copy(
                scrollState = scrollState.copy(
                    globalListScroll = intent.scrollY,
                    firstVisiblePos = intent.firstVisiblePos,
                    lastVisiblePos = intent.lastVisiblePos
                )
            )
        }
    }

    override fun onCleared() {
        // Each saved offset is written as a string keyed by question id; for example, question
        // "q1" at offset 300 stores "300". This runs before super.onCleared().
        savedValues.forEach { (k, v) ->
            DataStore.putData(k, "$v")
        }

        super.onCleared()
    }
}
