/*
 * Turns the raw JSON response body of the answer-limit check into a CheckAnswerLimitDto using the
 * shared Gson instance, for use as a request's jsonParser.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.renews.network.base.command.StringParser

object CheckAnswerLimitParser : StringParser<CheckAnswerLimitDto> {
    override fun parse(response: String) = parseCheckAnswerLimit(response)
    private fun parseCheckAnswerLimit(response: String): CheckAnswerLimitDto {
        return GsonProvider2.getGson().fromJson(response, CheckAnswerLimitDto::class.java)
    }
}
