/*
 * Connects the H5 article page to a layer of native floating cards drawn in a container over the
 * web view. JavaScript calls to show, expose, hide or preload cards are posted to the main thread,
 * where locations are parsed and cards are taken from a view pool. Shown cards are kept by id and
 * reused while present, and on hide they go back to the pool unless they opt out. Content height
 * reported by H5 sets the container height, and the ids of the shown cards are sent back to the
 * page. notifyPageLoaded destroys every card, the pool and the size listener.
 */
package com.tencent.news.ui.visitmode.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.tencent.news.detail.interfaces.DetailWebBridge
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.newsdetail.render.content.nativ.api.NativeCardSizeListener
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardChecker
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocationParser
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.IntUtils
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.webview.DetailFloatCardViewPool
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface

class NewsDetailFloatJsInterface(private val visitModeHost: NewsDetailWebHost, private val operationHandler: NativeFloatCardOperationHandler, private val itemProvider: DetailModel) : H5JsApiScriptInterface(visitModeHost.getNewsDetailActivity(), WebViewBridge(visitModeHost.getWebView())), NativeCardSizeListener, DetailWebBridge {
    /**
     * Becomes true after the first card is shown; until then, size reports skip resizing the
     * container.
     */
    private var heightPending = false

    private val floatCardContainer: NewsDetailFloatCardContainerView = visitModeHost.floatViewContainer.also {
        it.isClickable = false
    }

    /**
     * Cards attached to the container, keyed by location id; reportVisibleCards sends these keys
     * to the page.
     */
    private val floatCardViews: MutableMap<String, NativeFloatCardView<View>> = mutableMapOf()

    private val floatCardViewPool = DetailFloatCardViewPool(visitModeHost.getNewsDetailActivity())

    private val webPageScriptCallback = FloatViewJsBridge(visitModeHost.getWebView())

    init {
        // Each web view size change reports the visible cards again and asks the page to measure
        // its content height.
        visitModeHost.getWebView().addOnSizeChangedListener {
            refreshOnSizeChanged()
        }
    }

    @JavascriptInterface
    override fun doShowFloatView(locationJson: String) {
        if (ItemStaticMethod.isNormalAudioArticle(itemProvider.item)) {
            // 音频文章不注入浮层插件
            return
        }
        logMessage("doShowFloatView: $locationJson")
        // JavascriptInterface methods run off the main thread, so view work is posted to it.
        AppUtil.runOnMainThread {
            showFloatView(locationJson)
        }
    }

    private fun addFloatCardView(location: NativeFloatCardLocation): NativeFloatCardView<View>? {
        // A card already mapped to this id is reused without being added again; only a card newly
        // taken from the pool is recorded and attached, and a null from the pool shows nothing.
        val card: NativeFloatCardView<View>? = floatCardViews[location.id]
            ?: (floatCardViewPool.getView(location.floatType) as NativeFloatCardView<View>?)?.let {
                floatCardViews[location.id] = it
                floatCardContainer.addView(it.getNativeFloatCard())
                it
            }

        // Callbacks and data are set on every show, reused cards included.
        card?.also {
            it.setWebPageScriptCallback(webPageScriptCallback)
            it.setOperationHandler(operationHandler)
            it.registerSizeChangeListener(this)
            it.setData(itemProvider, location)
            it.onShow()
        }
        return card
    }

    /**
     * contentHeightEx, set by setWebViewContentHeight, is passed to firstNonZero ahead of the web
     * view's own contentHeight.
     */
    fun getWebViewContentHeight(): Int = IntUtils.firstNonZero(visitModeHost.getWebView().contentHeightEx, visitModeHost.getWebView().contentHeight)

    /**
     * 文章中的浮层卡片布局大小发生改变时回调
     */
    @JavascriptInterface
    override fun onNativeFloatCardSizeChanged(cardId: String, width: Int, height: Int) {
        reportVisibleCards()
    }

