/*
 * Shows the current programme's episodes as one pull-refresh list page. Construction installs an
 * EpisodeSubPageList2 adapter and registers panel exposure reporting. Each bind copies
 * model.episodes into that adapter, tags them with a context type, refreshes the list and turns
 * the footer off. Attaching to and detaching from the window both trigger a page report traversal.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.episode

import android.annotation.SuppressLint
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.subpage.PageList
import com.tencent.news.ui.listitem.ListContextInfoBinder

@SuppressLint("ViewConstructor")
internal class EpisodeSubPageList(
    pageContext: LongVideoPageParams,
    model: LongVideoDataSource?
) : PageList(pageContext, model) {

    /**
     * Kept as a public field so the presenter can set the item click action on it before calling
     * bind.
     */
    val adapter: ListDebugAdapter

    init {
        adapter = EpisodeSubPageList2(pageContext)
        pullRefreshRecyclerView.adapter = adapter
        reportExposure("em_article_panel") { it.putParam("panel_type", "current") }
    }

    override fun bind() {
        // A null model yields null episodes, which go unchanged to both the binder and the
        // adapter.
        val episodes = model?.episodes
        ListContextInfoBinder.setContextTypeForAll("extendList", episodes)
        adapter.setItems(episodes).refresh2()
        // No further page is loaded here, so the footer's add-more state is switched off after
        // every bind.
        pullRefreshRecyclerView.setFootViewAddMore(false, false, false)
    }

    override fun recycle() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Traversal runs on both attach and detach so reporting sees the page enter and leave the
        // window.
        PageReport.traversePage(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PageReport.traversePage(this)
    }
}
