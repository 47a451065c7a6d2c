/*
 * Extension helpers that tie fragments, views and arbitrary objects to PageContext2: a
 * BaseListFragment wrapped as a page host, a view resolved through its nearest context-holding
 * fragment, a typed lifecycle observer lookup, and context or model injection that reaches only
 * PageInjectable receivers.
 */
@file:JvmName("IPageContextAwareKt")

package com.tencent.news.page.framework

import android.view.View
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.findFragment
import com.tencent.news.list.protocol.IChannelModel

/**
 * 用Fragment创建Page的Context
 */
fun BaseListFragment.toPageContext(): PageContext2 = FragmentPageHost(this)

/**
 * 查找某个View所在的[PageContext2]，如果找不到，则返回null
 */
fun View.findPageContext(): PageContext2? = findFragment { it is PageContextHolder }?.let { (it as? PageContextHolder)?.getPageContext() }

/**
 * 查找满足条件的PageLifecycleObserver
 */
fun <T> PageContext2.findLifecycleObserver(clazz: Class<T>, predicate: ((Any) -> Boolean)? = null): T? {
    // A null predicate accepts any instance of clazz; the first match in observer order wins, and
    // the result is null when none match.
    return getLifecycleObservers()
        .firstOrNull { clazz.isInstance(it) && (predicate?.invoke(it) != false) }
        ?.let { clazz.cast(it) }
}

/**
 * 注入[PageContext2]
 */
fun Any.injectPageContext(context: PageContext2) {
    if (this is PageInjectable) {
        onInjectPageContext(context)
    }
}

/**
 * 注入Model
 */
fun Any.injectPageModel(model: IChannelModel) {
    if (this is PageInjectable) {
        onInjectPageModel(model)
    }
}
