/*
 * Hosts a pooled web view that shows rendered related-article HTML inside a detail sub-page, and
 * acts as its web host, loading-state handler and error-view listener. setData must run first: it
 * stores the host and item, builds page params, creates the presenter, acquires and configures the
 * web view, then calls presenter.loadData. loadUrl then takes a render result, creates the
 * sub-page lifecycle handler, installs two JavaScript interfaces and loads the HTML. The
 * isRendered flag gates the cycle: setData works once until onDetach recycles the web view and
 * resets it, and onPause/onResume do nothing while it is false.
 */
package com.tencent.news.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.detail.interfaces.DetailWebApi
import com.tencent.news.detail.interfaces.DetailWebBridge
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.jsapi.NewsDetailEventHandlerName
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.visitmode.view.ErrorViewListener
import com.tencent.news.ui.visitmode.view.LoadingStateHandler
import com.tencent.news.ui.visitmode.view.NewsDetailLoadingStateController
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost
import com.tencent.news.ui.visitmode.webview.NewsWebViewContainer
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.NewsWebViewFactory

/**
 * 相关文章子页面的WebView容器
 */
open class RelateWebViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), NewsDetailWebHost, LoadingStateHandler, ErrorViewListener {
    /**
     * The getter builds a new NewsDetailRenderFactory on every access, so initWebView and onDetach
     * each read webViewScene from a separate instance; subclasses may override it.
     */
    open val newsDetailContextInfoProvider: RenderRequest
        get() = NewsDetailRenderFactory()

    /**
     * Appended to the web view cache key, so bindScene only affects the key if called before
     * setData.
     */
    private var scene: String = "relate_article"

    /**
     * Assigned in setData; getNewsDetailActivity, loadUrl or updateInfo before that throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailSubPage: ItemHost
    private var item: Item? = null

    var webViewContainer: NewsWebViewContainer
    open lateinit var presenter: RelateWebController
    private var operatorHandler: SubPageLifecycle? = null
    private lateinit var pageParams: WebDetailParams
    private var detailJsApi: WebJsBridge? = null
    private var floatCardInterface: DetailWebBridge? = null
    private var loadingStateController: LoadingStateHandler? = null

    private lateinit var webView: NewsWebView
    private var floatContainer: NewsDetailFloatCardContainerView
    private var channelId: String? = null

    /**
     * Set true by setData and false by onDetach; guards double setup and teardown of the lateinit
     * web view.
     */
    var isRendered: Boolean = false
    private var handlerCreator: ((NewsDetailWebHost, ItemHost, WebDetailData, WebDetailParams) -> SubPageLifecycle?)? = null
    /**
     * Receives the height passed to adjustWebViewContentHeight, after the web view has been
     * resized.
     */
    var webContentRenderComplete: ((renderHeight: Int) -> Unit)? = null

    init {
        // Inflated with attachToRoot true, so the layout's views become children here and the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(DetailLayoutIds.relateWebViewContainer, this, true)
        floatContainer = findViewById(DetailViewIds.floatCardContainer)
        webViewContainer = findViewById(DetailViewIds.webViewContainer)
        webViewContainer.setFloatViewContainer(floatContainer)

        webViewContainer.bindReportElement(this)
    }

    /**
     * 在主线程让WebView滚动1像素,触发滚动事件以检查悬浮卡片
     */
    private fun checkFloatView() {
        // Posted rather than run inline, so the one-pixel scroll happens after loadUrl has added
        // the view and started loading.
        AppUtil.postToMainThread {
            webView.scrollBy(0, 1)
        }
    }

    private fun createHandler(
        detailPage: NewsDetailWebHost,
        detailSubPage: ItemHost,
        dataProvider: WebDetailData,
        pageParams: WebDetailParams
    ): SubPageLifecycle? {
        // Copied to a local so the nullable function property can be smart-cast and invoked.
        val creator = handlerCreator
        if (creator != null) {
            return creator.invoke(detailPage, detailSubPage, dataProvider, pageParams)
        }
        // Without a custom creator, the handler comes from the SubPageFactory service.
        return Services.call(SubPageFactory::class.java).createSubPage(detailPage, detailSubPage, dataProvider, pageParams)
    }

    /**
     * For a cache key "K" and the default scene this yields "K_relate_article".
     */
    private fun getWebPageKey(item: Item): String = NewsDetailCache.buildCacheKey(item) + "_" + scene

    private fun initWebView(detailSubPage: ItemHost, item: Item) {
        // The pool is keyed by page key and scene; onDetach returns the view with the same scene.
        webView = NewsWebViewFactory.acquire(detailSubPage.getHostActivity(), getWebPageKey(item), newsDetailContextInfoProvider.webViewScene)
        webView.setVerticalScrollBarEnabled(false)
        webView.webViewClient = RelateWebViewClient(getNewsDetailActivity())
        webView.webChromeClient = RelateWebChromeClient(item)
        // Returning true consumes every long press, so the web view's default long-click handling
        // never runs.
        webView.setOnLongClickListener { true }

        // Created only here, so loading and error visibility calls before setData are silently
        // ignored through the safe calls.
        loadingStateController = NewsDetailLoadingStateController(findViewById(DetailViewIds.loadingContainer), this)
        reportExposureOnce("em_article_detail", true, null)
    }

    /**
     * Resizes the web view to the content height first, then notifies the optional listener.
     */
    override fun adjustWebViewContentHeight(height: Int) {
        webView.setContentHeightEx(height)
        webContentRenderComplete?.invoke(height)
    }

