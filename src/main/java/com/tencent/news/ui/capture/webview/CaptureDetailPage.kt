/*
 * Shows one article's web detail page at a height suited to capture sharing. setData prepares the
 * page once: it stores the item, builds the page params and CaptureLoadController, acquires a
 * WebView and shows the inline loading state. loadUrl then attaches that WebView, the JS bridge
 * and the rendered HTML. adjustWebViewContentHeight caps the page at a configured multiple of the
 * screen width and tells whenViewLoaded whether the text was cut off. The isRendered flag blocks
 * repeat setData calls until onDetach recycles the WebView and clears the state.
 */
package com.tencent.news.ui.capture.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.detail.interfaces.DetailLifecycleListener
import com.tencent.news.detail.interfaces.DetailWebApi
import com.tencent.news.detail.interfaces.DetailWebBridge
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.findChildView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.visitmode.view.ErrorViewListener
import com.tencent.news.ui.visitmode.view.LoadingStateHandler
import com.tencent.news.ui.visitmode.view.NewsDetailLoadingStateController
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost
import com.tencent.news.ui.visitmode.webview.NewsWebViewContainer
import com.tencent.news.utils.adapt.AdaptScreenManager
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.NewsWebViewFactory
import com.tencent.news.webview.api.QNWebChromeClient
import kotlin.jvm.JvmOverloads
import org.json.JSONObject

/**
 * 截图分享使用的 H5 详情页。
 *
 * loading / error 状态由 [NewsDetailLoadingStateController] 管理，支持点击重试。
 */
class CaptureDetailPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), NewsDetailWebHost, LoadingStateHandler, ErrorViewListener, DetailLifecycleListener {

    /**
     * Assigned in init by casting the context, so a context that is not a FragmentActivity throws
     * ClassCastException at construction.
     */
    private val activity: FragmentActivity

    /**
     * 当前展示的文章
     */
    private var item: Item? = null

    /**
     * 是否是问答样式的WebView
     */
    private var isQaWebView = false

    /**
     * 是否已经渲染
     */
    private var isRendered = false

    /**
     * 页面操作事件
     */
    private var operatorHandler: CaptureVideoVisitPresenter? = null

    /**
     * 关联文章的频道
     */
    private var channel: String? = null

    /**
     * 详情 WebView
     */
    private lateinit var webView: NewsWebView

    /**
     * 浮层容器
     */
    private val floatContainer: NewsDetailFloatCardContainerView by lazy {
        // These lazy lookups depend on init having already inflated the layout into this view.
        findChildView<NewsDetailFloatCardContainerView>(ResIds.float_container, this)
    }

    /**
     * webview 容器
     */
    private val webViewContainer: NewsWebViewContainer by lazy {
        findChildView<NewsWebViewContainer>(ResIds.web_view_container, this)
    }

    /**
     * Loading 状态容器
     */
    private val loadingContainer: FrameLayout by lazy {
        findChildView<FrameLayout>(ResIds.loading_container, this)
    }

    /**
     * Both lateinit fields are set only in setData, so onErrorViewClicked before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageParams: WebDetailParams
    private lateinit var presenter: CaptureLoadController

    /**
     * 内容高度就绪后回调，第二个参数表示正文是否被截断
     */
    private var whenViewLoaded: ((DetailLifecycleListener, hasCroppedContent: Boolean) -> Unit)? = null

    /**
     * JS 交互接口
     */
    private var floatCardInterface: DetailWebBridge? = null

    init {
        activity = context as FragmentActivity
        val inflater = LayoutInflater.from(context)
        // Attaching to this makes the lazy findChildView lookups resolve inside this page.
        inflater.inflate(DetailLayoutIds.captureDetailPageLayout, this, true)
    }

    /**
     * 根据内容高度调整 WebView 与页面的高度，并记录内容高度
     */
    override fun adjustWebViewContentHeight(contentHeight: Int) {
        val actualHeight = getRealContentHeight(contentHeight)
        LogFacade.warnMessage(
            "CaptureDetailPage",
            "adjustWebViewContentHeight-文章id：${item?.id}，webView内容高度:$contentHeight, 真实高度:$actualHeight"
        )
        // The WebView and the page get the same height, so the page is never shorter or taller
        // than the web content it holds.
        ViewUtils.setHeightValueLp(webView, actualHeight)
        ViewUtils.setHeightValueLp(this, actualHeight)
        // The callback runs with the raw dp height, before the record is updated.
        onContentHeightStable(contentHeight)
        // 更新高度记录
        heightRecord.setRecordHeight(contentHeight)
    }

