/*
 * Shows one season's articles inside a pager page. bind() asks the model's play info to load the
 * season set by setSeason, so setSeason must come first. This object is the SeasonListener, so the
 * loading, error and completed callbacks switch the state view and fill SeasonAdapter. The pager
 * sets isSelect, which drives onListShow and the ListPage's isPageShowing. A row click passes its
 * ArticleModuleItem to the LongVideoListener service, and recycle() unregisters the current load.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.season

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.kkvideo.detail.longvideo.LongVideoListener
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader.SeasonListener
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader.SeasonSubscription
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.subpage.PageList
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.ui.listitem.ListContextInfoBinder

@SuppressLint("ViewConstructor")
internal class SeasonSubPageList(
    pageContext: LongVideoPageParams,
    model: IpSeasonModel?
) : PageList(pageContext, model), SeasonListener {

    /**
     * Season key passed to loadSingleSeason; it stays empty until setSeason is called.
     */
    private var season = ""
    private val adapter = SeasonAdapter(pageContext)
    /**
     * Handle of the latest load: each bind replaces it, and recycle unregisters it.
     */
    private var subscription: SeasonSubscription? = null

    var isSelect = false
        set(value) {
            field = value
            // Only a change to true calls onListShow; deselecting just stores the flag.
            if (value) adapter.onListShow(pullRefreshRecyclerView, pageContext.channel)
        }

    init {
        reportExposure("em_article_panel") { it.putParam("panel_type", "previous") }

        pullRefreshRecyclerView.setAdapter(adapter)
        setLoadingShowCircleOnly(true)
        setRetryButtonClickedListener {
            // Retry reruns the load for the same season key.
            bind()
        }

        adapter.setItemClickAction { _, data ->
            val articleItem = (data as SeasonDataItem).articleItem
            // If no LongVideoListener service is registered, the click does nothing.
            pageContext.services.getService(LongVideoListener::class.java)?.onModuleSelected(
                articleItem
            )
        }

        adapter.setListLogic(object : ListPage {
            override fun isPageShowing(): Boolean {
                // The page counts as showing only while the pager has it selected.
                return isSelect
            }

            override fun getPageIndex(): Int {
                return 0
            }

            override fun getPageUserVisibleHint(): Boolean {
                return true
            }

            // The season list sits in a pager page of its own, not in a fragment.
            override fun getFragment(): Fragment? = null

            override fun getPageCallback(): ListPage.PageCallback? = null
        })
    }

    fun setSubscription(subscription: SeasonSubscription?) {
        this.subscription = subscription
    }

    fun getSubscription(): SeasonSubscription? {
        return subscription
    }

    fun setSeason(season: String) {
        this.season = season
    }

    fun getSeason(): String {
        return season
    }

    override fun bind() {
        // If there is no model or no play info, subscription becomes null and no callback follows,
        // so the state view stays as it was.
        subscription = model
            ?.getPlayInfo()
            ?.loadSingleSeason(season, this, "extendList")
    }

    override fun recycle() {
        subscription?.unregister()
    }

    override fun onLoading() {
        showStateLoading()
    }

    override fun onDataError() {
        showStateError()
    }

    override fun onDataCompleted(list: List<ArticleModuleItem>) {
        // An empty result shows the empty state and leaves the adapter's current items in place.
        if (list.isEmpty()) {
            showStateEmpty()
        } else {
            showStateList()

            // Tags each item with the same "extendList" context type that was passed to
            // loadSingleSeason.
            ListContextInfoBinder.setContextTypeForAll("extendList", list.map { it.item })

            adapter.setItems(list)
                .refresh2()
            pullRefreshRecyclerView.setFootViewAddMore(false, false, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PageReport.traversePage(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PageReport.traversePage(this)
    }
}
