/*
 * Contract that builds a SearchBoxView from an Android Context, so callers get the view through
 * this interface.
 */
package com.tencent.news.search.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.search.hotlist.view.SearchBoxView

/**
 * 搜索框视图工厂。
 */
@Api
interface SearchHotListViewFactory {
    fun create(context: Context): SearchBoxView
}
