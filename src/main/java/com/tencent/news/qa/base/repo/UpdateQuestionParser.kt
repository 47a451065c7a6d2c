/*
 * Maps the question-update response JSON onto PublishQuestionDto through the shared Gson instance;
 * this is the same DTO that publishing a question returns.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.base.model.PublishQuestionDto
import com.tencent.renews.network.base.command.StringParser

object UpdateQuestionParser : StringParser<PublishQuestionDto> {
    override fun parse(response: String) = parseUpdateQuestion(response)
    private fun parseUpdateQuestion(response: String): PublishQuestionDto {
        return GsonProvider2.getGson().fromJson(response, PublishQuestionDto::class.java)
    }
}
