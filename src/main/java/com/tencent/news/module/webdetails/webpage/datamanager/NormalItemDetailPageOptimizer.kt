/*
 * Preloads a normal article's detail data when an item action arrives with a callback, then
 * pre-renders its page once template resources are ready. onItemActionWithCallback filters the
 * item through shouldSkipPreload; startPreload flags the item, builds WebDetailParams and either
 * requests the network through a PreloadPageCache or, when a valid disk cache exists, reports
 * success at once and renders from that cache. Network outcomes return through the cache's
 * overridden onCanceled, onError and onSuccess, each of which answers the callback. The newest
 * cache is kept in preloadCache so that a plain onItemAction can cancel it together with any
 * pending page-generator preload.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.framework.entry.ItemActionListener
import com.tencent.news.framework.entry.ItemCallback
import com.tencent.news.log.AsyncLogger
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGeneratorFactory
import com.tencent.news.newsdetail.cache.NewsDiskCache
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.TemplateRenderFactory
import com.tencent.news.newsdetail.resources.OnSuccessCallback
import com.tencent.news.newsdetail.resources.doActionWhileResReady
import com.tencent.news.rx.RxBus
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest

/**
 * 普通文章详情页预取优化类:
 *
 * 1) 处理 ItemAction 时触发预加载.
 * 2) 触发过预加载的 Item 会打上标记, 以免再触发一次数据请求.
 */
open class NormalItemDetailPageOptimizer : ItemActionListener {

    /**
     * Inner class so its success path can reach the outer renderPage; it keeps its own request so
     * results are reported against the item that started this preload.
     */
    private inner class PreloadPageCache(request: WebDetailParams, callback: ItemCallback) : SimpleDetailPageCache(request, null, RxBus()) {
        private val request: WebDetailParams = request
        private val callback: ItemCallback = callback
        override fun onCanceled(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            AsyncLogger.logWarnAsync(TAG) {
                "【×】预加载底层页取消 DetailTraceInfo：${ItemStaticMethod.getSimpleDebugStr(item)}"
            }

            // Cancel and error report the same (item, false, false) result, so callers cannot tell
            // them apart.
            callback.onResult(this.request.item, false, false)
        }

        override fun onError(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            AsyncLogger.logWarnAsync(TAG) {
                "【×】预加载底层页失败 DetailTraceInfo：${ItemStaticMethod.getSimpleDebugStr(item)}，errCode：${result?.httpCode?.nativeInt}，msg：${result?.message}"
            }

            callback.onResult(this.request.item, false, false)
        }

        override fun onSuccess(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            // The parent's success handling runs first, before renderPage reads detailParams and
            // newsDetail from this cache.
            super.onSuccess(request, result)

            renderPage(detailParams, newsDetail)

            AsyncLogger.logWarnAsync(TAG) {
                "【√】预加载底层页成功 DetailTraceInfo：${ItemStaticMethod.getSimpleDebugStr(item)}"
            }

            callback.onResult(this.request.item, true, false)
        }
    }

    /**
     * Only the most recent preload is held; starting another replaces it, so onItemAction can
     * cancel just the newest request.
     */
    private var preloadCache: PreloadPageCache? = null

    private class HtmlRenderCallback(private val request: WebDetailParams, private val detail: SimpleNewsDetail, private val optimizer: NormalItemDetailPageOptimizer) : OnSuccessCallback {

        /**
         * Page generation is posted to the compute pool so it does not run on the thread that
         * delivered this callback.
         */
        override fun onSuccess(html: String) {
            SchedulerDispatch.postToComputePool({
                renderPageTask(request, detail, optimizer)
            }, "preRenderHtml")
        }

        companion object {
            private fun renderPageTask(request: WebDetailParams, detail: SimpleNewsDetail, optimizer: NormalItemDetailPageOptimizer) {
                val item = request.item
                // Uses the optimizer's renderer, so a subclass that overrides renderer also
                // changes how prefetched pages are generated.
                PageGeneratorFactory.prefetchDetail(request, detail, optimizer.renderer)
            }
        }
    }

