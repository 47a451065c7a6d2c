/*
 * Presents the previous and next season tabs. It reads the season options from ipController,
 * passes them to the ChannelView as tab data, and installs a pager adapter that is created once.
 * For each position the inner adapter supplies a SeasonSubPageList, gives it that season's key and
 * binds it at once. Pages the pager releases are recycled and pooled for reuse. setPrimaryItem
 * moves isSelect so that only the current page counts as selected.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.season

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonChannel
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelPresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.ChannelView
import com.tencent.news.kkvideo.detail.longvideo.subpage.PageList
import com.tencent.news.kkvideo.detail.longvideo.subpage.SubPageAdapter
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 上下季
 */
internal class SeasonSubPagePresenter(
    val pageContext: LongVideoPageParams
) : ChannelPresenter {

    /**
     * If there is no ipController or it returns no options, the list is empty and no tabs or pages
     * appear.
     */
    private val seasons: List<SeasonChannel> = pageContext.services.ipController
        ?.getSeasonOptions() ?: emptyList()
    private val model: IpSeasonModel? = pageContext.services.ipModelService
    /**
     * Built on the first getAdapter call; every later call returns the same instance.
     */
    private val adapter = lazy { SeasonPageAdapter() }

    override fun attach(view: ChannelView) {
        initPage(view)
    }

    private fun initPage(view: ChannelView) {
        // 第一个参数使用默认值
        view.setChannelData(list = seasons)
        view.setPagerAdapter(getAdapter())
    }

    private fun getAdapter(): SeasonPageAdapter {
        return adapter.value
    }

    override fun detach() {
    }

    inner class SeasonPageAdapter : SubPageAdapter(seasons) {

        private var currentPage: SeasonSubPageList? = null
        private val recycledPages = arrayListOf<SeasonSubPageList>()

        override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
            super.setPrimaryItem(container, position, any)
            // Clears the old page before marking the new one. If both are the same page, the flag
            // goes false and then true, so onListShow runs again.
            currentPage?.isSelect = false
            currentPage = any as? SeasonSubPageList
            currentPage?.isSelect = true
        }

        override fun createPage(context: Context, position: Int): View {
            return obtainPage(context, position)
        }

        override fun releaseView(view: View) {
            (view as PageList).recycle()
            // Every released view is recycled first, and only SeasonSubPageList instances go back
            // into the pool. A view that is not a PageList throws on the cast.
            recycledPages.add(view as? SeasonSubPageList ?: return)
        }

        private fun obtainPage(context: Context, position: Int): PageList {
            // Reuses the first pooled page; when none comes back, a new page is built.
            val seasonSubPageList = CollectionUtils.removeAt(recycledPages, 0)
                ?: SeasonSubPageList(
                    pageContext,
                    model
                )
            // The key must be set before bind, because bind loads whichever season is currently
            // stored.
            seasonSubPageList.setSeason(seasons[position].key)
            seasonSubPageList.bind()
            return seasonSubPageList
        }
    }
}
