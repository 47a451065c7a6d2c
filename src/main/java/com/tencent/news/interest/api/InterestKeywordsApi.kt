/*
 * Router-exposed lookup from a word to its Keywords, possibly null.
 */
package com.tencent.news.interest.api

import com.tencent.news.model.pojo.Keywords
import com.tencent.news.qnrouter.annotation.Api

@Api
interface InterestKeywordsApi {
    fun queryKeywords(word: String): Keywords?
}
