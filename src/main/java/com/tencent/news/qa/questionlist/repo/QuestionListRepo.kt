/*
 * Fetches a question list by id and cursor through a lazily created remote API, passing the
 * questions to QaBaseRepo.mergeCheckLimit before returning them.
 */
package com.tencent.news.qa.questionlist.repo

import com.tencent.news.qa.base.repo.QaBaseRepo
import com.tencent.news.qa.questionlist.model.QuestionListDto

object QuestionListRepo {
    private val remote by lazy { QuestionListRemoteApi() }

    /**
     * A null fetch result is returned as is, and the merge is skipped.
     */
    suspend fun fetchQuestionList(id: String, cursor: String): QuestionListDto? {
        return getRemoteApi().fetch(
            mapOf("id" to id, "cursor" to cursor)
        )?.also {
            // Hand the fetched questions to the shared QA repository before returning them.
            QaBaseRepo.mergeCheckLimit(it.questionList)
        }
    }

    internal fun getRemoteApi(): QuestionListRemoteApi {
        return remote
    }
}
