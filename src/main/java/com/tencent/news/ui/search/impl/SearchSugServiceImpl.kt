/*
 * Answers suggestion lookups for SearchSugProvider by passing the raw query to
 * SearchResultParser.parseSugResult and returning its result unchanged. It is exposed through the
 * router's @Service registration.
 */
package com.tencent.news.ui.search.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.api.SearchSugProvider
import com.tencent.news.ui.search.guide.SearchSugResult
import com.tencent.news.ui.search.resultpage.SearchResultParser

/**
 * 搜索 Sug 服务实现
 *
 * 提供联想词查询能力。
 */
@Service
class SearchSugServiceImpl : SearchSugProvider {

    override fun querySuggestions(query: String): SearchSugResult {
        return SearchResultParser.parseSugResult(query)
    }
}
