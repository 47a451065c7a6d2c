/*
 * Top-level helpers that forward one page lifecycle event to each entry of an observer list, in
 * list order; a null list or null entries are skipped, and the tab-change hide reaches only
 * entries that are also PageLifecycleListener.
 */
@file:JvmName("PageLifecycleKt")

package com.tencent.news.list.framework.lifecycle

import android.content.Intent
import android.view.View

fun dispatchParsePageIntent(list: List<PageLifecycle?>?, intent: Intent) {
    list?.forEach { it?.onParsePageIntent(intent) }
}

fun dispatchInitView(list: List<PageLifecycle?>?, root: View) {
    list?.forEach { it?.onInitView(root) }
}

fun dispatchPageCreateView(list: List<PageLifecycle?>?) {
    list?.forEach { it?.onPageCreateView() }
}

fun dispatchPageDestroyView(list: List<PageLifecycle?>?) {
    list?.forEach { it?.onPageDestroyView() }
}

fun dispatchShow(list: List<PageLifecycle?>?) {
    list?.forEach { it?.onShow() }
}

fun dispatchHide(list: List<PageLifecycle?>?) {
    list?.forEach { it?.onHide() }
}

/**
 * Entries that are not PageLifecycleListener are silently passed over.
 */
fun dispatchHideByTabChange(list: List<PageLifecycle?>?) {
    list?.forEach { (it as? PageLifecycleListener)?.onHideByTabChange() }
}
