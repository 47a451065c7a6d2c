/*
 * Tries a list of simple news sources in the order they were added, stopping at the first success.
 * Each success builds a page generator, once resources are ready, and hands it to the page
 * listener. The sources must be added before the first fetchFromNextSource call. Results reach the
 * listener through SchedulerDispatch.postAsync, not on the thread of the source's callback.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGeneratorFactory
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.resources.doActionWhileResReady
import com.tencent.news.ui.visitmode.PageLoadListener
import com.tencent.news.utils.lang.CollectionUtils

internal class SimpleNewsRepoClient(
    private val detailRequest: WebDetailParams,
    private var callback: PageLoadListener?,
    private val renderer: RenderRequest,
) : SimpleNewsRepoListener {

    /**
     * Index of the source being tried. With two sources: the first fails, the index becomes 1 and
     * the second is tried; if that also fails, it becomes 2 and onLoadFailed is posted.
     */
    private var fetchIndex: Int = 0
    private val pendingSources = mutableListOf<SimpleNewsSource>()

    fun addFetchSource(source: SimpleNewsSource) = apply {
        pendingSources.add(source)
    }

    override fun onFetchSimpleNewsSuccess(simpleNewsDetail: SimpleNewsDetail, source: String) {
        // If resources do not become ready, the load is reported as failed even though a detail
        // was fetched.
        doActionWhileResReady(success = {
            val pageGenerator = createPageGenerator(simpleNewsDetail).also { pG ->
                pG.webDetailData?.bindNewsDetail(simpleNewsDetail)
            }

            postRunnable {
                callback?.onDetailLoaded(pageGenerator, simpleNewsDetail)
            }
        }, fail = {
            postRunnable {
                callback?.onLoadFailed()
            }
        })
    }

    override fun onFetchSimpleNewsFailed(source: String) {
        fetchIndex++
        if (fetchIndex < pendingSources.size) {
            fetchFromNextSource()
        } else {
            postRunnable {
                callback?.onLoadFailed()
            }
        }
    }

    fun fetchFromNextSource() {
        // Starts the chain at fetchIndex. Later sources are reached only through
        // onFetchSimpleNewsFailed.
        CollectionUtils.getOrNull(pendingSources, fetchIndex)?.loadSimpleNews(detailRequest, this)
    }

    private fun postRunnable(runnable: () -> Unit) {
        SchedulerDispatch.postAsync(runnable)
    }

    private fun createPageGenerator(simpleNewsDetail: SimpleNewsDetail): PageGenerator {
        val generator = PageGeneratorFactory.createPageGenerator(detailRequest, renderer)
        // Re-renders with the fetched detail, without the second flag, when the generator's render
        // result is not confirmed valid.
        if (generator.renderResult?.isValid().isNotTrue()) {
            generator.updateRender(simpleNewsDetail, false)
        }
        return generator
    }
}