    /**
     * 根据配置的占屏比计算出最终的webview高度，内容高度未知时使用最大高度
     */
    private fun getRealContentHeight(webviewContentHeightPx: Int): Int {
        // For example, with ratio 15 and a 1080 px screen the cap is 16200 px; 500 dp at density 3
        // gives 1500 px, which is kept. A zero or negative height gives the full 16200 px.
        return if (webviewContentHeightPx > 0) {
            Math.min(AdaptStrategy.DensityUtils.systemDpToPx(webviewContentHeightPx), getWebViewMaxHeight())
        } else {
            getWebViewMaxHeight()
        }
    }

    private fun getWebViewMaxHeight(): Int {
        // The result is in px: the RDConfig ratio (default 15) times the screen width in pixels.
        return RDConfig.getInt("full_text_share_max_height_ratio", 15) * ScreenUtils2.getScreenWidth(context)
    }

    /**
     * 判断正文是否被截断（内容高度超过上限）
     *
     * [contentHeightDp] 为 WebView 内容高度（dp），需先转为 px 后与 webViewMaxHeight 比较
     */
    private fun hasCroppedArticle(contentHeightDp: Int): Boolean {
        // For example, 6000 dp at density 3 is 18000 px, which exceeds a 16200 px cap, so this
        // returns true. Zero or negative heights count as not cropped.
        return contentHeightDp > 0 && AdaptStrategy.DensityUtils.systemDpToPx(contentHeightDp) > getWebViewMaxHeight()
    }

    /**
     * WebView 内容高度已就绪，通知外部「是否已截断正文」。
     */
    private fun onContentHeightStable(contentHeight: Int) {
        // A zero height means the content is not measured yet, so the callback is skipped rather
        // than reporting a false "not cropped".
        if (contentHeight == 0) return
        whenViewLoaded?.invoke(this, hasCroppedArticle(contentHeight))
    }

    /**
     * 记录webview的高度，用于判断加载之后的webview高度
     */
    data class HeightRecord(
        private var updateStamp: Long = 0,
        private var recordHeight: Int = 0
    ) {
        override fun hashCode(): Int {
            var result = updateStamp.hashCode()
            result = 31 * result + recordHeight
            return result
        }

        /**
         * Called from both loadUrl and onDetach, so each load starts with a zero height record.
         */
        fun reset() {
            recordHeight = 0
            updateStamp = 0
        }

        fun setRecordHeight(height: Int) {
            this.recordHeight = height
        }
    }

    private val heightRecord: HeightRecord by lazy {
        HeightRecord()
    }

    /**
     * Loading 状态管理控制器
     */
    private val loadingStateController: NewsDetailLoadingStateController by lazy {
        // The max height is read once, on first access, and not re-read if the config or the
        // screen width changes later.
        NewsDetailLoadingStateController(
            loadingContainer,
            this,
            getWebViewMaxHeight()
        )
    }

    private fun initWebView(activity: FragmentActivity, item: Item) {
        // onDetach recycles with the same cache key and scene. This works only because item and
        // isQaWebView are still set at that point; setData sets isQaWebView before this call.
        webView = NewsWebViewFactory.acquire(
            activity,
            NewsDetailCache.buildCacheKey(item),
            getNewsDetailContextInfoProvider().webViewScene
        )

        // 关闭滚动条
        webView.isVerticalScrollBarEnabled = false
        // These clients are created for this page's own WebView.
        webView.webViewClient = CaptureWebViewClient(activity)
        webView.webChromeClient = QNWebChromeClient()

        // 按当前适配缩放比例与字号设置字体缩放，避免跟随系统字体大小改变
        val settings = webView.settings
        if (settings != null) {
            val zoomScale = AdaptScreenManager.getInstance().currentScale
            // For example, an adapt scale of 1.0 and a text scale of 1.25 give textZoom 80, which
            // cancels the app text size so the layout stays fixed.
            val textZoom = 100 * zoomScale / TextSizeHelper.getTextScale()
            settings.textZoom = textZoom.toInt()
        }

        // 截图分享详情页强制日间模式
        webView.applySkinTag(ForceDayModeSkin())
    }

    /**
     * 强制日间模式的皮肤标记
     */
    class ForceDayModeSkin : SkinTag {
        override fun forceDayMode(): Boolean = true
    }

    private fun wrapAllImagePath(detailModel: DetailModel) {
        val allAttr: JSONObject? = detailModel.simpleNews.allAttr
    }

