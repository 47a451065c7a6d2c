/*
 * A JS bridge object that pre-renders a floating card on a news detail page. It holds the
 * PageGenerator weakly and builds a DetailDataProviderForPreRender once from that generator's
 * detail and item. When JS calls doShowFloatViewPreRender, the work moves to the main thread in
 * this order: parse the JSON location, stop if needPreload rejects its y position, store image or
 * video card locations on the generator, try to show the card, then re-render. Any exception in
 * that sequence is logged and swallowed.
 */
package com.tencent.news.webview.jsapi

import android.webkit.JavascriptInterface
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardHelper
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocationParser
import com.tencent.news.newsdetail.utils.isNewsDetailLogEnabled
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import java.lang.ref.WeakReference
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation

/**
 * 页面浮层预渲染JS接口功能类
 *
 */
class NewsDetailScriptInterfaceForPreRender : IPreRenderJsApi {
    /**
     * Held weakly so this bridge does not keep the generator alive; saveLocation takes a nullable
     * receiver and skips a cleared reference.
     */
    private lateinit var pageGeneratorRef: WeakReference<PageGenerator>
    private lateinit var detailDataProvider: DetailModel

    constructor(pageGenerator: PageGenerator) {
        pageGeneratorRef = WeakReference(pageGenerator)
        // Built once here and held strongly, then reused for every card shown by this bridge.
        detailDataProvider = DetailDataProviderForPreRender(
            PageGenerator.getDetailOf(pageGenerator),
            PageGenerator.getItemOf(pageGenerator)
        )
    }

    /**
     * Read on each access from whatever the weak reference holds at that moment.
     */
    private val articleTitle: String
        get() = PageGenerator.titleOf(pageGeneratorRef.get())

    /**
     * js调用,新闻详情页浮层预渲染
     */
    @JavascriptInterface
    override fun doShowFloatViewPreRender(jsonStr: String) {
        // 回到主线程渲染
        AppUtil.runOnMainThread {
            // Any exception from parsing, showing or rendering is logged through SLog.e, and that
            // call ends without rethrowing.
            try {
                val location = NativeFloatCardLocationParser.parseLocation(jsonStr)
                // 检查是否需要preRender, 不需要则直接返回
                if (!NativeFloatCardHelper.needPreload(location.y)){
                    return@runOnMainThread
                }
                pageGeneratorRef.get().saveLocation(location)
                NativeFloatCardHelper.tryShowCard(location, detailDataProvider)
                logNewsDetail(
                    "%s doShowFloatViewPreRender title: %s id:%s floatType: %s  jsonStr:%s",
                    "NewsDetailScriptInterfaceForPreRender",
                    articleTitle,
                    location.id,
                    location.floatType,
                    jsonStr
                )
                // Rendering runs after the card attempt, so it includes whatever tryShowCard set
                // up.
                PageGenerator.getRenderer(pageGeneratorRef.get()).render()
                if (isNewsDetailLogEnabled()) {
                    // When detail logging is enabled, the renderer's state is logged again 3000 ms
                    // later.
                    AppUtil.postToMainThreadDelayed({
                        logNewsDetail(
                            "preRender:%s",
                            PageGenerator.getRenderer(pageGeneratorRef.get())
                        )
                    }, 3000)
                }
            } catch (e: Exception) {
                SLog.e(e)
            }
        }
    }
}

private const val clazzName = "NewsDetailScriptInterfaceForPreRender"

/**
 * Stores the location only for image or video float types with a non-null generator; other types
 * are not stored but still go to tryShowCard.
 */
internal fun PageGenerator?.saveLocation(location: NativeFloatCardLocation) {
    if (NativeFloatCardHelper.isImageOrVideoCard(location.floatType)
        && null != this
    ) {
        this.putFloatCardLocation(location)
    }
}
