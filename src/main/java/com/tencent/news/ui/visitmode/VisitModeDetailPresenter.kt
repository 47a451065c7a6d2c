/*
 * Drives the visit-mode detail screen. It starts loads through the repo loader and switches the
 * loading and error views. On success it builds the header and loads the rendered page. The loader
 * reports back through a delegating proxy that wraps this presenter, so clearListener stops later
 * results from reaching the view.
 */
package com.tencent.news.ui.visitmode

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.DetailIntentParser
import com.tencent.news.module.webdetails.detailcontent.DetailDataPresenter
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.ui.visitmode.interfaces.VisitModePage
import com.tencent.news.ui.visitmode.model.NewsDetailHeaderModel

class VisitModeDetailPresenter : PageLoadListener {
    lateinit var view: VisitModePage
    lateinit var detailHost: DetailIntentParser
    var item: Item? = null
    var channel: String? = null
    lateinit var listenerProxy: DelegatingPageLoadListener
    lateinit var loader: VisitModeRepoLoader

    constructor(view: VisitModePage, detailHost: DetailIntentParser) {
        this.view = view
        this.detailHost = detailHost
        item = detailHost.getDetailParams().item
        channel = detailHost.getDetailParams().source
        // The proxy sits between the loader and this presenter, so clearing it cuts off callbacks
        // without touching the loader.
        listenerProxy = DelegatingPageLoadListener(this)
        // The detail content is passed only when it is a DetailDataPresenter; otherwise the loader
        // gets null.
        loader = VisitModeRepoLoader(listenerProxy, detailHost.getDetailParams(), detailHost.getDetailContent() as? DetailDataPresenter)
    }

    override fun onDetailLoaded(pageGenerator: PageGenerator, detail: SimpleNewsDetail) {
        // item is force-unwrapped, so a detail load for params with no item throws here.
        val header = NewsDetailHeaderModel(item!!, detail, channel)
        view.setPageHeader(header)
        view.setLoadingViewVisibility(false, false)
        val result = pageGenerator.renderResult
        // If the render result is null, loading is already hidden and neither content nor an error
        // view is shown.
        if (result != null) {
            if (result is RenderResult.RenderSuccess) {
                view.loadUrl(result, pageGenerator, header)
                view.hideLoadingView()
            } else {
                view.setErrorViewVisibility(true)
            }
        }
    }

    override fun onLoadFailed() {
        view.setLoadingViewVisibility(false, false)
        view.setErrorViewVisibility(true)
    }

    fun clearListener() {
        listenerProxy.clearListener()
    }

    /**
     * Each call starts a fresh load. The two show methods differ only in the second
     * loading-visibility flag.
     */
    fun showFullLoading() {
        loader.loadDetail()
        view.setLoadingViewVisibility(true, true)
    }

    fun showLoading() {
        loader.loadDetail()
        view.setLoadingViewVisibility(true, false)
    }
}
