/*
 * Deletes one answer through the repository, using the question id read from the current
 * view-model state.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.repo.QaBaseRepo

/**
 * 删除回答
 */
internal class DeleteAnswerCoroutine(
    private val viewModel: QaDetailPageViewModel,
    private val answerId: String
) {
    /**
     * Has no try/catch, so failures from awaitState or the repository reach the caller.
     */
    suspend operator fun invoke() {
        QaBaseRepo.deleteAnswer(viewModel.awaitState().questionState.id, answerId)
    }
}
