/*
 * Keeps question items and answer lists in step with the current user's own answer, and builds
 * placeholder question items. It does this by writing fake-answer, draft-id, self-answer-id and
 * self-answer-status fields through ItemClassifier. bindQuestionAnswers and bindAnswerList mark a
 * question as answered and attach a built answer item. removeAnswer sets status 6 and points both
 * the draft id and the answer id at the content. bindQuestionList undoes the answered state and
 * drops the answer from the list. findQuestion also takes the item it returns out of the list it
 * searched.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.lang.CollectionUtils

@Service(service = QaFakeQuestionApi::class)
class QaAnswerRepoImpl : QaFakeQuestionApi {
    /**
     * Marks the question as answered and attaches a new fake answer item whose id is info.content
     * and whose title is info.source, with status 1 and an empty draft id. It then updates an
     * existing list entry with the same id in place rather than adding one.
     */
    override fun bindQuestionAnswers(
        questionItem: Item?,
        dataList: List<Item>?,
        info: QaItemInfo
    ) {
        if (questionItem != null) {
            questionItem.qaInfo.already_answer = 1
            val answerItem = Item().also {
                it.setId(info.content)
                it.title = info.source
                it.articletype = "233"
            }
            ItemClassifier.setArticleStatus(answerItem, 1)
            ItemClassifier.setFakeAnswer(questionItem, answerItem)
            ItemClassifier.setQuestionDraftId(questionItem, "")
            ItemClassifier.setQuestionSelfAnswerStatus(questionItem, 1)
            ItemClassifier.setQuestionSelfAnswerId(questionItem, info.content)
        }

        // Only the first item whose id matches is changed; a null list or no match leaves the list
        // as it is.
        dataList?.firstOrNull { it.id == info.content }?.run {
            this.title = info.source
            ItemClassifier.setArticleStatus(this, 1)
        }
    }

    /**
     * Makes the same question-side updates as bindQuestionAnswers, but never reads or changes the
     * answer list.
     */
    override fun bindAnswerList(
        questionItem: Item?,
        dataList: List<Item>?,
        info: QaItemInfo
    ) {
        if (questionItem != null) {
            questionItem.qaInfo.already_answer = 1
            val answerItem = Item().also {
                it.setId(info.content)
                it.title = info.source
                it.articletype = "233"
            }
            ItemClassifier.setArticleStatus(answerItem, 1)
            ItemClassifier.setFakeAnswer(questionItem, answerItem)
            ItemClassifier.setQuestionDraftId(questionItem, "")
            ItemClassifier.setQuestionSelfAnswerStatus(questionItem, 1)
            ItemClassifier.setQuestionSelfAnswerId(questionItem, info.content)
        }
    }

    /**
     * already_answer stays 1 and info.content is kept as both the draft id and the self-answer id,
     * so the question still refers to that content under status 6; a null questionItem is passed
     * to ItemClassifier unchanged.
     */
    override fun removeAnswer(questionItem: Item?, info: QaItemInfo) {
        questionItem?.qaInfo?.already_answer = 1
        ItemClassifier.setQuestionDraftId(questionItem, info.content)
        ItemClassifier.setQuestionSelfAnswerId(questionItem, info.content)
        ItemClassifier.setQuestionSelfAnswerStatus(questionItem, 6)
    }

    /**
     * The placeholder carries questionId as its id, answerId as its title, the caller's list
     * position in picShowType, and guest user info.
     */
    override fun generateFakeQuestion(info: QaItemInfo, position: Int): Item {
        return Item().also {
            it.setId(info.questionId)
            it.title = info.answerId
            it.picShowType = position
            it.articletype = "232"
            ItemClassifier.setArticleStatus(it, 1)
            it.userInfo = UserInfoManager.getGuestInfo()
        }
    }

    /**
     * Returns null for a null list, an empty list or no match. Otherwise the first item with id
     * info.questionId is removed from dataList before it is returned.
     */
    override fun findQuestion(info: QaItemInfo, dataList: List<Item>?): Item? {
        if (dataList.isNullOrEmpty()) return null
        val item = dataList.firstOrNull { it.id == info.questionId } ?: return null
        CollectionUtils.removeItem(dataList, item)
        return item
    }

    override suspend fun refreshQuestions(dataList: List<Item>?) {
        QaBaseRepo.mergeCheckLimit(dataList)
    }

    override fun bindQuestionList(
        questionItem: Item?,
        dataList: List<Item>?,
        info: QaItemInfo
    ) {
        questionItem ?: return
        // A missing fake answer yields "", so it is cleared only on an exact id match. For
        // example, fake answer "a1" with content "a1" is cleared; with content "a2" it is kept,
        // while the ids and status below are still reset.
        val answerId = ItemClassifier.getFakeAnswer(questionItem)?.id ?: ""
        if (answerId == info.content) {
            ItemClassifier.setFakeAnswer(questionItem, null)
        }
        ItemClassifier.setQuestionSelfAnswerId(questionItem, "")
        ItemClassifier.setQuestionDraftId(questionItem, "")
        ItemClassifier.setQuestionSelfAnswerStatus(questionItem, -1)
        questionItem.qaInfo.already_answer = 0 // remove answer
        // The question is fully reset before this point, so a null or empty list only skips
        // removing the answer entry.
        if (dataList.isNullOrEmpty()) return
        val aim = dataList.firstOrNull { it.id == info.content } ?: return
        CollectionUtils.removeItem(dataList, aim)
    }
}