    @JavascriptInterface
    override fun preloadNativeCard(locationJson: String) {
        AppUtil.runOnMainThread {
            NativeFloatCardChecker.canPreloadCard(NativeFloatCardLocationParser.parseLocation(locationJson), itemProvider)
        }
    }

    @JavascriptInterface
    override fun doExposureFloatView(key: String, reason: String) {
        AppUtil.runOnMainThread {
            // An empty key or reason skips the exposure report.
            if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(reason)) {
                floatCardViewPool.doExposure(key, reason)
            }
        }
    }

    @JavascriptInterface
    override fun doHideFloatView(key: String, reason: String) {
        AppUtil.runOnMainThread {
            floatCardViews[key]?.also {
                // Cards that disable recycling stay mapped and attached, but onHide still runs for
                // them.
                if (!it.disableRecycle()) {
                    floatCardViews.remove(key)
                    floatCardContainer.removeView(it.getNativeFloatCard())
                    floatCardViewPool.recycle(it, reason)
                    logMessage("doRecycle: $key, $reason.")
                }
                it.onHide()
                logMessage("doHideFloatView: $key, $reason.")
            }
        }
    }

    /**
     * 文章内容高度发生变化时，H5端回调，用于Native重新布局悬浮卡片容器，保证露出的卡片排版不发生错乱
     */
    @JavascriptInterface
    override fun setWebViewContentHeight(raw: Int, height: Int) {
        AppUtil.runOnMainThread {
            // raw is stored where getWebViewContentHeight reads it first, before the container is
            // resized.
            visitModeHost.getWebView().contentHeightEx = raw
            visitModeHost.adjustWebViewContentHeight(raw)
            reportVisibleCards()
        }
    }

    /**
     * 释放所有悬浮卡片及缓存池
     */
    override fun notifyPageLoaded() {
        // Removing the listener first stops later size changes from calling refreshOnSizeChanged.
        visitModeHost.getWebView().clearOnSizeChangeListener()
        floatCardViewPool.destroy()
        for (value in floatCardViews.values) {
            // 通知所有悬浮卡片销毁
            value.onDestroy()
        }
        floatCardViews.clear()
        floatCardContainer.removeAllViews()
    }

    /**
     * 内容尺寸发生变化时
     */
    private fun reportVisibleCards() {
        if (heightPending) {
            updateContainerHeight()
        }
        // Ids are joined with commas; for example, cards "a" and "b" send "a,b".
        webPageScriptCallback.onAction(floatCardViews.keys.joinToString(","))
        visitModeHost.getWebView().scrollBy(0, 0)
    }

    /**
     * 同步浮层容器的高度至H5实际内容高度
     */
    private fun updateContainerHeight() {
        // Content height is taken as dp, converted to px and rounded up, so 1000.2 px becomes
        // 1001.
        val height: Int = Math.ceil((ScreenUtils.dpToPx(getWebViewContentHeight().toFloat())).toDouble()).toInt()
        // Layout params change only when the height differs; if there are none, new match-parent
        // width params are created.
        if (height != floatCardContainer.height) {
            val layoutParams = floatCardContainer.layoutParams?.also {
                it.height = height
            } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            floatCardContainer.layoutParams = layoutParams
        }
    }

    override fun dispatchScrollStateChanged(scrollState: Int) {
        // Each attached card receives the scroll state.
        for ((_, value) in floatCardViews) {
            value.dispatchScrollStateChanged(scrollState)
        }
    }

    private fun showFloatView(locationJson: String) {
        val location = NativeFloatCardLocationParser.parseLocation(locationJson)
        addFloatCardView(location)
        // Matches the container's scroll to the page's current scroll so the cards move with the
        // content.
        floatCardContainer.scrollTo(0, visitModeHost.getWebView().getWebScrollY())
        updateContainerHeight()
        // From now on, size callbacks also resize the container.
        heightPending = true
    }

    private fun logMessage(message: String) {
        logNewsDetail("NewsDetailFloatJavaScriptInterface %s", message)
    }

    private fun refreshOnSizeChanged() {
        reportVisibleCards()
        webPageScriptCallback.measureWebViewContentHeight2()
    }
}
