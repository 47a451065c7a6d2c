package com.tencent.news.ui.page.component

import com.tencent.news.list.framework.lifecycle.TypedListUtils

/**
 * Calls block only on list entries that implement ChannelModelListener.
 */
fun notifyChannelListeners(list: List<Any>, block: (ChannelModelListener) -> Unit) {
    TypedListUtils.forEachInstance(ChannelModelListener::class.java, list, block)
}
