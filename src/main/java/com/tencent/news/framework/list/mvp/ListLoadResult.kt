/*
 * Routes the outcome of a list load to three optional callbacks: a status code, a pull-refresh
 * reset and a load-more trigger.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action3

/**
 * 处理列表页面加载数据后的结果，回调列表状态、下拉刷新与加载更多的处理。
 *
 * @param loadType 数据加载方式
 *
 * @param hasData 是否加载到数据
 */
internal fun dispatchLoadResult(
    loadType: Int,
    hasData: Boolean,
    onStatusHandle: Action1<Int>?,
    onPullRefreshHandle: Action3<Boolean, Boolean, Boolean>?,
    onLoadMoreHandle: Action0?,
) {
    val redirector = PatchRedirectCenter.getRedirector(26105, 1)
    if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 1,
            /* loadType = */ loadType,
            /* hasData = */ hasData,
            /* onStatusHandle = */ onStatusHandle,
            /* onPullRefreshHandle = */ onPullRefreshHandle,
            /* onLoadMoreHandle = */ onLoadMoreHandle
        )
        return
    }
    // Example: loadType 0 with no data calls status 0 and then load-more; loadType 0 with data, or
    // any other loadType, calls status 1 only. Each null callback is skipped.
    if (loadType == 0 && !hasData) {
        onStatusHandle?.call(0)
        onLoadMoreHandle?.call()
    } else {
        onStatusHandle?.call(1)
    }
    // The pull-refresh callback receives three false values last, whichever branch ran, but not
    // when a redirector handled the call, since the early return above skips it.
    onPullRefreshHandle?.call(false, false, false)
}
