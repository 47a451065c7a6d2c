/*
 * Provides a base WebView for pooled reuse. It tracks reuse count, reuse level and a destroy flag,
 * and offers soft and hard resets that strip listeners, clients and JS interfaces before the view
 * is reused.
 */
package com.tencent.news.webview.api

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.tencent.news.webview.api.pool.enableRecycleWebView

abstract class RecyclableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    privateBrowsing: Boolean = false
) : X5WrapperWebView(context, attrs, defStyleAttr, privateBrowsing) {

    /**
     * Starts at -1, so the first increaseReuseCount gives 0 and isReused turns true only after the
     * second call.
     */
    var reuseCount = -1
        get() {
            return field
        }
        private set

    var reuseLevel: ReuseLevel =
        ReuseLevel.NONE
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var shouldBeDestroyed = false
        get() = field
        set(value) {
            field = value
        }

    fun increaseReuseCount() {
        reuseCount++
    }

    fun isReused(): Boolean {
        return reuseCount > 0
    }

    /**
     * When recycling is on and the subclass is recyclable, an oldest history entry holding a blank
     * HTML document is skipped. For example, with history [blank, A], plain canGoBack is true but
     * canGoBackOrForward(-2) is false.
     */
    override fun canGoBack(): Boolean {
        return if (enableRecycleWebView() && isRecyclable()) {
            val list = copyBackForwardList()
            if (list != null && list.size > 0) {
                val item = list.getItemAtIndex(0)
                if (item != null && item.url == "<!DOCTYPE html><html lang=\"en\"><head></head><body></body></html>") {
                    super.canGoBackOrForward(-2)
                } else {
                    super.canGoBack()
                }
            } else {
                super.canGoBack()
            }
        } else {
            super.canGoBack()
        }
    }

    open fun isRecyclable(): Boolean {
        return false
    }

    open fun removeAllJavascriptInterface() {
    }

    /**
     * Clients of other types are left in place, and a QNWebViewClient survives only when it was
     * built with preloading.
     */
    open fun softReset() {
        removeAllJavascriptInterface()
        setDownloadListener(null)
        setOnClickListener(null)
        setOnTouchListener(null)
        setOnLongClickListener(null)
        setPictureListener(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setOnScrollChangeListener(null)
        }
        this.webChromeClient = null
        val client = this.webViewClient
        if (client is QNWebViewClient && !client.isPreloadRes()) {
            this.webViewClient = null
        }
    }

    open fun hardReset() {
        // Loading stops before the clients are cleared, so the old page cannot call back into
        // listeners as they are removed.
        this.stopLoading()
        softReset()
        this.removeJavascriptInterface("TencentNews4Pre")
    }
}
