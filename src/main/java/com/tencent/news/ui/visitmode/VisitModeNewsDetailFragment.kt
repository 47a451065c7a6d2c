/*
 * Hosts the visit-mode news detail page and acts as the VisitModePage that
 * VisitModeDetailPresenter drives. On view creation it parses the arguments, finds the views,
 * borrows a pooled web view, wires vertical scrolling between the component container, page header
 * and web view container, and then asks the presenter to show loading. The presenter calls back
 * through setPageHeader, loadUrl and the loading and error methods. loadUrl injects a JS bridge
 * and loads rendered inline HTML. On destroy the presenter listener is cleared and the web view
 * goes back to the pool. Every view field is lateinit, so the setup order in onViewCreated
 * matters.
 */
package com.tencent.news.ui.visitmode

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.module.webdetails.DetailIntentParser
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.NewsComponentContainer
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.PageHeaderView
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.newsdetail_l5.DetailViewIds
import com.tencent.news.qndetail.scroll.BubblingScrollDispatcher
import com.tencent.news.qndetail.scroll.ForwardScrollDispatcher
import com.tencent.news.qndetail.scroll.ScrollConsumerList
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.visitmode.interfaces.VisitModePage
import com.tencent.news.ui.visitmode.view.LoadingStateHandler
import com.tencent.news.ui.visitmode.view.NewsDetailLoadingStateController
import com.tencent.news.ui.visitmode.webview.NewsDetailFloatJsInterface
import com.tencent.news.ui.visitmode.webview.NewsWebViewContainer
import com.tencent.news.ui.visitmode.webview.VisitModeChromeClient
import com.tencent.news.ui.visitmode.webview.VisitModeWebViewClient
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.NewsWebViewFactory

/**
 * 访客模式新闻详情页 Fragment
 *
 * 负责 WebView 的创建、配置、加载与回收，以及页头、WebView 容器与组件容器之间的纵向滚动分发。
 *
 * @see VisitModeDetailPresenter 内容加载与生命周期编排
 * @see VisitModePage 本 Fragment 向 Presenter 暴露的页面契约
 */
@LandingPage(
    candidateType = 2,
    path = ["/visitor_mode/detail"],
)
class VisitModeNewsDetailFragment : BaseDetailFragment(), VisitModePage {
    /**
     * Like every lateinit field here, this is assigned in initViews, so reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var component: NewsComponentContainer
    private lateinit var headerView: PageHeaderView
    /**
     * Not inflated from the layout: it is borrowed from NewsWebViewFactory in initViews and handed
     * back to it in onDestroy.
     */
    private lateinit var webView: com.tencent.news.webview.NewsWebView
    lateinit var floatContainer: NewsDetailFloatCardContainerView
    lateinit var webViewContainer: NewsWebViewContainer
    private lateinit var titleBar: VisitModeTitleBar

    private lateinit var loadingStateController: LoadingStateHandler
    private lateinit var intentResolver: DetailIntentParser
    private lateinit var presenter: VisitModeDetailPresenter

    override fun getWebView(): NewsWebView = webView

    override fun getFloatViewContainer(): NewsDetailFloatCardContainerView = floatContainer

    override fun getLayoutResId() = DetailLayoutIds.visitModeNewsDetail

    override fun getNewsDetailActivity(): FragmentActivity = requireActivity()

    override fun setPageHeader(detailModel: DetailModel) {
        headerView.controller.setData(detailModel)
    }

    override fun loadUrl(renderSuccess: RenderResult.RenderSuccess, pageGenerator: PageGenerator, detailModel: DetailModel) {
        // The handler gets this fragment as its web view side, plus the detail data and params
        // held by the page generator.
        val restrictedHandler = VisitModeRestrictedHandler(
            webView = this,
            viewManager = pageGenerator.detailData,
            detailContext = pageGenerator.params,
        )
        val js = NewsDetailFloatJsInterface(this, restrictedHandler, detailModel)
        // Undoes the INVISIBLE set in initWebView, so the web view appears only once content is
        // about to load.
        webView.visibility = View.VISIBLE
        // 注入 JS 对象，供页面调用。
        webView.addJavascriptInterface(js, "TencentNews")
        // 页面内容通过内联 HTML 加载。
        webView.loadDataWithBaseURL(
            renderSuccess.baseUrl,
            renderSuccess.content,
            "text/html",
            "UTF-8",
            null,
        )
    }

    /**
     * The web view scrolls its own content in the container, so a new content height only changes
     * how much of it has been seen.
     */
    override fun adjustWebViewContentHeight(height: Int) {
        webViewContainer.updateExposureArea()
    }

    override fun hideLoadingView() {
        loadingStateController.hideLoadingView()
    }

