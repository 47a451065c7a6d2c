/*
 * Starts one fetch of a question-and-answer detail. It builds request parameters from the item and
 * tag and hands them, with the render context and listener, to a repo client.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.ui.visitmode.PageLoadListener
import com.tencent.news.ui.visitmode.repo.CacheSimpleNewsSource
import com.tencent.news.ui.visitmode.repo.NetworkDetailRepo
import com.tencent.news.ui.visitmode.repo.SimpleNewsRepoClient

/**
 * Fetches the detail data for the item, trying the cache source and then the network source.
 */
internal class QaDetailRepoLoader(
    private val renderContext: RenderRequest,
    private val callback: PageLoadListener?,
    private val item: Item,
    private val tag: String
) {
    fun fetch() {
        val params = WebDetailParams.Builder()
            .setItem(item)
            .setTitleValue(tag)
            .build()

        // A new client and parameter set are built on every call, so repeated fetches share no
        // state here. Swapping the two addFetchSource calls would change which source is asked
        // first.
        SimpleNewsRepoClient(params, callback, renderContext)
            .addFetchSource(CacheSimpleNewsSource())
            .addFetchSource(NetworkDetailRepo())
            .fetchFromNextSource()
    }
}
