/*
 * Converts the question-publish response JSON into a PublishQuestionDto using the shared Gson
 * instance; QaBaseApi.quickAsk installs it as the request's jsonParser.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.base.model.PublishQuestionDto
import com.tencent.renews.network.base.command.StringParser

object PublishQuestionParser : StringParser<PublishQuestionDto> {
    override fun parse(response: String) = parsePublishQuestion(response)
    private fun parsePublishQuestion(response: String): PublishQuestionDto {
        return GsonProvider2.getGson().fromJson(response, PublishQuestionDto::class.java)
    }
}
