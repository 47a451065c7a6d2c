/*
 * Shows a ranking list of videos as a sub-page inside a SubPagePanel, with a close button and a
 * themed background image. The host should call setServiceHolder before open. open takes the items
 * and title from CareRankingDataProvider through that locator, and playItem uses ItemHandler
 * through it as well. open attaches the view, marks the item passed in the Intent as playing and
 * scrolls to it. Row clicks go through playItem, which hands video items to ItemHandler and moves
 * the playing flag, kept in each item's extra data, to the chosen item. detach reports the page
 * and then hides the view.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflate
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPage
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.video.logic.ItemHandler

/**
 * 视频榜单面板
 */
class RankingVideoPanel(context: Context) : SubPage {

    private val adapter: NewsListView = NewsListView("")
    private val rootView: View = ShortVideoLayouts.ranking_video_panel.inflate(context)
    private val refreshLayout: PullRefreshRecyclerFrameLayout = rootView.findViewById(ShortVideoIds.short_video_list)
    private val closeButton: View = rootView.findViewById(ResIds.arrow_down_btn)
    private val backgroundImage: AsyncImageView = rootView.findViewById(ShortVideoIds.short_video_ranking_bg)
    private val titleView: TextView = findChildView(ShortVideoIds.short_video_name, rootView)
    private var serviceHolder: ServiceLocator? = null
    /**
     * Holds the list last shown by open, and playItem moves the playing flag across exactly these
     * items.
     */
    private var items: List<Item>? = null

    /**
     * This is set by open, so a close click before open does nothing.
     */
    private var host: SubPagePanel? = null

    init {
        refreshLayout.pullRefreshRecyclerView.setHasHeader(false)
        refreshLayout.pullRefreshRecyclerView.setHasFooter(true)
        refreshLayout.pullRefreshRecyclerView.initView()
        refreshLayout.pullRefreshRecyclerView.getmFooterImpl()?.showComplete()
        refreshLayout.pullRefreshRecyclerView.adapter = adapter
        refreshLayout.pullRefreshRecyclerView.setOnItemClickListener(::onItemClick)
        refreshLayout.pullRefreshRecyclerView.setOnClickFootViewListener(::onFootViewClick)
        refreshLayout.showState(3)
        closeButton.setOnClickListener(::onCloseClick)
        SkinHelper.loadImageWithDefault(
            backgroundImage,
            "https://res.example/android/test_res/20220601115303/production/ranking_video_bg_day.png",
            "https://res.example/android/test_res/20220601115303/production/ranking_video_bg_day.png",
            AttrRes2.attrGroup4Sub16
        )

        rootView.findViewById<View>(ResIds.bottom_line)?.background = null
    }

    override fun detach() {
        // The page report runs before hiding, and the view is hidden rather than removed from the
        // host root.
        PageReport.traversePage(rootView)
        rootView.hideView()
    }

    override fun open(subPagePanel: SubPagePanel, data: Intent?) {
        host = subPagePanel

        // Missing extras give an empty channel id and a null item. In that case every row is
        // flagged as not playing and no scroll happens.
        val channelId = data?.getStringExtra("com.tencent_news_detail_chlid").orEmpty()
        val item = data?.getParcelableExtra<Item?>("com.tencent.news.detail")

        adapter.channel = channelId
        PageReport.PageReportBuilder().setPage(rootView, "pg_video_rank_panel").channelId(channelId).reportNow()
        subPagePanel.getRootView().addView(rootView)

        val dataProvider = serviceHolder?.getService(CareRankingDataProvider::class.java)
        titleView.text = dataProvider?.getCurrentItem()?.title.orEmpty()
        // If the locator, the provider or its items are null, the list keeps its initial state and
        // the title stays empty.
        dataProvider?.getItems()?.apply {
            items = this
            for (i in this) {
                i.picShowType = 9111
            }

            refreshLayout.showState(0)
            refreshLayout.pullRefreshRecyclerView.onRefreshComplete(true)
            refreshLayout.pullRefreshRecyclerView.getmFooterImpl()?.showComplete()
            adapter.setItems(this).refreshFrom(-1)
            // For example, if the passed item equals the third entry, index 2 is flagged true, the
            // others are flagged false, and row 2 is scrolled to the top.
            var targetIndex = -1
            for ((index, i) in withIndex()) {
                if (i == item) {
                    targetIndex = index
                    i.putExtraData(EXTRA_DATA_KEY_IS_PLAYING, true)
                } else {
                    i.putExtraData(EXTRA_DATA_KEY_IS_PLAYING, false)
                }
            }
            if (targetIndex >= 0) {
                refreshLayout.setSelectionFromTop(targetIndex, 0, 0)
            }
        }
    }

    fun setServiceHolder(serviceLocator: ServiceLocator?) {
        serviceHolder = serviceLocator
    }

    fun playItem(item: Item) {
        val isPlaying = item.getExtraData(EXTRA_DATA_KEY_IS_PLAYING)
        // An item already flagged as playing returns early, so clicking the current row again
        // neither reselects it nor rewrites the flags.
        if (isPlaying is Boolean && isPlaying) {
            return
        }
        val controller = serviceHolder?.getService(ItemHandler::class.java)
        // Non-video items, or a missing ItemHandler, leave both playback and the flags unchanged.
        if (controller != null && ListItemUtils.isVideoTypeItem(item)) {
            controller.onItemSelected(item)

            items?.forEach {
                it.putExtraData(EXTRA_DATA_KEY_IS_PLAYING, item == it)
            }
        }
    }

    private fun onItemClick(view: View, position: Int) {
        val item = this.adapter.getItem(position) as? Item ?: return
        playItem(item)
        // The write-back event is posted after every click that resolves to an Item, even when
        // playItem returned early.
        ListWriteBackEvent.create(45).putValue(item.id,null).post()
    }

    private fun onFootViewClick(position: Int): Boolean {
        // Only the footer is reset to its complete state, and no further items are requested here.
        refreshLayout.pullRefreshRecyclerView.getmFooterImpl()?.showComplete()
        return false
    }

    private fun onCloseClick(view: View) {
        host?.hide()
    }

    companion object {
        private const val EXTRA_DATA_KEY_IS_PLAYING = "key_is_playing"
    }
}
