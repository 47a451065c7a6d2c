/*
 * Serves four Hippy search-history calls by forwarding each one to the SearchHistoryService, which
 * is looked up from Services on every use. Append and delete read the string list under
 * searchWords and remove empty strings first. Only getSearchHistory resolves the promise, putting
 * the service's list under response; the other calls resolve nothing.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import androidx.annotation.WorkerThread
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.hippy.list.getStringList
import com.tencent.news.negativescreen.api.SearchHistoryService
import com.tencent.news.qnrouter.service.Services

internal class SearchHistoryBridge : BridgeHandler {
    @WorkerThread
    override fun handle(context: Context, functionName: String, params: HippyMap?, promise: Promise): Boolean {
        // Each matched branch yields Unit, which is non-null, so the four known names return true
        // and any other name returns false.
        return when (functionName) {
            "appendSearchHistory" -> { appendSearchHistory(params) }
            "getSearchHistory" -> { getSearchHistory(promise) }
            "clearSearchHistory" -> { clearSearchHistory() }
            "delSearchHistory" -> { deleteSearchHistory(params) }
            else -> null
        } != null
    }

    fun appendSearchHistory(params: HippyMap?) {
        val searchWords = params.extractSearchWords().orEmpty()
        // Words are passed one at a time to queryWords in reverse, so the first one ends on top.
        searchWords.asReversed().forEach { historyService().queryWords(it) }
    }

    fun getSearchHistory(promise: Promise) {
        val map: MutableMap<String, Any?> = hashMapOf("response" to historyService().get())
        HippyUtils.resolveMap(map, promise)
    }

    fun clearSearchHistory() {
        historyService().clear()
    }

    fun deleteSearchHistory(params: HippyMap?) {
        val searchWords = params.extractSearchWords().orEmpty()
        // Each word is passed separately, in the order given, with the fixed source string
        // "hippy".
        searchWords.forEach { historyService().searchWords(it, "hippy") }
    }

    /**
     * A null map or a missing list gives null, which callers turn into an empty list, so the call
     * then does nothing.
     */
    fun HippyMap?.extractSearchWords() = this?.getStringList("searchWords")?.filter { it.isNotEmpty() }

    fun historyService() = Services.call(SearchHistoryService::class.java)
}
