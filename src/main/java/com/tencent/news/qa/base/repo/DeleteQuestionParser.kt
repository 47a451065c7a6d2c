/*
 * Parses the question-deletion response JSON into a DeleteQaDto through the shared Gson instance,
 * for QaBaseApi.deleteQuestion to hand to its callback.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.model.DeleteQaDto
import com.tencent.renews.network.base.command.StringParser

object DeleteQuestionParser : StringParser<DeleteQaDto> {
    override fun parse(response: String) = parseDeleteQuestion(response)
    private fun parseDeleteQuestion(response: String): DeleteQaDto {
        return GsonProvider2.getGson().fromJson(response, DeleteQaDto::class.java)
    }
}