    override fun loadUrl(
        baseUrlHtml: RenderResult.RenderSuccess,
        pageGenerator: PageGenerator,
        model: DetailModel
    ) {
        // The presenter also serves as the handler for the JS bridge. If the DetailWebApi service
        // is not available, the bridge stays null.
        val webDetailData = pageGenerator.webDetailData
        val webDetailParams = pageGenerator.pageParams
        val handler = CaptureVideoVisitPresenter(this, webDetailData, webDetailParams)
        operatorHandler = handler
        this.floatCardInterface = Services.get(DetailWebApi::class.java)
            ?.createWebBridge(this, handler, model)

        webViewContainer.visibility = View.VISIBLE
        // The initial height comes from contentHeightEx. While this is still 0, the container
        // takes the maximum height until adjustWebViewContentHeight shrinks it.
        webViewContainer.addWebView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRealContentHeight(webView.contentHeightEx))
        ) { _, _ ->
            // 高度变化回调不做处理
        }
        ViewUtils.setHeightValueLp(this, getRealContentHeight(webView.contentHeightEx))
        // Pages reach the bridge through the JavaScript object name "TencentNews".
        webView.addJavascriptInterface(floatCardInterface, "TencentNews")
        // Passing baseUrl lets relative resource paths in the rendered HTML resolve. The history
        // URL is left null.
        webView.loadDataWithBaseURL(
            baseUrlHtml.baseUrl,
            baseUrlHtml.content,
            "text/html",
            "UTF-8",
            null
        )

        heightRecord.reset()
        wrapAllImagePath(model)
    }

    /**
     * 页面 detach 时回收 WebView 并重置状态
     */
    override fun onDetach() {
        // Only a rendered page has an initialized webView and item, so the cleanup runs only in
        // that case.
        if (isRendered) {
            this.isRendered = false
            // This must run before item is cleared, because the cache key is built from item.
            NewsWebViewFactory.recycle(
                webView,
                NewsDetailCache.buildCacheKey(item),
                getNewsDetailContextInfoProvider().webViewScene
            )
            ViewUtils.removeViewSafely(this.webView)

            // The bridge is notified before the container is hidden and the item and channel are
            // dropped.
            this.floatCardInterface?.notifyPageLoaded()

            webViewContainer.visibility = View.GONE
            this.item = null
            this.channel = null
        }

        // 回收时重置高度
        heightRecord.reset()
        // The page goes back to the maximum height so that the next setData/loadUrl starts from
        // the same size as a fresh page.
        ViewUtils.setHeightValueLp(this, getWebViewMaxHeight())
    }

    /**
     * 根据item和频道id开始加载数据
     */
    fun setData(item: Item?, channel: String, detailSimple: SimpleNewsDetail?) {
        // A null item is ignored and leaves any existing state untouched.
        if (item == null) {
            return
        }

        // 已经渲染，则复用之前webview的展示
        if (this.isRendered) {
            return
        }
        // Article types 233 and 232 switch the render scene that getNewsDetailContextInfoProvider
        // reports.
        this.isQaWebView = ItemClassifier.containsArticleType233(item) || ItemClassifier.containsArticleType232(item)

        visibility = View.VISIBLE
        // The flag is set before loading starts, so further calls return early until onDetach
        // clears it.
        isRendered = true
        this.item = item
        this.channel = channel
        this.pageParams = WebDetailParams.Builder()
            .setItem(item)
            .setTitleValue(channel)
            .build()

        this.presenter = CaptureLoadController(this, item, channel, detailSimple)

        // 清空浮层
        floatContainer.removeAllViews()
        // 加载页面
        initWebView(activity, item)
        // The inline loading starts only after the WebView exists, since loadUrl later reads it.
        presenter.showLoadingInline()
    }

    override fun getFloatViewContainer(): NewsDetailFloatCardContainerView {
        return floatContainer
    }

    override fun getNewsDetailActivity(): FragmentActivity {
        return activity
    }

    fun getNewsDetailContextInfoProvider(): RenderRequest {
        // A new provider is built on each call from the current isQaWebView, so acquire and
        // recycle report the same scene only if the flag has not changed between them.
        return CaptureRenderSceneProvider(isQaWebView)
    }

    override fun getWebView(): NewsWebView {
        return webView
    }

    override fun onErrorViewClicked() {
        // Tapping the error view retries through the same presenter that setData created.
        presenter.showLoading()
    }

    override fun setLoadingViewVisibility(visible: Boolean, animated: Boolean) {
        loadingStateController.setLoadingViewVisibility(visible, animated)
    }

    override fun setErrorViewVisibility(visible: Boolean) {
        loadingStateController.setErrorViewVisibility(visible)
    }

    override fun hideLoadingView() {
        loadingStateController.hideLoadingView()
    }

    /**
     * Passing null removes the callback, and onContentHeightStable then reports nothing.
     */
    fun setWhenViewLoaded(block: ((DetailLifecycleListener, hasCroppedContent: Boolean) -> Unit)?) {
        whenViewLoaded = block
    }

    fun getWhenViewLoaded() = whenViewLoaded
}
