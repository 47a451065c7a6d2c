/*
 * Fans one selection flag out to the entries that implement ChannelSelectListener, skipping a null
 * list and null or other entries.
 */
package com.tencent.news.list.framework.lifecycle

/**
 * 把频道选中变化分发给列表中实现了 [ChannelSelectListener] 的项。
 */
fun List<PageLifecycle?>?.dispatchOnChannelSelectChange(isChannelSelect: Boolean) {
    this?.asSequence()
        ?.mapNotNull { it as? ChannelSelectListener }
        ?.forEach { it.onChannelSelectChange(isChannelSelect) }
}
