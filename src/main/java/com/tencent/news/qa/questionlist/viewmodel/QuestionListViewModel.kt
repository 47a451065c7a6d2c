/*
 * Drives a question list screen tied to one article: screen intents load data, open the
 * ask-question flow or emit an Empty effect, while QA change events reshape the list and the
 * article's question and answer counts. Each handler reads the current state through withState,
 * edits a fresh copy of dataList where it changes the list, and hands a reducer object to
 * applyState instead of changing state in place. Login events recheck list limits, then emit a
 * loading effect.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.data.ItemClassifier
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.base.domain.usecase.AskQuestionAction
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.repo.QaBaseRepo
import com.tencent.news.qa.base.viewmodel.QaBaseViewModel
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.questionlist.model.AskState
import com.tencent.news.qa.questionlist.model.ListState
import com.tencent.news.qa.questionlist.model.QuestionListAction
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils
import kotlinx.coroutines.launch

class QuestionListViewModel(state: QuestionListState) : QaBaseViewModel<QuestionListState>(state) {

    val askUseCase by lazy { AskQuestionAction() }

    init {
        // Sending Idle here makes the first load start as soon as the view model is built.
        emitIntent(AskState.Idle)
    }

    override fun emitIntent(intent: BaseModel) = withState { state ->
        when (intent) {
            is AskState.Idle -> {
                fetchData()
            }

            is AskState.Ask -> {
                // The ask flow gets the related article's title and the channel; the last two
                // arguments are passed as empty strings.
                askUseCase.showAskQuestion(intent.context, state.relateArticle.title, state.channel, "", "")
            }

            is AskState.Done -> {
                emitEffect {
                    ListState.Empty
                }
            }

            // The fragment closes the page on the Empty effect.
            is QuestionListAction.Back -> emitEffect { ListState.Empty }
        }
    }

    fun fetchData() = withState { state ->
        val currentCursor = state.cursor
        // toMutableList builds a new list, so work done on it while fetching leaves the list in
        // the current state untouched.
        val dataList = state.dataList.toMutableList()

        viewModelScope.launch {
            fetchDataAndBind(state.relateArticle.id, currentCursor, this@QuestionListViewModel, dataList, state)
        }
    }

    override fun handleIntentType9(intent: QaItemInfo) = withState { state ->
        val dataList = state.dataList.toMutableList()
        // A delete for a question that is not in the list is ignored.
        val item = dataList.firstOrNull { it.id == intent.questionId } ?: return@withState

        CollectionUtils.removeItem(dataList, item)

        // Status 1 keeps both counts unchanged; otherwise, for example, 10 questions and 30
        // answers minus an item with 4 answers gives 9 and 26.
        val questionNum = if (ItemClassifier.getArticleStatus(item) == 1) {
            state.relateArticle.questionNum
        } else {
            state.relateArticle.questionNum - 1
        }

        val answerNum = if (ItemClassifier.getArticleStatus(item) == 1) {
            state.relateArticle.answerNum
        } else {
            state.relateArticle.answerNum - item.qaInfo.answer_num
        }

        applyState(OnQuestionDeleteReplaceList(dataList, state, questionNum, answerNum))
    }

    override fun handleIntentType1(intent: QaItemInfo) = withState { state ->
        super.handleIntentType1(intent)
        // Only questions published on this article go into the list
        if (intent.title != state.relateArticle.title) {
            return@withState
        }

        val dataList = state.dataList.toMutableList().apply {
            // The new question is placed at index 0 so it shows first.
            this.add(0, Services.call(QaFakeQuestionApi::class.java).generateFakeQuestion(intent, 615))
        }
        applyState(OnQuestionPubReplaceList(dataList))
    }

    /**
     * Types 2, 3, 4, 5 and 7 pass the state to handler objects built from the intent and this view
     * model.
     */
    override fun handleIntentType2(intent: QaItemInfo) = withState(QuestionUpdateHandler(intent, this))

    override fun handleIntentType3(intent: QaItemInfo) = withState(OnAnswerPubHandler(intent, this))

    override fun handleIntentType4(intent: QaItemInfo) = withState(OnAnswerUpdateHandler(intent, this))

    override fun handleIntentType5(intent: QaItemInfo) = withState(AnswerDraftUpdate(intent, this))

    override fun handleIntentType7(intent: QaItemInfo) = withState(AnswerDeleteUpdate(intent, this))

    override fun onEvent(event: LoginEvent) {
        viewModelScope.launch {
            val dataList = awaitState().dataList
            // This list is the state's own list, not a copy, and the same list is then applied.
            QaBaseRepo.mergeCheckLimit(dataList)

            applyState(OnLoginReplaceList(dataList))

            emitEffect(OnLoginLoading())
        }
    }
}
