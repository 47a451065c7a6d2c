/*
 * Runs one action on every ChannelModelListener in a list by delegating to forEachInstance.
 */
@file:JvmName("ChannelListenerDispatchKt")

package com.tencent.news.ui.page.component

import com.tencent.news.list.framework.lifecycle.forEachInstance

fun notifyChannelListeners(list: List<Any>, block: (ChannelModelListener) -> Unit) {
    forEachInstance(ChannelModelListener::class.java, list, block)
}
