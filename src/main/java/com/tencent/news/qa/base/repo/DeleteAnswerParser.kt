/*
 * Deserializes the answer-deletion response JSON into a DeleteQaDto with the shared Gson instance;
 * the same DTO type also serves question deletion.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.model.DeleteQaDto
import com.tencent.renews.network.base.command.StringParser

object DeleteAnswerParser : StringParser<DeleteQaDto> {
    override fun parse(response: String) = parseDeleteAnswer(response)
    private fun parseDeleteAnswer(response: String): DeleteQaDto {
        return GsonProvider2.getGson().fromJson(response, DeleteQaDto::class.java)
    }
}
