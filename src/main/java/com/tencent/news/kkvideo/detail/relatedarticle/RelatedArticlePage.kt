/*
 * Fetches an article's full detail from the WebDetailRequestApi service, and only then runs the
 * inherited web detail loading. loadData and reload both go through requestDetail. Its callback
 * checks the response, swaps in the returned item, updates the container, calls the base loadData
 * and reports the page. The id, scheme source and root view setters must be called before loading,
 * because those lateinit fields are read while the request is built and on success.
 */
package com.tencent.news.kkvideo.detail.relatedarticle

import android.view.View
import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.model.pojo.FullNewsDetail
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.webdetails.WebDetailRequestApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.subpage.RelateWebController
import com.tencent.news.subpage.RelateWebViewContainer
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 获取稿件详情, 其余和普通文章详情无异
 */
class RelatedArticlePage(container: RelateWebViewContainer, item: Item, var channelItem: Item?) : RelateWebController(container, item, ItemStaticMethod.safeGetChannelId(channelItem)) {
    private lateinit var rootView: View

    override fun loadData() {
        requestDetail()
    }

    override fun reload() {
        // Runs the same fetch, passing true to the container's loading view as the reload flag.
        requestDetail(true)
    }

    /**
     * Read when the request is built; if it was never set, access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var schemeFrom: String
    private lateinit var articleId: String

    fun setArticleId(id: String) {
        articleId = id
    }

    fun setRootView(view: View) {
        rootView = view
    }

    fun setSchemeFrom(from: String) {
        schemeFrom = from
    }

    private fun requestDetail(isReload: Boolean = false) {

        val plugin = object :ResponseCallback<Any>{
            override fun onSuccess(request: TNRequest<Any>?, result: CommandResult<Any>?) {
                // Each callback defers its work through SchedulerDispatch.postNow instead of
                // touching the page inline.
                SchedulerDispatch.postNow { handleSuccess(result, this@RelatedArticlePage) }
            }

            override fun onError(request: TNRequest<Any>?, result: CommandResult<Any>?) {
                SchedulerDispatch.postNow { showErrorOnFailure(this@RelatedArticlePage) }
            }

            private fun showErrorOnFailure(page: RelatedArticlePage) {
                page.container.setErrorViewVisibility(true)
            }

            override fun onCanceled(request: TNRequest<Any>?, result: CommandResult<Any>?) {
                SchedulerDispatch.postNow { showErrorView(this@RelatedArticlePage) }
            }

            private fun showErrorView(page: RelatedArticlePage) {
                page.container.setErrorViewVisibility(true)
            }

            fun handleSuccess(result: CommandResult<Any>?, page: RelatedArticlePage) {
                val data = result?.getData()
                val detail = if (data is FullNewsDetail) data else null
                val simpleNewsDetail = detail?.getmDetail()
                val ret = detail?.getmDetail()?.ret
                val item = detail?.getmItem()
                // Success needs three things: a FullNewsDetail with a non-null detail, a ret other
                // than "-1", and a non-null item. A null result or any other case shows the error
                // view.
                if (simpleNewsDetail != null && ret != "-1" && item != null) {
                    page.setItem(item)
                    page.container.updateInfo(item)
                    // Runs after setItem so the base loading sees the fetched item, not the one
                    // passed to the constructor.
                    page.callSuperLoadBase()
                    PageReport.PageReportBuilder()
                            .setPage(page.rootView, "pg_detail")
                            .addParam("chl_id", ItemStaticMethod.safeGetChannelId(page.channelItem))
                            .addParams(ItemReportParams.getItemReportMap(item))
                            .reportNow()
                    //页面补报，traverse页面
                    page.rootView
                            .postDelayed({ traverseRoot(page) }, 200)
                } else {
                    page.container.setErrorViewVisibility(true)
                }
            }

            fun traverseRoot(page: RelatedArticlePage) {
                PageReport.traversePage(page.rootView)
            }

        }

        container.setLoadingViewVisibility(true,isReload)
        // If the service or the created request is null, nothing is submitted and no callback
        // runs.
        Services.call(WebDetailRequestApi::class.java)?.createRequest(plugin, articleId, schemeFrom, source, null)?.submit()
    }

    /**
     * Gives the callback object access to the superclass loadData, which this class overrides so
     * the fetch happens first.
     */
    private fun callSuperLoadBase() {
        super.loadData()
    }

}
