/*
 * Supplies the SearchHotListViewFactory implementation. Each create call returns a new
 * SearchDetailSearchBoxView for the given context, typed as SearchBoxView.
 */
package com.tencent.news.search.impl

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.api.SearchHotListViewFactory
import com.tencent.news.ui.search.hotlist.view.SearchBoxView
import com.tencent.news.ui.search.hotlist.view.SearchDetailSearchBoxView

@Service
class SearchHotListViewFactoryImpl : SearchHotListViewFactory {
    override fun create(context: Context): SearchBoxView = SearchDetailSearchBoxView(context)
}
