/*
 * Runs a block against a target only when it implements the scroll-position listener interface;
 * any other object, including null, is ignored.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

import kotlin.jvm.JvmStatic

object ScrollListenerNotifier {
    @JvmStatic fun notifyScrollListener(target: Any?, block: AbsPullRefreshRecyclerView.OnScrollPositionListener.() -> Unit) {
        if (target is AbsPullRefreshRecyclerView.OnScrollPositionListener) {
            target.block()
        }
    }
}