    override fun setLoadingViewVisibility(visible: Boolean, showFullScreen: Boolean) {
        // The showFullScreen argument is not passed on; the controller always receives false.
        loadingStateController.setLoadingViewVisibility(visible, false)
    }

    override fun setErrorViewVisibility(visible: Boolean) {
        loadingStateController.setErrorViewVisibility(visible)
    }

    override fun onErrorViewClicked() {
        // Tapping the error view hands control back to the presenter to run a full loading pass
        // again.
        presenter.showFullLoading()
    }

    override fun quitPage(animate: Boolean) {
        // The animate flag is not used; the fragment quits the same way either way.
        quitFragment()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Arguments come first because the presenter's constructor takes intentResolver. Views
        // must be found before the scroll dispatchers read them, and the presenter starts only
        // once everything is wired.
        initIntentResolver()
        initViews()
        setupScrollDispatchers()
        initPresenter()
        startPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's listener is cleared before the web view is returned to the pool.
        presenter.clearListener()
        // 将 WebView 归还复用池
        NewsWebViewFactory.recycle(webView, null)
    }

    /**
     * 配置纵向滚动分发链。
     *
     * 页头滚动消费者与 WebView 容器依次注册到冒泡分发器；
     * 组件容器使用正向分发器，并把冒泡分发器注册为自身的滚动消费者。
     */
    private fun setupScrollDispatchers() {
        val consumers = ScrollConsumerList()
        // The rear dispatcher is built over the consumer list, which gets the hanging-header
        // consumer first and the web view container second.
        val pageRearConsumer = BubblingScrollDispatcher(consumers)
        consumers
            .add(
                HangingHeaderPageScrollConsumer(
                    headerView,
                    null,
                    webViewContainer,
                    titleBar,
                ),
            )
            .add(webViewContainer)
        // The component container dispatches forward through its registry. The one entry added
        // here is pageRearConsumer, so component scrolls reach the header and web view container
        // through the bubbling dispatcher.
        component.scrollDispatcher = ForwardScrollDispatcher(component.scrollRegistry)
        component.scrollRegistry.add(pageRearConsumer)
    }

    /**
     * 读取 Fragment 参数。
     */
    private fun initIntentResolver() {
        // The raw arguments bundle is passed as is, including when it is null.
        intentResolver = DetailIntentParser().also { it.parseDetailBundle(arguments) }
    }

    /**
     * 订阅页头滚动回调，回调时对组件容器做一次零位移滚动。
     */
    private fun bindHeaderScroll() {
        // Both callback arguments are ignored; each header scroll only triggers a zero-distance
        // scrollBy on the component container.
        headerView.controller.setScrollListener { _, _ ->
            component.scrollBy(0, 0)
        }
    }

    /**
     * 初始化各容器视图，并绑定页头滚动回调。
     */
    private fun initViews() {
        component = findViewById(DetailViewIds.componentContainer) as NewsComponentContainer
        headerView = findViewById(DetailViewIds.pageHeader) as PageHeaderView
        // 从复用池获取 WebView
        webView = NewsWebViewFactory.acquire(requireActivity(), NewsDetailCache.buildCacheKey(item))
        floatContainer = findViewById(ResIds.floatCardContainer) as NewsDetailFloatCardContainerView
        webViewContainer = findViewById(DetailViewIds.webViewContainer) as NewsWebViewContainer
        // Needs the web view acquired just above, so the acquire call must stay before this line.
        webViewContainer.addWebView(webView)
        webViewContainer.setFloatViewContainer(floatContainer)

        titleBar = findViewById(DetailViewIds.titleBar) as VisitModeTitleBar
        // The fragment is passed as the page so that the title bar's back button can call
        // quitPage.
        titleBar.setData(item, channelId, this)
        val pageViewContainer = findViewById(DetailViewIds.loadingContainer) as FrameLayout
        loadingStateController = NewsDetailLoadingStateController(pageViewContainer, this)

        // These run last because they use headerView, component and webView, which are all
        // assigned above.
        bindHeaderScroll()
        initWebView()
    }

    /**
     * 初始化 WebView 配置
     */
    private fun initWebView() {
        // New client instances are created for each fragment and are not shared with other pages.
        val visitModeClient = VisitModeWebViewClient()
        webView.setWebViewClient(visitModeClient)
        webView.setWebChromeClient(VisitModeChromeClient())
        // 加载前先隐藏 WebView
        webView.visibility = View.INVISIBLE
    }

    /**
     * 创建 presenter。
     */
    private fun initPresenter() {
        presenter = VisitModeDetailPresenter(this, intentResolver)
    }

    /**
     * 启动加载。
     */
    private fun startPresenter() {
        // Loading starts only after the presenter exists; any state change comes back through the
        // VisitModePage callbacks.
        presenter.showLoading()
    }
}
