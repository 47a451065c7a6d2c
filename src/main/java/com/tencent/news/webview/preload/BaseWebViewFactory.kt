/*
 * Decides per call whether BaseWebView instances go through a shared WebViewPool or are built and
 * destroyed directly. The pool is used only when the remote flag is on and the page key is
 * non-empty. Otherwise acquire constructs a fresh view and recycle destroys the given one
 * immediately.
 */
package com.tencent.news.webview.preload

import android.content.Context
import android.content.MutableContextWrapper
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.webview.BaseWebView
import com.tencent.news.webview.api.pool.IWebViewPool
import com.tencent.news.webview.api.pool.WebViewPool

/**
 * 是否复用 web cell，由远程配置 enable_reuse_webcell 控制
 */
val enableReuseWebCell: Boolean by lazy {
    // Read once per process; any value other than 1, including the fallback 0, disables reuse.
    RDConfig.getInt("enable_reuse_webcell", 0) == 1
}

object BaseWebViewFactory : IWebViewPool<BaseWebView> {
    /**
     * Built lazily and touched only after both reuse checks pass, so with reuse off no pool is
     * ever created.
     */
    private val pool: WebViewPool<BaseWebView> by lazy {
        WebViewPool(
            BaseWebViewCreator()
        )
    }

    /**
     * 回收 [BaseWebView]
     *
     * @param recyclableWebView [BaseWebView]
     * @param webPageKey 网页的 key
     * @return 是否成功回收
     */
    override fun recycle(recyclableWebView: BaseWebView, webPageKey: String?): Boolean {
        if (!webPageKey.isNullOrEmpty() && enableReuseWebCell) {
            return pool.recycle(recyclableWebView, webPageKey)
        }
        // 直接销毁
        recyclableWebView.removeAllViews()
        recyclableWebView.destroy()
        // Direct destruction also reports success, so the return value does not tell callers
        // whether the view was pooled.
        return true
    }

    /**
     * 获取一个 [BaseWebView]
     */
    override fun acquire(realContext: Context, webPageKey: String?): BaseWebView {
        if (!enableReuseWebCell) {
            // 不复用，直接创建返回
            return BaseWebView(realContext)
        }

        // With reuse on but no key, the view still gets a MutableContextWrapper, unlike the
        // reuse-off path above, which passes realContext directly.
        if (webPageKey.isNullOrEmpty()) {
            // webPageKey 无效，不复用，直接创建返回
            return BaseWebView(MutableContextWrapper(realContext))
        }

        // 获取新 webView
        return pool.acquire(realContext, webPageKey)
    }
}
