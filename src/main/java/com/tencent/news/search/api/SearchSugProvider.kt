/*
 * Contract that returns a SearchSugResult for a keyword directly as its return value rather than
 * through a callback.
 */
package com.tencent.news.search.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.search.guide.SearchSugResult

/**
 * 搜索 SUG（自动补全）查询提供者。
 */
@Api
interface SearchSugProvider {
    fun querySuggestions(keyword: String): SearchSugResult
}
