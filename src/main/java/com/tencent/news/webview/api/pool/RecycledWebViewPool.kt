/*
 * Holds recyclable web views that are reset but not yet handed out again, as one link in a chain
 * of pools. recycle blanks a view and moves its context to the application; a second later the
 * view is cleared and pushed into a bounded last-in-first-out cache. acquire pops the newest
 * cached view and points it at the caller's context, or asks next when the cache is empty.
 */
package com.tencent.news.webview.api.pool

import android.content.Context
import android.content.MutableContextWrapper
import com.tencent.news.global.AppInfo2
import com.tencent.news.log.LogFacade
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.api.RecyclableWebView
import com.tencent.news.webview.api.ReuseLevel
import java.util.LinkedList

private const val TAG = "RecycledWebViewPool"

/**
 * 用来存放可以回收的但是还没有 ready-for-reuse 的 [RecyclableWebView] 的类
 */
class RecycledWebViewPool<T : RecyclableWebView>(
    private var next: IWebViewPool<T>?,
    override val maxPoolSize: Int
) : IWebViewPool<T> {

    private lateinit var webViewPool: BoundedCache<T>

    init {
        // When the cache is full, the oldest view goes to the next pool with no page key; if next
        // is null, the evicted view is just dropped.
        webViewPool = object : BoundedCache<T>(maxPoolSize) {
            override fun onEntryRemoved(entry: T) {
                next?.recycle(entry, null)
            }
        }
    }

    override fun isFull(): Boolean = webViewPool.isFull()

    /**
     * 从 [webViewPool] 取一个，
     * 如果 [webViewPool] 为空，则从 [next] 中取一个
     */
    override fun acquire(realContext: Context, webPageKey: String?): T? {
        var webView = webViewPool.remove()
        if (webView != null) {
            LogFacade.warnMessage(TAG, "acquire from recycled cache ${webPageKey}, ${webView}.")
            // recycle left the view on the application context, so the caller's context is
            // restored here before the view is returned.
            webView.reuseLevel = ReuseLevel.RECYCLED
            (webView.context as? MutableContextWrapper)?.baseContext = realContext
        } else {
            webView = next?.acquire(realContext, webPageKey)
        }
        return webView
    }

    /**
     * 重置后延迟存入 [webViewPool] 缓存，等待下次复用
     */
    override fun recycle(recyclableWebView: T, webPageKey: String?): Boolean {
        // The reset is skipped when the view already shows the blank page, for example one
        // recycled twice. Any exception from the reset is swallowed, and the view is still queued.
        if ("<!DOCTYPE html><html lang=\"en\"><head></head><body></body></html>" != recyclableWebView.url) {
            runCatching {
                recyclableWebView.hardReset()

                recyclableWebView.loadData("<!DOCTYPE html><html lang=\"en\"><head></head><body></body></html>", "text/html", "utf-8")

                (recyclableWebView.context as? MutableContextWrapper)?.baseContext = AppInfo2.getApplication()
            }
        }
        // The view only reaches the cache after this one-second delay, so an acquire during that
        // time falls through to next.
        TaskBridge.getDispatcher().postDelayed({
            tryDestroyWebView(recyclableWebView)
            LogFacade.warnMessage(TAG, "add to recycled cache, $recyclableWebView, size = ${webViewPool.size()}")
        }, 1000L)
        return true
    }

    /**
     * 清理 [webView] 并放入 [webViewPool]
     */
    private fun tryDestroyWebView(webView: T) {
        webView.clearHistory()
        webView.clearView()
        ViewUtils.removeViewSafely(webView)
        runCatching { webView.scrollTo(0, 0) }
        webViewPool.put(webView)
    }

    abstract class BoundedCache<T>(maxCacheSize: Int) {
        private var maxCacheSize: Int = maxCacheSize
        private lateinit var cache: LinkedList<T>

        init {
            cache = LinkedList()
        }

        fun getMaxCacheSize(): Int = maxCacheSize

        fun isEmpty(): Boolean = cache.isEmpty()

        fun isFull(): Boolean = cache.size == maxCacheSize

        fun put(o: T) {
            // The oldest entry is evicted from the tail before the new one is added at the head,
            // and remove takes from the head, so the newest view is reused first. With a maximum
            // of 5 and five entries, a sixth put evicts one and the size stays 5.
            if (cache.size >= maxCacheSize && cache.isNotEmpty()) {
                val t = cache.removeLast()
                onEntryRemoved(t)
            }
            cache.addFirst(o)
        }

        fun remove(): T? {
            return if (cache.isEmpty()) null else cache.removeFirst()
        }

        fun size(): Int = cache.size

        abstract fun onEntryRemoved(entry: T)
    }
}
