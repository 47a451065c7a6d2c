package com.tencent.news.qa.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * Router-exposed reporting API; each method takes an id and the text content to report.
 */
@Api
interface QaUploadApi {
    /**
     * 跟进回答
     * 上报
     *
     * @param questionId  question id
     * @param content  文案
     */
    fun uploadE(questionId: String, content: String)

    /**
     * 上报回答
     *
     * @param answerId  answer id
     * @param content  文案
     */
    fun uploadAnswer(answerId: String, content: String)

    /**
     * 上报问题
     *
     * @param questionId  question id
     * @param content  文案
     */
    fun uploadQuestion(questionId: String, content: String)
}
