/*
 * The strategy that ComponentPrefetcher.onIntercept uses to decide how a prefetch gets attached to
 * its eventual component view.
 */
package com.tencent.news.qnrouter.component.prefetcher

import android.content.Context
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 区分使用场景，不同的Starter启动使用@[ComponentPrefetcher]
 */
interface PrefetchStarter {
    fun <T> startPrefetch(context: Context?, request: ComponentRequest?, prefetcher: ComponentPrefetcher<T>?)
}
