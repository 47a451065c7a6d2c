/*
 * Picks the first valid reset or refresh request from a channel widget's action, and copies a
 * non-null filter onto another widget's existing action.
 */
package com.tencent.news.core.page.model

fun findResetRequest(widget: ChannelWidget?): DataRequest? {
    return findValidRequest(widget?.action?.reset?.request)
}

fun findRefreshRequest(widget: ChannelWidget?): DataRequest? {
    return findValidRequest(widget?.action?.refresh?.request)
}

fun applyFilter(widget: ChannelWidget?, filterProvider: ChannelWidget) {
    if (widget == null) return
    filterProvider.action?.filter?.let { widget.action?.filter = it }
}
