/*
 * Keeps reset WebViews in an LRU cache keyed by page key, and falls back to an optional next pool
 * for anything it cannot serve or hold. recycle resets a WebView to its fresh state, points its
 * MutableContextWrapper at the application context and stores it. acquire removes a matching
 * entry, marks it PERFECT and points its wrapper at the caller's context. Entries pushed out by
 * capacity, or by a new WebView under the same key, go to next.recycle, so the pools form a chain.
 */
package com.tencent.news.webview.api.pool

import android.content.Context
import android.content.MutableContextWrapper
import android.util.LruCache
import com.tencent.news.global.AppInfo2
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.api.RecyclableWebView
import com.tencent.news.webview.api.ReuseLevel

private const val TAG = "PerfectWebViewPool"

/**
 * 最完美WebView缓存
 * <p>
 * 1. 创建好的新框架WebView进行保存，此时所有状态和创建时一致，不包含任何业务状态
 * 2. 利用MutableContextWrapper特性，处理逻辑统一
 * 3. 使用完放回池子时需调用[.softReset]重置WebView状态，保证下次使用时总是一个“刚创建”的WebView
 */
class PerfectWebViewPool<T : RecyclableWebView>(
    private val provider: IWebViewProvider<T>,
    private val next: IWebViewPool<T>?,
    private val poolSize: Int
) : IWebViewPool<T> {
    /**
     * Default LruCache sizing counts entries, so with poolSize 2 holding a and b, putting c evicts
     * whichever of them was used less recently.
     */
    private lateinit var webViewPool: LruCache<String, T>

    init {
        webViewPool = object : LruCache<String, T>(maxPoolSize) {
            override fun entryRemoved(
                evicted: Boolean,
                key: String,
                oldWebView: T,
                newValue: T?
            ) {
                super.entryRemoved(evicted, key, oldWebView, newValue)
                // evicted is false when an entry is removed by acquire or replaced by put, so only
                // capacity overflow reaches next here.
                if (evicted) {
                    LogFacade.warnMessage(TAG, "perfect cache overflow " + key)
                    // 缓存放满了，降级到下一级进行回收
                    next?.recycle(oldWebView, key)
                }
            }
        }
    }

    /**
     * 重置WebView到创建的状态
     */
    private fun resetWebView(webView: T) {
        // 清除WebView内部数据，还原到刚创建的状态
        webView.softReset()

        // 设置Context 为 ApplicationContext
        (webView.context as MutableContextWrapper).baseContext = AppInfo2.getApplication()
        ViewUtils.removeViewSafely(webView)
    }

    /**
     * A hit needs a non-null key, a cached entry and provider.reuseCache agreeing; removing the
     * entry means one WebView is never handed out twice, and on a miss the result is whatever next
     * returns, or null without next.
     */
    override fun acquire(realContext: Context, webPageKey: String?): T? {
        var webView: RecyclableWebView?
        val mutableContextWrapper: MutableContextWrapper?
        if (webPageKey != null && webViewPool[webPageKey] != null
            && provider.reuseCache(webPageKey)
        ) {
            LogFacade.warnMessage(TAG, "acquire from perfected cache $webPageKey, $this")
            webView = webViewPool.remove(webPageKey)
            webView.reuseLevel = ReuseLevel.PERFECT
            val context = webView.getContext()
            mutableContextWrapper = if (context is MutableContextWrapper) {
                context
            } else {
                null
            }
            mutableContextWrapper?.baseContext = realContext
        } else {
            // 走下一级获取
            webView = next?.acquire(realContext, webPageKey)
        }
        return webView
    }

    override val maxPoolSize: Int
        get() = poolSize

    override fun isFull(): Boolean {
        return webViewPool.size() == maxPoolSize
    }

    override fun recycle(recyclableWebView: T, webPageKey: String?): Boolean {
        if (webPageKey != null) {
            // 将WebView重置为未使用状态收起，并保存在内存中
            resetWebView(recyclableWebView)
            // put on an existing key replaces the old entry without eviction, so the replaced
            // WebView is passed to next here.
            val replaced = webViewPool.put(webPageKey, recyclableWebView)
            // Putting the same instance again returns it as the replaced value, so it must not be
            // passed on to next.
            if (replaced != null && replaced !== recyclableWebView) {
                next?.recycle(replaced, webPageKey)
            }
            LogFacade.warnMessage(TAG, "add to perfect cache, $webPageKey, $recyclableWebView, size = ${webViewPool.size()}")
        } else {
            // 没有key时走到下一级进行回收
            next?.recycle(recyclableWebView, webPageKey)
        }
        return true
    }
}
