/*
 * Binds a horizontal episode list on a long-video detail page and keeps its highlighted episode in
 * step with a shared playlist. The constructor takes its services from the page params. Each bind
 * through bindTvSeries fills the adapter, shows or hides the expand button and subtitle, and
 * pushes the list to the playlist. After that it either starts playback at a located position,
 * when the series changed, or re-selects the playlist's current item. The holder adds itself as a
 * playlist listener, so onItemChanged and onFinished move or clear the highlight. It also joins
 * the page lifecycle service only while attached to the window.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.core.list.vm.getSeriesItemList
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.PlaylistListener as LongVideoDetailHelper
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.MutableStringHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoDualMatchHolder
import com.tencent.news.kkvideo.detail.longvideo.player.ListWriteBackHelper
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.tv.TvLongVideoState
import com.tencent.news.kkvideo.playlist.PlaylistEntry
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.LongVideoPositionHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TvSeriesListViewHolder(root: View, mPageContext: LongVideoPageParams) :
    HorizontalListViewHolder<TvSeriesItemAdapter, LongVideoDualMatchHolder>(root, mPageContext.channel),
    PlaylistListener<Item>,
    LongVideoPage {
    /**
     * Expand button, shown only when the series has more than two episodes; a click passes the
     * bound module's subtitle to expandCallback.
     */
    private var expandView: View? = null
    private var expandCallback: LongVideoDetailHelper? = null
    private lateinit var pageContext: LongVideoPageParams
    private var currentData: LongVideoDualMatchHolder? = null
    private lateinit var pageDelegate: LongVideoServiceLocator
    private var playList: LongVideoPlayList? = null
    private var seriesInfo: MutableStringHolder? = null
    private var tvSeriesConfig: TvLongVideoState? = null
    private var subtitleView: TextView? = null

    /**
     * Caches every service from the locator once; any of them may be null, so each later use
     * checks or safely calls it.
     */
    init {
        pageContext = mPageContext
        pageDelegate = mPageContext.services
        playList = pageDelegate.playList
        expandCallback = pageDelegate.detailHelper
        seriesInfo = pageDelegate.stringHolder
        tvSeriesConfig = pageDelegate.tvService
        expandView = findChildView(VideoResourceIds.seriesExpandButton, root)
        subtitleView = root.findViewById(VideoResourceIds.seriesSubtitle)
        expandView?.setOnClickListener { view: View -> this.expandClick(view) }
        ElementReporter.ElementReporterBuilder().setElementWithId(expandView, "em_expand")
            .report()
    }

    /**
     * Runs between EventCollector's before and after click hooks, and passes null as the subtitle
     * if nothing has been bound yet.
     */
    private fun expandClick(view: View?) {
        EventCollector.getInstance().onViewClickedBefore(view)
        if (expandCallback != null) {
            expandCallback!!.onPlaylistUpdated(currentData?.getModuleSubtitle())
        }
        BeaconEventBuilder("current_expand_click").report()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Index must be non-null; playback is handed to scrollTo as its callback rather than started
     * directly.
     */
    private fun onTvItemClicked(item: Item?, view: View?, index: Int?, action: Int?) {
        scrollTo(index!!) { playAt(index) }
    }

    private fun playAt(index: Int?) {
        if (playList != null) {
            playList!!.playAt(index!!, false)
        }
    }

    /**
     * Starts playback from an entry built from the located position and source, then highlights
     * whatever index the playlist reports as current, or -1 with no playlist.
     */
    private fun playAndSelect(playerInfo: SeriesPlayInfo) {
        if (playList != null) {
            playList!!.playFromRequest(PlaylistEntry(playerInfo.position, true, playerInfo.player))
        }
        adapter.setSelectedIndex(if (playList == null) -1 else playList!!.getCurrentIndex())
    }

    /**
     * Attach and detach are paired, so this holder gets page lifecycle callbacks only while it is
     * attached.
     */
    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        pageDelegate.pageLifecycleService?.addListener(this)
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        pageDelegate.pageLifecycleService?.removeListener(this)
    }

    override fun onHide() {
        super.onHide()
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * On sub-page hide, every adapter item's context type is reset to "normalList".
     */
    override fun onSubPageHide() {
        ListContextInfoBinder.setContextTypeForAll(
            "normalList",
            adapter.getData()
        )
    }

    override fun onSubPageShow() {
        super.onSubPageShow()
    }

    override fun getEpisodes() {
        super.getEpisodes()
    }

    override fun onPageStopped() {
        super.onPageStopped()
    }

    /**
     * The holder must be a LongVideoDualMatchHolder, or the cast throws ClassCastException.
     */
    override fun onBindContent(holder: ListItemHolder) {
        bindTvSeries(holder as LongVideoDualMatchHolder)
    }

    override fun bindData(data: LongVideoDualMatchHolder) {
        bindTvSeries(data)
    }

    override fun createAdapter(): TvSeriesItemAdapter {
        return createTvSeriesAdapter()
    }

    /**
     * The adapter is tied to this holder's recycler view, and its item clicks are routed to
     * onTvItemClicked.
     */
    fun createTvSeriesAdapter(): TvSeriesItemAdapter {
        val adapter = TvSeriesItemAdapter(itemView.context, "tvSeries")
        adapter.setChannel2("tv_series")
        adapter.setRecyclerView(recyclerView)
        adapter.onItemClick { item, view, index, action ->
            onTvItemClicked(item, view, index, action)
        }
        return adapter
    }

    /**
     * The start position comes from LongVideoPositionHelper, using the episode list, the TV state,
     * the held string as vid and the TV model's match data.
     */
    fun buildPlayInfo(data: List<Item>): SeriesPlayInfo {
        return LongVideoPositionHelper.locateVideoPosition(
            data,
            tvSeriesConfig,
            vid = seriesInfo?.value,
            matchData = pageContext.services.tvModelService?.getMatchDataList()
        )
    }

    fun bindTvSeries(holder: LongVideoDualMatchHolder) {
        super.bindData(holder)
        // A new series resets the playlist and starts playback at the located position
        val seriesChanged = currentData != holder && pageContext.services.tvService?.item != holder.getItem()
        if (pageContext.services.tvService != null) {
            // The item is written after the comparison above, so seriesChanged sees the previous
            // item.
            pageContext.services.tvService?.item = holder.getItem()
        }
        currentData = holder
        val data = getSeriesItemList(holder.getItem())
        adapter.setData(data)
        adapter.notifyDataSetChanged()
        // With 0, 1 or 2 episodes the expand button is hidden, and with 3 it is shown; the layout
        // must contain the button, since it is dereferenced with !!.
        if (data.size <= 2) {
            expandView!!.visibility = View.GONE
        } else {
            expandView!!.visibility = View.VISIBLE
        }

        ViewUtils.setTextOrGone(subtitleView, holder.getItem().subTitle)
        // The cast playlist is refreshed on every bind, whether or not the series changed.
        if (playList != null) {
            playList!!.updateCastPlaylist(data)
        }
        if (seriesChanged) {
            if (playList != null) {
                // For a new series the playlist takes the whole list, and the view scrolls to the
                // located position with offset 0 before it plays and selects.
                playList!!.updateItems(data, fromList = true)
            }
            val playerInfo = buildPlayInfo(data)
            scrollTo(playerInfo.position, 0) { playAndSelect(playerInfo) }
        } else {
            if (playList != null) {
                // For the same series the items are replaced while the current video item is kept,
                // and that item is then re-selected at the playlist's current index.
                playList!!.updateItems(data, playList!!.getCurrentVideoItem(), true)
            }
            val currentItem = playList?.getCurrentVideoItem()
            if (playList != null && currentItem != null) {
                selectItem(
                    playList!!.getCurrentIndex(),
                    currentItem,
                    true
                )
            }
        }
        // The final highlight follows the playlist's current index, or is -1 when there is no
        // playlist.
        adapter.setSelectedIndex(if (playList == null) -1 else playList!!.getCurrentIndex())
        if (playList != null) {
            playList!!.asPlaylist()?.addListener(this)
        }
    }

    /**
     * Scrolls to the position, highlights it and sends a write-back event for the item to the
     * adapter.
     */
    fun selectItem(position: Int, item: Item, forcePlay: Boolean) {
        scrollTo(position)
        adapter.setSelectedIndex(position)
        adapter.onReceiveWriteBackEvent(
            ListWriteBackHelper.createWriteBackEvent(
                item
            )
        )
    }

    /**
     * Playlist callback: moves the highlight to the item the playlist switched to.
     */
    override fun onItemChanged(index: Int, item: Item, forcePlay: Boolean) {
        selectItem(index, item, forcePlay)
    }

    /**
     * When the playlist finishes, the highlight is cleared and a write-back event with a null item
     * is sent.
     */
    override fun onFinished() {
        adapter.setSelectedIndex(-1)
        adapter.onReceiveWriteBackEvent(
            ListWriteBackHelper.createWriteBackEvent(
                null
            )
        )
    }
}
