/*
 * Keeps the search history as one string in the default SharedPreferences under a fixed key, read
 * back with an empty-string fallback.
 */
package com.tencent.news.ui.search.model

import com.tencent.news.utils.AppEnv

object SearchHistory {
    private const val NEWS_SEARCH_HISTORY = "news_search_history_data"

    /**
     * 获取搜索历史
     *
     * @return 历史记录, 没有则返回空字符串.
     */
    fun getSearchHistory(): String? {
        return AppEnv.getDefaultPrefs().getString(NEWS_SEARCH_HISTORY, "")
    }

    fun setSearchHistory(history: String?) {
        // apply() updates the in-memory prefs at once and writes to disk asynchronously.
        AppEnv.getDefaultPrefs().edit().putString(NEWS_SEARCH_HISTORY, history).apply()
    }
}
