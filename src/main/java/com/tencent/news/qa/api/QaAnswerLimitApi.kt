/*
 * Suspending answer-limit lookup by question id, awaited by the draft-tips flow.
 */
package com.tencent.news.qa.api

import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.news.qnrouter.annotation.Api

/**
 * 达到回答上限的充诶里
 *
 */
@Api
interface QaAnswerLimitApi {

    suspend fun fetchAnswerLimit(qid: String): CheckAnswerLimitDto?
}
