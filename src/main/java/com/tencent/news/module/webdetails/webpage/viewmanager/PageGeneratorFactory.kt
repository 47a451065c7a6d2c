/*
 * Decides whether article detail pages are pre-rendered, and manages the pre-rendered
 * PageGenerator objects and the WebView preload that follows them. prefetchDetail gets a
 * generator, binds the detail, prefetches images and renders. On success it stores the generator
 * in PageGeneratorPool and queues an idle handler that later loads the rendered HTML into a pooled
 * WebView. cancelPreload withdraws that pending handler through preloadTasks. A pooled generator
 * is reused only while its defaultKey equals getCacheVersion() and NewsDiskCache still holds its
 * key as valid.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager

import android.os.MessageQueue
import android.util.LruCache
import androidx.annotation.MainThread
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.layoutView
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.newsdetail.cache.NewsDiskCache
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.WebDetailApi
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.vip.api.interfaces.ColumnStateApi
import com.tencent.news.webview.NewsWebViewFactory
import com.tencent.news.webview.api.ReuseLevel
import com.tencent.news.webview.api.pool.enableRecycleWebView
import com.tencent.news.webview.jsapi.NewsDetailScriptInterfaceForPreRender

object PageGeneratorFactory {

    /**
     * The version is the current WebPageStateInfo state description; isCacheValid rejects any
     * pooled generator whose defaultKey differs from it.
     */
    fun getCacheVersion(): String {
        return WebPageStateInfo.getStateDescription()
    }

    fun getMaxPreRenderWebViewCount(): Int {
        // Read from remote config on first access (default 5) and fixed for the rest of the
        // process; it also sets the capacity of preloadTasks in init.
        return MAX_PRE_RENDER_WEBVIEW_COUNT.value
    }

    fun isPreRenderEnabled(): Boolean {
        // Text mode turns pre-rendering off even when WebView recycling is enabled.
        if (Services.get(ListModeApi::class.java, "_default_impl_", null)?.isTextMode() == true) {
            return false
        }
        return enableRecycleWebView()
    }

    @JvmStatic
    @JvmOverloads
    fun createPageGenerator(webDetailParams: WebDetailParams?, renderRequest: RenderRequest): PageGenerator {
        // With pre-rendering off the pool is never consulted, so every call builds a new
        // generator.
        return if (isPreRenderEnabled()) {
            PageGeneratorPool.acquire(webDetailParams, renderRequest)
        } else {
            PageGenerator(webDetailParams, renderRequest)
        }
    }

    @JvmStatic
    fun cancelPreload(item: Item?) {
        val id = item?.id
        if (id != null) {
            // Dropping the entry before its idle callback runs keeps the preload for this item
            // from firing after the click.
            val handler = preloadTasks.remove(id)
            if (handler != null) {
                TaskBridge.getDispatcher().removeIdleHandler(handler)
                LogFacade.warnMessage(TAG_DETAIL, "DetailTraceInfo cancel preload while click: ${item?.title}.")
            }
        }
    }

    // 预加载详情页
    @JvmStatic
    fun prefetchDetail(webDetailParams: WebDetailParams?, simpleNewsDetail: SimpleNewsDetail?, renderRequest: RenderRequest) {
        val isNormalNewsItem = webDetailParams?.item?.isNormalNewsItem().isTrue()
        val hasRelateQ = ItemClassifier.containsArticleType233(webDetailParams?.item)
        // 新闻和问答才预加载
        if (isPreRenderEnabled() && webDetailParams != null && simpleNewsDetail != null && (isNormalNewsItem || hasRelateQ)) {
            try {
                // When pre-rendering is on this may hand back a valid pooled generator for the
                // same key; acquire removes it from the pool, and it is put back below only if
                // rendering succeeds.
                val pageGenerator = createPageGenerator(webDetailParams, renderRequest)
                pageGenerator.getHelper().prepareView()
                // The detail must be bound first, because the image URLs read next come from the
                // bound detail data.
                pageGenerator.getDetailData().bindNewsDetail(simpleNewsDetail)

                // 预加载 & 存储 第一张图
                pageGenerator.getDetailData().getImageUrls().firstOrNull()?.let {
                    ImageLoader.getInstance().fetchImage(it, ImageRequest.ImageType.DEFAULT, null, null, false, null, JobPriority.PRELOAD)
                }

                if (hasRelateQ) {
                    simpleNewsDetail.questionInfo?.relate_extend_infos?.let {
                        CollectionUtils.getSafely(it, 0)?.let { info ->
                            // 有相关问题组件时，预取图片
                            ImageLoader.getInstance().fetchImage(info.getSingleImageUrl(), ImageRequest.ImageType.DEFAULT, null, null, false, null, JobPriority.PRELOAD)
                        }
                    }
                }

                // 数据绑定
                pageGenerator.updateRender(simpleNewsDetail, true)

                // 将 idleHandler 缓存到 LruCache 中，点击时进行 remove 和 cancel
                if (pageGenerator.renderResult is RenderResult.RenderSuccess) {
                    // Only successful renders are pooled and get an idle handler; a failed
                    // generator is simply dropped.
                    cachePageGenerator(webDetailParams, pageGenerator)
                    val idleHandler = MessageQueue.IdleHandler { onExposure(renderRequest, webDetailParams) }
                    // Without an item id the handler is still queued but cannot be cancelled
                    // through cancelPreload.
                    webDetailParams.item?.id?.let {
                        preloadTasks.put(it, idleHandler)
                    }
                    TaskBridge.getDispatcher().addIdleHandler(idleHandler)
                }
            } catch (e: Throwable) {
                // do nothing
            }
        }
    }

    private fun onExposure(renderRequest: RenderRequest, webDetailParams: WebDetailParams?): Boolean {
        preloadWebView(renderRequest, webDetailParams, "exposure")
        // Returning false tells the message queue to drop this idle handler after one run; its
        // entry stays in preloadTasks until it is evicted or cancelled.
        return false // idle 之后直接清除，不需要重复预加载 webview
    }

    @JvmStatic
    @MainThread
    fun preloadWebView(renderRequest: RenderRequest, webDetailParams: WebDetailParams?, preloadWhileState: String) {
        // This also needs the remote preload-WebView experiment flag, on top of the conditions
        // used for prefetching.
        if (webDetailParams != null
            && isPreRenderEnabled()
            && RemoteValueConfig.isPreloadWebViewExpEnabled()) {
            val pool = PageGeneratorPool
            // Unlike acquire, getCached leaves the generator in the pool, so the later click can
            // still take it.
            val pageGenerator = pool.getCached(webDetailParams) ?: return
            pageGenerator.getHelper().resume()
            val result = pageGenerator.renderResult as? RenderResult.RenderSuccess ?: return
            val key = pool.buildCacheKey(webDetailParams)
            val scene = renderRequest.webViewScene
            // The WebView is looked up by the same cache key and scene it is recycled under below.
            // PERFECT reuse means it was already set up for this key, so the JS interface, client
            // and page load are skipped.
            val webView = NewsWebViewFactory.acquire(AppUtil.getGlobalApplication(), key, scene)
            if (webView.reuseLevel != ReuseLevel.PERFECT) {
                // 如果之前已经初始化过，不需要再做了
                webView.addJavascriptInterface(NewsDetailScriptInterfaceForPreRender(pageGenerator), "TencentNews4Pre")
                webView.webViewClient = Services.call(WebDetailApi::class.java).createWebViewClient(pageGenerator)
                webView.preloadDataWithBaseURL(result.baseUrl, result.content, "text/html", "UTF-8", null)
                webView.layoutView()
                LogFacade.warnMessage(
                    TAG_DETAIL,
                    "DetailTraceInfo preload webview while $preloadWhileState: ${webDetailParams.item?.title}.")
            } else {
                LogFacade.warnMessage(
                    TAG_DETAIL,
                    "DetailTraceInfo already preload before $preloadWhileState: ${webDetailParams.item?.title}.")
            }
            // The WebView is recycled in both branches so that a later acquire with this key and
            // scene finds the preloaded page.
            NewsWebViewFactory.recycle(webView, key, scene)
        }
    }

    // 预加载的 PageGenerator 需要保存到内存中
    @JvmStatic
    fun cachePageGenerator(webDetailParams: WebDetailParams?, pageGenerator: PageGenerator) {
        if (isPreRenderEnabled() && webDetailParams != null) {
            PageGeneratorPool.put(webDetailParams, pageGenerator)
        }
    }

    /**
     * Maps item id to its pending exposure idle handler; it is assigned in init.
     */
    private lateinit var preloadTasks: LruCache<String, MessageQueue.IdleHandler>

    private val MAX_PRE_RENDER_WEBVIEW_COUNT: Lazy<Int> = lazy {
        RemoteValueConfig.getRemoteInt("max_pre_render_webview_count", 5)
    }

    private const val TAG_DETAIL = "PageGeneratorFactory"

    init {
        // On eviction or removal, entryRemoved takes the old handler off the dispatcher. This
        // keeps the number of tracked pending WebView preloads within the remote max count.
        preloadTasks = object : LruCache<String, MessageQueue.IdleHandler>(getMaxPreRenderWebViewCount()) {
            override fun entryRemoved(
                evicted: Boolean,
                key: String?,
                oldValue: MessageQueue.IdleHandler?,
                newValue: MessageQueue.IdleHandler?
            ) {
                TaskBridge.getDispatcher().removeIdleHandler(oldValue)
            }
        }
    }

    object PageGeneratorPool {
        /**
         * Insertion-ordered map; once a put pushes the size past 10, the oldest entry is evicted,
         * so at most 10 generators are held.
         */
        private val cache: LinkedHashMap<String, PageGenerator> = object : LinkedHashMap<String, PageGenerator>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, PageGenerator>?): Boolean {
                return size > 10
            }
        }

        fun put(webDetailParams: WebDetailParams, pageGenerator: PageGenerator) {
            synchronized(this) {
                val key = buildCacheKey(webDetailParams)
                // An empty key, which means there is no item or no paid state, is never stored.
                if (key.isNotEmpty()) {
                    cache.put(key, pageGenerator)
                }
            }
        }

        fun buildCacheKey(webDetailParams: WebDetailParams): String {
            val expiredItem: Boolean = Services.call(ColumnStateApi::class.java).isExpiredItem(webDetailParams.item)
            return when {
                // Free articles use the plain NewsDetailCache key. Paid articles get a prefix from
                // the column expiry state, for example an expired paid item becomes "CP_VIP" plus
                // the plain key. This way the same article under different entitlement states
                // never shares a generator.
                webDetailParams.item?.isArticleNeedPay()?.not() ?: false -> NewsDetailCache.buildCacheKey(webDetailParams.item)
                webDetailParams.item?.isArticleNeedPay() ?: false -> {
                    val prefix = if (expiredItem) "CP_VIP" else "UN_CP_VIP"
                    prefix + NewsDetailCache.buildCacheKey(webDetailParams.item)
                }
                else -> ""
            }
        }

        fun getCached(webDetailParams: WebDetailParams?): PageGenerator? {
            val params = webDetailParams ?: return null
            val cacheKey = buildCacheKey(params)
            // The disk cache is checked before taking the lock; an entry whose key is not valid
            // there is treated as absent.
            if (!NewsDiskCache.isCacheValid(cacheKey)) {
                return null
            }
            synchronized(this) {
                val cached = cache.get(cacheKey) ?: return null
                // A stale entry is left in the map here and only reported as a miss; acquire is
                // what removes it.
                if (!isCacheValid(cacheKey, cached.defaultKey)) {
                    // 缓存失效
                    return null
                }
                return cached
            }
        }

        fun acquire(webDetailParams: WebDetailParams?, renderRequest: RenderRequest): PageGenerator {
            // Without params no key can be built, so the pool is bypassed.
            val params = webDetailParams ?: return PageGenerator(webDetailParams, renderRequest)
            val cacheKey = buildCacheKey(params)
            synchronized(this) {
                // Removing first means a stale entry is discarded and a valid one goes to only one
                // caller. setParams then rebinds it to the caller's params.
                val cached = cache.remove(cacheKey)
                if (cached != null && isCacheValid(cacheKey, cached.defaultKey)) {
                    cached.setParams(webDetailParams)
                    return cached
                }
            }
            return PageGenerator(webDetailParams, renderRequest)
        }

        fun isCacheValid(cacheKey: String, pageGeneratorCacheKey: String): Boolean {
            // Both the in-memory version and the disk cache entry for the key must hold for a
            // pooled generator to be reused.
            return pageGeneratorCacheKey == PageGeneratorFactory.getCacheVersion() && NewsDiskCache.isCacheValid(cacheKey)
        }
    }
}
