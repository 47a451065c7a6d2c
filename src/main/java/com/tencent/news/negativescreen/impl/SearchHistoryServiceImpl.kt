/*
 * Router-registered implementation of the search history API that holds no state and forwards each
 * call to the shared SearchHistoryManager instance, returning that manager's list unchanged.
 */
package com.tencent.news.negativescreen.impl

import com.tencent.news.negativescreen.api.SearchHistoryService
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.search.model.SearchHistoryManager

/**
 * 搜索历史 Service 实现
 */
@Service
class SearchHistoryServiceImpl : SearchHistoryService {
    override fun get(): List<String> {
        return SearchHistoryManager.getInstance().getHistory()
    }

    override fun clear(): List<String>? {
        return SearchHistoryManager.getInstance().clearHistory()
    }

    /**
     * Forwards the keyword, which may be null, to addKeyword on the manager.
     */
    override fun queryWords(keyword: String?): List<String>? {
        return SearchHistoryManager.getInstance().addKeyword(keyword)
    }

    override fun searchWords(md5: String?, keyword: String?): List<String>? {
        return SearchHistoryManager.getInstance().removeKeyword(md5, keyword)
    }

}
