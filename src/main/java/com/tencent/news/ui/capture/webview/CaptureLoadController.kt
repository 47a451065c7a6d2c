/*
 * Drives loading for one capture detail page. showLoading or showLoadingInline starts a repository
 * request and shows the loading view, and the request reports back through the PageLoadListener
 * callbacks. When a detail arrives, loading is hidden and the render result decides the next step:
 * a success is loaded into the page with a header model, null changes nothing more, and any other
 * result shows the error view. A failed load hides loading and shows the error view.
 */
package com.tencent.news.ui.capture.webview

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.ui.visitmode.PageLoadListener
import com.tencent.news.ui.visitmode.model.NewsDetailHeaderModel

class CaptureLoadController(
    private val page: CaptureDetailPage,
    private val item: Item,
    private val channel: String,
    private val detail: SimpleNewsDetail?
) : PageLoadListener {

    /**
     * The controller passes itself as listener, so results of startRequest arrive in
     * onDetailLoaded or onLoadFailed.
     */
    private val repo = CaptureRepoRequest(page.getNewsDetailContextInfoProvider(), this, item, channel, detail)

    override fun onDetailLoaded(generator: PageGenerator, detail: SimpleNewsDetail) {
        val model = NewsDetailHeaderModel(item, detail, channel)
        page.setLoadingViewVisibility(false, true)
        val result = generator.renderResult
        when (result) {
            is RenderResult.RenderSuccess -> {
                page.loadUrl(result, generator, model)
                page.hideLoadingView()
            }
            // A null render result leaves the page with loading hidden and neither content nor
            // error view shown.
            null -> {}
            else -> {
                page.setErrorViewVisibility(true)
            }
        }
    }

    override fun onLoadFailed() {
        page.setLoadingViewVisibility(false, true)
        page.setErrorViewVisibility(true)
    }

    /**
     * Differs from showLoading only in passing false as the second flag to
     * setLoadingViewVisibility; both start the request before showing loading.
     */
    fun showLoadingInline() {
        repo.startRequest()
        page.setLoadingViewVisibility(true, false)
    }

    fun showLoading() {
        repo.startRequest()
        page.setLoadingViewVisibility(true, true)
    }
}