    /**
     * 绑定场景值
     */
    fun bindScene(scene: String) {
        this.scene = scene
    }

    override fun getFloatViewContainer(): NewsDetailFloatCardContainerView {
        return floatContainer
    }

    override fun getNewsDetailActivity(): FragmentActivity {
        return detailSubPage.getHostActivity()
    }

    override fun getWebView(): NewsWebView {
        return webView
    }

    override fun hideLoadingView() {
        loadingStateController?.hideLoadingView()
    }

    /**
     * 初始化Presenter
     */
    open fun initPresenter(container: RelateWebViewContainer, chlid: Item, channelId: String, item: Item?) {
        presenter = RelateWebController(container, chlid, channelId)
    }

    /**
     * 加载URL
     */
    override fun loadUrl(renderSuccess: RenderResult.RenderSuccess, pageGenerator: PageGenerator, detailModel: DetailModel) {
        // Reads the lateinit field once; fails fast if setData has not run.
        val detailSubPage = this.detailSubPage
        val handler = createHandler(this, detailSubPage, pageGenerator.webDetailData, pageGenerator.pageParams)
        // In debug builds a missing handler crashes; otherwise the method returns before the web
        // view is added or loaded.
        if (null == handler) {
            if (AppUtil.isDebugMode()) {
                throw RuntimeException("handler is null")
            }
            return
        }

        operatorHandler = handler
        // Null when the DetailWebApi service is unavailable, in which case that null is what gets
        // registered under "TencentNews".
        floatCardInterface = Services.get(DetailWebApi::class.java)?.createWebBridge(this, handler, detailModel)

        webView.visibility = VISIBLE
        webViewContainer.addWebView(webView, FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT))
        webView.addJavascriptInterface(floatCardInterface, "TencentNews")
        val activity = detailSubPage.getHostActivity()
        detailJsApi = WebJsBridge(activity, webView, pageGenerator.webDetailData)
        val handlerName = NewsDetailEventHandlerName.getHandlerName()
        webView.addJavascriptInterface(detailJsApi, handlerName)

        // Loads the rendered HTML as a string, using the render's base URL so relative links and
        // resources resolve against it.
        webView.loadDataWithBaseURL(renderSuccess.baseUrl, renderSuccess.content, "text/html", "UTF-8", null)
        // Recomputed after the web view is added so exposure reporting sees the new content area.
        webViewContainer.updateExposureArea()
        checkFloatView()

        PageReport.traversePage(this)
    }

    /**
     * Returns false when no handler exists, meaning the back press was not consumed.
     */
    fun onBack(): Boolean = operatorHandler?.onBack() ?: false

    fun onDetach() {
        // Without this guard, a container never set up would access the uninitialized web view.
        if (!isRendered) {
            return
        }

        // The web view goes back to the pool and is then detached from its parent.
        NewsWebViewFactory.recycle(webView, null, newsDetailContextInfoProvider.webViewScene)
        ViewUtils.removeViewSafely(webView)
        floatCardInterface?.notifyPageLoaded()
        detailJsApi?.release()
        visibility = GONE

        isRendered = false
        item = null
        // The lifecycle handler is told last, after the web view and bridges are released; the
        // reference itself is kept.
        operatorHandler?.onDestroy()

        PageReport.traversePage(this)
    }

    override fun onErrorViewClicked() {
        // Relies on presenter, which exists only after setData.
        presenter.reload()
    }

    fun onPause() {
        if (!isRendered) {
            return
        }

        operatorHandler?.onHide()
    }

    fun onResume() {
        if (!isRendered) {
            return
        }

        operatorHandler?.onShow()
    }

    /**
     * 填充子页面数据
     */
    open fun setData(detailSubPage: ItemHost, item: Item?, channelId: String) {
        // Ignores repeat calls while rendered and null items, so one item is bound per attach
        // cycle.
        if (isRendered || item == null) {
            return
        }

        isRendered = true
        this.channelId = channelId
        this.item = item
        this.detailSubPage = detailSubPage
        pageParams = WebDetailParams.Builder().setItem(item).setTitleValue(channelId).build()

        // Passes the host's current item alongside the item being shown here.
        initPresenter(this, item, channelId, detailSubPage.getCurrentItem())
        // Clears float cards left from any previous render before a new web view is set up.
        floatContainer.removeAllViews()
        initWebView(detailSubPage, item)

        // Called last, once the presenter, web view and loading controller all exist.
        presenter.loadData()
    }

    override fun setErrorViewVisibility(visible: Boolean) {
        loadingStateController?.setErrorViewVisibility(visible)
    }

    override fun setLoadingViewVisibility(visible: Boolean, immediately: Boolean) {
        loadingStateController?.setLoadingViewVisibility(visible, immediately)
    }

    /**
     * Requires a prior setData, since it reads the lateinit web view and host; channelId is null
     * if setData never set it.
     */
    fun updateInfo(item: Item) {
        this.item = item
        pageParams = WebDetailParams.Builder().setItem(item).setTitleValue(channelId).build()
        (webView.getWebChromeClient() as? RelateWebChromeClient)?.setItem(item)

        // The host is informed of the newly selected item after local state and the chrome client
        // are updated.
        detailSubPage.onItemSelected(item)
    }

    companion object {
        private const val TAG = "RelateWebViewContainer"
    }
}
