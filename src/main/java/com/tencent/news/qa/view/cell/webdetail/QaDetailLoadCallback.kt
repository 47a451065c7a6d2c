/*
 * Drives the loading of a question-and-answer detail page and reacts to the result. It owns a repo
 * loader that reports back to this object as its PageLoadListener. refresh and showLoading start a
 * fetch and show the loading view. The load callbacks then hide it and either load the rendered
 * page or show the error view.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.RenderResult
import com.tencent.news.ui.visitmode.model.NewsDetailHeaderModel
import com.tencent.news.ui.visitmode.PageLoadListener

internal class QaDetailLoadCallback(val page: QADetailPage, val item: Item, val tag: String): PageLoadListener {
    private val loader = QaDetailRepoLoader(page.getNewsDetailContextInfoProvider(), this, item, tag)

    override fun onDetailLoaded(generator: PageGenerator, detail: SimpleNewsDetail) {
        val headModel = NewsDetailHeaderModel(item, detail, tag)
        page.setLoadingViewVisibility(false, true)
        val renderResult = generator.renderResult
        // A null render result only hides the loading view. Any result other than RenderSuccess
        // shows the error view.
        if (null != renderResult) {
            if (renderResult is RenderResult.RenderSuccess) {
                page.loadUrl(renderResult, generator, headModel)
                page.hideLoadingView()
            } else {
                page.setErrorViewVisibility(true)
            }
        }
    }

    override fun onLoadFailed() {
        page.setLoadingViewVisibility(false, true)
        page.setErrorViewVisibility(true)
    }

    fun refresh() {
        loader.fetch()
        page.setLoadingViewVisibility(true, false)
    }

    /**
     * This matches refresh except for the second flag passed to setLoadingViewVisibility.
     */
    fun showLoading() {
        loader.fetch()
        page.setLoadingViewVisibility(true, true)
    }
}
