/*
 * Starts a detail load by building a repo client over three sources, added in this order: cache,
 * the preloaded detail content, then network. It then asks the client to fetch from its next
 * source. Results go to the listener given at construction.
 */
package com.tencent.news.ui.visitmode

import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.detailcontent.DetailDataPresenter
import com.tencent.news.newsdetail.render.TemplateRenderFactory
import com.tencent.news.ui.visitmode.repo.CacheSimpleNewsSource
import com.tencent.news.ui.visitmode.repo.NetworkDetailRepo
import com.tencent.news.ui.visitmode.repo.PreloadedDetailRepo
import com.tencent.news.ui.visitmode.repo.SimpleNewsRepoClient

class VisitModeRepoLoader {
    var listener: PageLoadListener? = null
    lateinit var detailContext: WebDetailParams
    var detailContent: DetailDataPresenter? = null

    constructor(
        listener: PageLoadListener?,
        detailContext: WebDetailParams,
        detailContent: DetailDataPresenter?
    ) {
        this.listener = listener
        this.detailContext = detailContext
        this.detailContent = detailContent
    }

    fun loadDetail() {
        // A new client is built on every call, so repeated calls start separate fetches that all
        // report to the same listener.
        val repoClient = SimpleNewsRepoClient(detailContext, listener, TemplateRenderFactory())
            .addFetchSource(CacheSimpleNewsSource())
            .addFetchSource(PreloadedDetailRepo(detailContent))
            .addFetchSource(NetworkDetailRepo())
        // Only the first fetch is started here; this class does not touch the client afterwards.
        repoClient.fetchFromNextSource()
    }
}
