/*
 * Hosts one Q&A answer as an embedded, pooled web view inside a list cell, renders its HTML detail
 * page and reports its height back to the list. State arrives through regStateObserver. A new
 * answer/channel pair first tears down any previous page via onDetach, then setData acquires a web
 * view, creates a QaDetailLoadCallback and asks it to refresh. The render path later calls
 * loadUrl, which wires the video helper and the JavaScript bridges and loads the HTML;
 * adjustWebViewContentHeight then resizes the cell and emits height events to the view model.
 * isRendered guards this cycle so each answer is set up and recycled once.
 */
package com.tencent.news.qa.view.cell.webdetail

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.detail.interfaces.DetailWebApi
import com.tencent.news.detail.interfaces.DetailWebBridge
import com.tencent.news.extension.addIfAbsent
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.jsapi.NewsDetailEventHandlerName
import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.qa.base.util.logDebug
import com.tencent.news.qa.base.util.logWarning
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.utils.findQaView
import com.tencent.news.qa.utils.getAvailableWidth
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.qa.view.cell.webdetail.player.QaDetailVideoHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.visitmode.view.ErrorViewListener
import com.tencent.news.ui.visitmode.view.LoadingStateHandler
import com.tencent.news.ui.visitmode.view.NewsDetailLoadingStateController
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost
import com.tencent.news.ui.visitmode.webview.NewsWebViewContainer
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.NewsWebViewFactory
import com.tencent.news.webview.api.OnDoubleClickListener
import com.tencent.news.webview.api.QNWebChromeClient
import com.tencent.news.webview.webMaxScrollY
import com.tencent.news.webview.selection.TextSelectionSupport
import com.tencent.smtt.sdk.WebView
import kotlin.math.abs

/**
 * Acts as web host, loading-state handler and error-view listener so the shared detail rendering
 * and loading controllers can call back into this cell.
 */
class QADetailPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : QaMavericksView(context, attrs), NewsDetailWebHost, LoadingStateHandler,
    ErrorViewListener {

    val webViewContainer: NewsWebViewContainer by lazy { findChildView(QaColorIds.colorSlot27, this) }

    /**
     * 加载状态容器
     */
    private val loadingContainer: FrameLayout by lazy { findChildView(QaColorIds.colorSlot16, this) }
    private val floatContainer: NewsDetailFloatCardContainerView by lazy { findChildView(QaColorIds.colorSlot07, this) }

    /**
     * 加载状态管理器
     */
    private val loadingStateController by lazy {
        // Built lazily, so the loading container lookup and the available width are read on first
        // use rather than during construction.
        NewsDetailLoadingStateController(
            loadingContainer,
            this,
            context.getAvailableWidth()
        )
    }

    private var simpleNewsDetail: SimpleNewsDetail? = null
    private var item: Item? = null
    private var channel: String? = null
    private lateinit var presenter: QaDetailLoadCallback
    /**
     * True from setData until onDetach; it blocks a second setup, gates recycling, and is required
     * by enableWebContentScroll.
     */
    private var isRendered = false
    private lateinit var webView: NewsWebView
    private var textSelectionSupport: TextSelectionSupport? = null

    private var floatCardInterface: DetailWebBridge? = null

    private var detailJsApi: QaDetailJsBridge? = null

    /**
     * 播放器管理
     */
    private var operatorHandler: QaDetailVideoHelper? = null

    /**
     * Assumes the hosting context is a FragmentActivity; any other context fails this cast when
     * the view is created.
     */
    private val activity = context as FragmentActivity

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            operatorHandler?.onResume()
        }

        override fun onResume(owner: LifecycleOwner) {
            operatorHandler?.onStop()
        }
    }

    /**
     * 已经播放过的视频唯一Id
     */
    private val playedVideoLocations = ArrayList<String>()

    /**
     * Starts muted until a pageState update delivers a mute value; other code reads it through
     * getPageMuteMode.
     */
    private var pageMuteMode: Boolean = true  // （页面级别静音）

    /**
     * Inflation must come first, because the lazy child lookups used just below resolve against
     * the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(QaDimenIds.dimenSlot30, this, true)
        SkinHelper.setViewBackgroundRes(webViewContainer, AttrRes2.attrGroup4Sub16)
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130905643)
        webViewContainer.run {
            setFloatViewContainer(floatContainer)
            bindReportElement(this)
        }
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Vertical position of the web view within the page, used by text selection. Example: a header
     * 200 high translated by -50, with a web view translation of 0, gives 200 - 50 + 0 = 150. It
     * reads the lateinit webView, so it is valid only after initWebView.
     */
    private val webViewPosOffset: Int
        get() {
            val view = findQaView()?.findViewById<View>(QaColorIds.colorSlot08)
            val offset = abs((view?.translationY ?: 0f).toInt())
            val height = view?.height ?: 0
            return height - offset + webView.translationY.toInt()
        }

    fun getNewsDetailContextInfoProvider(): RenderRequest = QaPageRenderer()

    /**
     * Null-safe access for callers that may run before setData has created the web view.
     */
    val initializedWebView: NewsWebView?
        get() {
            return if (::webView.isInitialized) webView else null
        }

    /**
     * Scaled content height in pixels, or 0 when no web view exists yet.
     */
    fun getContentHeight(): Int {
        return initializedWebView?.run {
            (contentHeightEx * scale).toInt()
        } ?: 0
    }

    /**
     * Converts the height reported by the page to pixels using the web view scale and caps it at
     * the available width; a non-positive height falls back to that width. Example: 500 at scale 2
     * gives 1000, which is kept when the available width is 1080; 800 at scale 2 gives 1600, which
     * is capped to 1080.
     */
    private fun getRealContentHeight(webContentHeight: Int): Int {
        return when {
            // 优化webview高度
            webContentHeight > 0 -> {
                // 按webview scale后的真实高度
                val contentHeight = (webContentHeight * (initializedWebView?.scale ?: 1f)).toInt()
                logWarning(
                    "QaDetailPage",
                    "getRealContentHeight-----答案id：${item?.id}, contentHeight: $webContentHeight, scale: ${initializedWebView?.scale ?: 1f}, 按webView scale高度:$contentHeight"
                )
                contentHeight.coerceAtMost(context.getAvailableWidth())
            }

            else -> context.getAvailableWidth()
        }
    }

    /**
     * Runs only when the platform reports support; otherwise textSelectionSupport stays null and
     * every later use of it is skipped. The handler exposes the current detail, offset and web
     * view, and sends selection-driven scrolling to the view model as InnerScroll.
     */
    private fun initTextSelectionSupport() {
        if (TextSelectionSupport.isSupport()) {
            val pageHandler = object : TextSelectionSupport.IPageHandler {
                override fun getSimpleDetail(): SimpleNewsDetail? = simpleNewsDetail

                override fun getWebOffset(): Int = this@QADetailPage.webViewPosOffset

                override fun globalScrollBy(dy: Int) {
                    viewModel.emitIntent(QaPageEvent.InnerScroll(dy))
                }

                override fun getWebView(): WebView = this@QADetailPage.webView

            }
            textSelectionSupport = QaTextSelectionSupport.Factory.create(
                activity = activity,
                webView = webView,
                pageHandler = pageHandler,
                itemGetter = TextSelectionSupport.ItemGetter(item),
                tag = channel,
            )
        }
    }

    /**
     * Takes a pooled web view keyed by the item's cache key and scene; onDetach returns it with
     * the same key and scene.
     */
    private fun initWebView(activity: FragmentActivity, item: Item) {
        val v = NewsWebViewFactory.acquire(
            activity,
            NewsDetailCache.buildCacheKey(item),
            getNewsDetailContextInfoProvider().webViewScene
        )
        webView = v.apply {
            isVerticalScrollBarEnabled = false
            webViewClient = QaWebViewClient(activity)
            webChromeClient = QNWebChromeClient()
            // Consumes long clicks so the web view shows no default long-press behaviour.
            setOnLongClickListener { true }
        }
        logWarning("QaDetailPage", "initWebView-----webView初始高度: ${v.contentHeightEx}，答案id：${item.id}")
        // Double taps become a DoubleApprove intent that carries the tap coordinates.
        webView.setOnDoubleClickListener(object : OnDoubleClickListener {
            override fun onClick(x: Float, y: Float) {
                viewModel.emitIntent(QaPageEvent.DoubleApprove(activity, x, y))
            }
        })
    }

    private fun recordImgList(detailData: WebDetailData) {
        item?.let {
            ItemClassifier.setDetailImgList(it, detailData.extraUrls)
        }
    }

    /**
     * Null items are ignored, and placeholder answers hide the cell without rendering. The
     * isRendered check stops a second setup until onDetach resets it. initWebView runs before
     * refresh and before text selection so the lateinit webView is set before either reads it.
     */
    private fun setData(item: Item?, channel: String?) {
        if (item == null) return
        if (isPlaceholderAnswer(item = item)) {
            visibility = View.GONE
            return
        }
        if (isRendered) return
        visibility = View.VISIBLE
        isRendered = true
        this.item = item
        this.channel = channel
        presenter = QaDetailLoadCallback(this, item, channel.orEmpty())
        floatContainer.removeAllViews()
        initWebView(activity, item)
        presenter.refresh()
        initTextSelectionSupport()
    }

    private fun setPageMuteMode(value: Boolean) {
        pageMuteMode = value
    }

    fun getPageMuteMode() = pageMuteMode

    /**
     * Sends the list text mode and the render size to the page script through a javascript: URL so
     * the page can recompute its layout.
     */
    private fun updateWebContentWidth(environment: RenderEnvironment) {
        val isTextMode = Services.call(ListModeApi::class.java).isTextMode()
        val renderWidth = environment.height
        webView.loadUrl("javascript:sizeCalculatorDispatcher.updateWebContentWidth($isTextMode,$renderWidth)")
    }

    /**
     * Called when the page reports its content height. The cell's layout height is set first, then
     * the list is notified with the same real height, followed by a separate adjusted signal.
     */
    override fun adjustWebViewContentHeight(webContentHeight: Int) {
        val realHeight = getRealContentHeight(webContentHeight)
        logWarning("QaDetailPage", "adjustWebViewContentHeight-----答案id：${item?.id},webview调整内容高度:$webContentHeight, 真实高度:$realHeight")
        ViewUtils.setHeightValueLp(this, realHeight)
        // 高度变化了需要通知下列表
        viewModel.emitIntent(QaPageEvent.NotifyWebViewHeightChanged(realHeight))
        viewModel.emitIntent(QaPageEvent.WebViewHeightAdjusted)
    }

    /**
     * True only when the page is rendered, visible and laid out with a positive height, and its
     * scaled content reaches the available width; false while no web view exists.
     */
    fun enableWebContentScroll(): Boolean {
        return initializedWebView?.run {
            val contentHeight = (contentHeightEx * scale).toInt()
            isRendered && this@QADetailPage.visibility == View.VISIBLE && this@QADetailPage.height > 0 &&
                contentHeight >= this@QADetailPage.context.getAvailableWidth()
        } ?: false
    }

    override fun getFloatViewContainer(): NewsDetailFloatCardContainerView = floatContainer

    override fun getNewsDetailActivity(): FragmentActivity = activity

    override fun getWebView(): NewsWebView = webView

    /**
     * The answer id prefix keeps equal video ids in different answers apart. recordVideoPlayed
     * stores its tag unchanged, so a match needs the tag in this combined form.
     */
    fun hasVideoPlayed(id: String): Boolean {
        // 拼上答案id区分不同回答中的视频
        return "${item?.id.orEmpty()}_$id".let {
            playedVideoLocations.contains(it)
        }
    }

    override fun hideLoadingView() {
        loadingStateController.hideLoadingView()
    }

    /**
     * Render callback: it replaces the video helper, builds the float-card bridge, attaches the
     * web view to its container and loads the rendered HTML.
     */
    override fun loadUrl(
        renderSuccess: RenderResult.RenderSuccess,
        pageGenerator: PageGenerator,
        detailModel: DetailModel,
    ) {
        val detailData = pageGenerator.webDetailData
        val params = pageGenerator.pageParams
        val operatorHandler = QaDetailVideoHelper(this, detailData, params)
        this.operatorHandler?.onDestroy() //如果之前创建了要先销毁
        this.operatorHandler = operatorHandler
        val detailWebApi = Services.get(DetailWebApi::class.java)
        // Services.get may return null; floatCardInterface is then null, and the safe calls on it
        // below do nothing.
        floatCardInterface = detailWebApi?.createWebBridge(this, operatorHandler, detailModel)
        webViewContainer.run {
            visibility = View.VISIBLE
            // The scroll callback forwards the web view's scrollY to whichever video helper is
            // current when it fires.
            addWebView(
                webView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            ) { _, scrollY ->
                this@QADetailPage.operatorHandler?.updateScrollPosition(scrollY)
            }
        }
        webView.run {
            // The layout height is set from the web view's current content height before the page
            // loads, so the cell has a size until adjustWebViewContentHeight reports the real one.
            val realHeight = getRealContentHeight(contentHeightEx)
            ViewUtils.setHeightValueLp(this@QADetailPage, realHeight)
            this@QADetailPage.viewModel.emitIntent(QaPageEvent.BindSimpleNews(simpleNewsDetail = detailModel.simpleNews))
            this@QADetailPage.simpleNewsDetail = detailModel.simpleNews
            // Both JavaScript interfaces are added before loadDataWithBaseURL, because a web view
            // exposes registered interfaces to pages loaded after registration.
            addJavascriptInterface(this@QADetailPage.floatCardInterface, "TencentNews")
            this@QADetailPage.detailJsApi = QaDetailJsBridge(
                activity = this@QADetailPage.activity,
                webView = this,
                viewManager = detailData
            )
            addJavascriptInterface(
                this@QADetailPage.detailJsApi,
                NewsDetailEventHandlerName.getHandlerName()
            )
            loadDataWithBaseURL(
                renderSuccess.baseUrl,
                renderSuccess.content,
                "text/html",
                "UTF-8",
                null
            )
        }
        // Stores the page's extra image URLs on the current item; nothing is stored when item is
        // null.
        recordImgList(pageGenerator.webDetailData)
        logWarning(
            "QaDetailPage",
            "loadUrl-----答案id：${item?.id},答案simpleNews内容:${
                StringUtil.truncate(
                    detailModel.simpleNews.text,
                    10
                )
            }"
        )
    }

    /**
     * Pushes the new width context to the page script after rotation or any other configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateWebContentWidth(getNewsDetailContextInfoProvider().environment)
    }

    /**
     * Tears down the page, then removes the lifecycle observer registered in regStateObserver.
     */
    fun onDestroy() {
        onDetach()
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Does nothing unless a page is rendered, so repeated calls do no further work. The web view
     * is recycled before item is cleared because the cache key is built from item, and it must
     * match the key used in initWebView.
     */
    fun onDetach() {
        if (isRendered) {
            isRendered = false
            NewsWebViewFactory.recycle(
                webView,
                NewsDetailCache.buildCacheKey(item),
                getNewsDetailContextInfoProvider().webViewScene
            )
            initializedWebView?.setOnDoubleClickListener(null)
            ViewUtils.removeViewSafely(webView)
            floatCardInterface?.notifyPageLoaded()
            this.detailJsApi?.release()
            webViewContainer.visibility = View.GONE
            item = null
            simpleNewsDetail = null
            channel = null
            // Clearing played videos means a re-bound answer starts with no videos marked as
            // played.
            playedVideoLocations.clear()
            operatorHandler?.onDestroy()
        }
    }

    override fun onErrorViewClicked() {
        presenter.showLoading()
    }

    /**
     * Reports the key as handled only when the video helper handles it; without a helper the key
     * is not consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return isTrue(operatorHandler?.handleKeyEvent(keyCode, event))
    }

    fun recordVideoPlayed(locationTag: String) {
        playedVideoLocations.addIfAbsent(locationTag)
    }

    /**
     * Registers the lifecycle observer and subscribes to view-model state; each subscription fires
     * only when its selected values change.
     */
    override fun regStateObserver() {
        lifecycle.addObserver(lifecycleObserver)
        viewModel.onEach(
            QaCellState::answer,
            QaCellState::channel,
            uniqueOnly(),
        ) { answer, channel ->
            logDebug("test_new_qa_detail", "bindWebView: ${answer.id}")
            // Tearing down first resets isRendered, so setData accepts the new answer instead of
            // returning early.
            onDetach()
            setData(answer, channel)
        }
        // The offset passed to text selection is clamped to the web view's maximum scroll, so
        // overscroll values stay within the page.
        viewModel.onEach(QaCellState::scrollState, uniqueOnly()) {
            this.floatCardInterface?.dispatchScrollStateChanged(it.scrollY)
            this.initializedWebView?.run {
                this@QADetailPage.textSelectionSupport?.onScrollChanged(
                    0, webScrollY.coerceAtMost(this.webMaxScrollY)
                )
            }
        }
        // Any scroll change prompts the video helper and refreshes text-selection positions.
        viewModel.onEach(QaCellState::scroll, uniqueOnly()) {
            this.operatorHandler?.onResume()
            this.textSelectionSupport?.onScrollChanged()
        }
        viewModel.onEach(QaCellState::pageState, uniqueOnly()) {
            setPageMuteMode(it.mute)
        }
    }

    override fun setErrorViewVisibility(visible: Boolean) {
        loadingStateController.setErrorViewVisibility(visible)
    }

    override fun setLoadingViewVisibility(visible: Boolean, animated: Boolean) {
        loadingStateController.setLoadingViewVisibility(visible, animated)
    }

    /**
     * Shows no dialog when text selection is unsupported, since textSelectionSupport is then null.
     */
    fun showSaveImageDialog(imageUrl: String) {
        textSelectionSupport?.showPopUpDialog(imageUrl)
    }
}
