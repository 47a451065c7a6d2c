/*
 * Receives the new NewsTopSortMode each time a caller reports a change.
 */
package com.tencent.news.mainpage.tab.news.api

interface NewsTopSortListener {
    fun onTopSortModeChanged(newsTopSortMode: NewsTopSortMode)
}
