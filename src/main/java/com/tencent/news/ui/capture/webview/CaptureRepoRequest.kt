/*
 * Starts a detail fetch for one item. Each startRequest call builds fresh web detail params and a
 * new repository client, which reports to the given listener. The call then registers a local
 * source holding the passed detail, a cache source and a network source, and asks the client to
 * fetch from the next source.
 */
package com.tencent.news.ui.capture.webview

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.ui.visitmode.PageLoadListener
import com.tencent.news.ui.visitmode.repo.CacheSimpleNewsSource
import com.tencent.news.ui.visitmode.repo.LocalSimpleDetailRepo
import com.tencent.news.ui.visitmode.repo.NetworkDetailRepo
import com.tencent.news.ui.visitmode.repo.SimpleNewsRepoClient

class CaptureRepoRequest(
    private val contextProvider: RenderRequest,
    private val callback: PageLoadListener?,
    private val item: Item,
    private val channel: String,
    private val detail: SimpleNewsDetail?
) {
    fun startRequest() {
        // The channel goes into the params as the title value.
        val detailParams: WebDetailParams = WebDetailParams.Builder().setItem(item).setTitleValue(channel).build()
        val client: SimpleNewsRepoClient = SimpleNewsRepoClient(detailParams, callback, contextProvider)
        // The order of the addFetchSource calls is the order the sources are registered: local
        // detail, then cache, then network.
        client.addFetchSource(LocalSimpleDetailRepo(detail))
            .addFetchSource(CacheSimpleNewsSource())
            .addFetchSource(NetworkDetailRepo())
            .fetchFromNextSource()
    }
}