    /**
     * Also read by shouldSkipPreload, where isPreRenderEnabled lets any item pass the later
     * filters.
     */
    open val renderer: RenderRequest = TemplateRenderFactory()

    override fun onItemAction(item: Item, action: String) {
        super.onItemAction(item, action)

        PageGeneratorFactory.cancelPreload(item)
        // Uses the safe call, so this is a no-op when no preload has started yet.
        preloadCache?.cancelRequest()
    }

    override fun onItemActionWithCallback(item: Item, action: String, reason: Int, callback: ItemCallback) {
        if (shouldSkipPreload(item)) {
            // Skipped items still get an immediate (item, false, false) answer, so the caller is
            // always called back.
            return callback.onResult(item, false, false)
        }

        startPreload(item, action, reason, callback)
    }

    protected fun hasPreloadFlag(item: Item): Boolean {
        return item.getExtraData("local_flag_has_preload") == true
    }

    open fun shouldSkipPreload(item: Item): Boolean {
        // Order decides the result: a flagged item is always skipped, and a timeline item preloads
        // even when only-timeline is on. Example: a non-timeline item with only-timeline on,
        // related news off and pre-render off preloads only if push feeds are enabled and its
        // contextType is "top_rec_news".
        when {
            hasPreloadFlag(item) -> return true
            !isNewsPreloadEnabled() -> return true
            ItemClassifier.isTimelinePage(item) -> return false // 时间线支持预加载
            !isOnlyTimelineEnabled() -> return false // 限制时间线预加载功能是否开启
            isRelatedNewsEnabled() && ItemClassifier.isRelateNewsContext(item) -> return false // 相关推荐支持预加载
            renderer.isPreRenderEnabled -> return false
            !isPushNewsDetailFeedsEnabled() || item.contextInfo.contextType != "top_rec_news" -> return true
        }
        return false
    }

    private fun startPreload(item: Item, action: String, reason: Int, callback: ItemCallback) {
        // Flagged before any request, so a canceled or failed preload is not retried through this
        // path.
        markPreloaded(item)

        val request = WebDetailParams.Builder()
            .setItem(item)
            .setTitleValue(action)
            .setPageTypeValue(0)
            .setPosition(reason)
            .build()

        val preloadCache = PreloadPageCache(request, callback)
        this@NormalItemDetailPageOptimizer.preloadCache = preloadCache

        when {
            // Network is used unless both a cache exists and the disk entry for the item's key is
            // still valid.
            !(preloadCache.hasCache() && NewsDiskCache.isCacheValid(NewsDetailCache.buildCacheKey(item))) -> {
                preloadCache.setPreload(true)
                preloadCache.load()

                AsyncLogger.logWarnAsync(TAG) {
                    "开始请求网络：${ItemStaticMethod.getSimpleDebugStr(item)}"
                }
            }
            else -> {
                AsyncLogger.logWarnAsync(TAG) {
                    "该文章已有缓存：${ItemStaticMethod.getSimpleDebugStr(item)}"
                }

                // Success is reported before rendering, which reads the detail from the existing
                // cache.
                callback.onResult(item, true, false)
                renderPage(preloadCache.detailParams, preloadCache.cache.detail)
            }
        }
    }

    private fun markPreloaded(item: Item) {
        item.putExtraData("local_flag_has_preload", true)
    }

    private fun renderPage(request: WebDetailParams, detail: SimpleNewsDetail) {
        // Special articles are still loaded but never pre-rendered.
        if (!ItemClassifier.isSpecialArticle(request.item)) {
            doActionWhileResReady(HtmlRenderCallback(request, detail, this))
        }
    }

    companion object {
        private const val TAG = "GlobalDataPreload/NormalItemDetailPageOpt"
    }
}
