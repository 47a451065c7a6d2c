/*
 * Shows a state on a nullable pull-refresh layout and lazily logs states 1, 2 and 3 under the UI
 * tag.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout

fun PullRefreshRecyclerFrameLayout?.setShowingState(channelId: String, state: Int) {
    // A null receiver returns before anything is shown or logged.
    val layout = this ?: return
    layout.showState(state)
    val desc = when(state) {
        1 -> "列表显示empty"
        2 -> "列表显示error"
        3 -> "列表显示loading"
        else -> null
    }
    if (!desc.isNullOrEmpty()) {
        NewsChannelLog.logLazy(channelId, "UI") { desc }
    }
}
