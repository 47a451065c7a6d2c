/*
 * Drives a related-article web page. A data loader reports back to this controller as its
 * page-load listener, and results either go to the container's loadUrl or switch the container to
 * its error view. After setItem, a new load still needs loadData or reload.
 */
package com.tencent.news.subpage

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.RenderResult.RenderSuccess
import com.tencent.news.ui.visitmode.PageLoadListener
import com.tencent.news.ui.visitmode.model.NewsDetailHeaderModel

/**
 * 相关 web 页控制器
 */
open class RelateWebController(container: RelateWebViewContainer, item: Item, source: String) : PageLoadListener {

    /**
     * 容器实例
     */
    lateinit var container: RelateWebViewContainer
        private set

    /**
     * 来源参数
     */
    lateinit var source: String
        private set

    private lateinit var item: Item

    private lateinit var dataLoader: RelateDataLoader

    init {
        this.container = container
        this.item = item
        this.source = source

        // The loader is given this controller as its callback, so its results arrive in
        // onDetailLoaded or onLoadFailed.
        this.dataLoader = RelateDataLoader(container.newsDetailContextInfoProvider, this, item, source)
    }

    override fun onDetailLoaded(pageGenerator: PageGenerator, detail: SimpleNewsDetail) {
        val model = NewsDetailHeaderModel(item, detail, source)
        container.setLoadingViewVisibility(false, false)
        val renderResult = pageGenerator.renderResult
        // A null render result only hides the loading view, showing neither page nor error.
        if (renderResult != null) {
            if (renderResult is RenderSuccess) {
                container.loadUrl(renderResult, pageGenerator, model)
                container.hideLoadingView()
            } else {
                container.setErrorViewVisibility(true)
            }
        }
    }

    override fun onLoadFailed() {
        container.setLoadingViewVisibility(false, false)
        container.setErrorViewVisibility(true)
    }

    /**
     * 重新加载
     */
    open fun reload() {
        dataLoader.fetch()
        // reload and loadData differ only in the second flag passed to setLoadingViewVisibility.
        container.setLoadingViewVisibility(true, true)
    }

    open fun loadData() {
        dataLoader.fetch()
        container.setLoadingViewVisibility(true, false)
    }

    fun setItem(item: Item) {
        this.item = item
        // Rebuilding the loader is what makes the next fetch use the new item; source is kept.
        this.dataLoader = RelateDataLoader(container.newsDetailContextInfoProvider, this, item, source)
    }

}
