/*
 * Declares what page components can query from their host page: context, visibility, load state,
 * list fragment, item services and lifecycle observers.
 */
package com.tencent.news.page.framework

import android.content.Context
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.ui.listitem.ServiceLocator

/**
 * 首页Page的系统级别的上下文
 * */
interface PageContext2 {
    fun getContext(): Context
    fun isPageVisible(): Boolean
    fun isDataLoaded(): Boolean

    fun getListFragment(): BaseListFragment

    /**
     * This may return null, so callers must handle pages that have no service locator.
     */
    fun getItemHolder(): ServiceLocator?
    fun getLifecycleObservers(): List<Any>
}
