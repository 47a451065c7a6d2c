/*
 * Provides the QaAnswerLimitApi service by delegating to QADetailRepo.checkPubEntry, passing null
 * and non-zero-code results through unchanged.
 */
package com.tencent.news.qa.repo

import com.tencent.news.qa.api.QaAnswerLimitApi
import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.news.qnrouter.annotation.Service

/**
 * 问答回答详情页面网络请求服务
 */
@Service(service = QaAnswerLimitApi::class)
class QADetailRepoService: QaAnswerLimitApi {

    override suspend fun fetchAnswerLimit(questionId: String): CheckAnswerLimitDto? {
        return QADetailRepo.checkPubEntry(questionId)
    }
}
