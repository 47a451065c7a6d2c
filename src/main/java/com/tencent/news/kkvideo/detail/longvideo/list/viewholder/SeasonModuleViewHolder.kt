/*
 * Shows a horizontally scrolling list of episodes for one season, with a channel bar for picking
 * the season when there are at least two. On bind it reads the season options and selected index
 * from the IP controller, registers for selection changes and playlist changes, and asks the IP
 * loader for the selected season. The loader then reports back through SeasonDataListener, whose
 * callbacks switch the view between loading, error and content states. Playlist item changes and
 * the playlist finishing are turned into write-back events, which can scroll the list to the
 * episode in the same IP series as a feature movie. Episode clicks and extra-view clicks are
 * forwarded to the long-video listener service, while channel bar clicks set the controller's
 * selected index.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoListener
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.ip.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.PreviousEpisodeHolder
import com.tencent.news.kkvideo.detail.longvideo.player.ListWriteBackHelper
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonChannel
import com.tencent.news.kkvideo.detail.longvideo.report.SeasonExposureReporter
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PlayStatus
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper
import kotlin.reflect.KFunction1

/**
 * 往期剧集模块：季度切换栏与剧集列表
 */
class SeasonModuleViewHolder(view: View, params: LongVideoPageParams) : 
    HorizontalListViewHolder<LongVideoListAdapter, PreviousEpisodeHolder>(view, params.channel), LongVideoPage, PlaylistListener<Item> {

    private var seasonList: List<SeasonChannel>? = null
    private var episodeList: List<ArticleModuleItem>? = null
    /**
     * When true, a feature-movie write-back does not scroll the list; an episode click sets it
     * back to false.
     */
    private var suppressAutoPlay = false

    /**
     * Last bound holder; its module subtitle is passed on when the extra view is clicked.
     */
    private var currentDataHolder: PreviousEpisodeHolder? = null
    private lateinit var detailContext: LongVideoServiceLocator
    private var seasonSelector: LongVideoListener? = null
    private var playController: IpSeasonModel? = null
    private var reportHelper: SeasonExposureReporter? = null
    private var playList: LongVideoPlayList? = null
    private lateinit var seasonDataListener: SeasonDataListener
    private var ipDataSource: IpSeasonLoader? = null

    
    private lateinit var channelBar: ChannelBar
    private lateinit var loadingView: LoadingAnimView
    private lateinit var errorView: View
    private lateinit var errorText: TextView
    /**
     * Handle for the pending season load, kept so changeItemList can unregister it before starting
     * the next load.
     */
    private var currentIpSubscription: IpSeasonLoader.SeasonSubscription? = null

    /**
     * Bound reference to changeItemList, created once in init so every bind passes the same
     * function object to addSelectionListener.
     */
    private lateinit var seasonSelectChange: KFunction1<Int, Unit>

    /**
     * While true, showSeasonData leaves the items' context type alone; onSubPageHide then resets
     * it to normalList for the current adapter data.
     */
    private var isSubPageShowing = false
    
    init {
        detailContext = params.services
        seasonSelector = detailContext.getService(LongVideoListener::class.java)
        playController = detailContext.ipController
        reportHelper = detailContext.reportService
        playList = detailContext.playList
        ipDataSource = detailContext.ipModel
        seasonDataListener = SeasonDataListener()

        channelBar = view.findViewById(ResIds.channelBarId)
        loadingView = view.findViewById(ResIds.loadingViewId)
        errorView = view.findViewById(ResIds.errorLayoutId)
        errorText = view.findViewById(ResIds.errorTextId)

        extraView?.setOnClickListener(this::onPreviousClick)

        channelBar.setChannelBarConfig(SeasonChannelBarConfig())

        seasonSelectChange = this::changeItemList
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // The lifecycle listener is added on attach and removed on detach, so onSubPageShow and
        // onSubPageHide reach this holder only while it is attached.
        detailContext.pageLifecycleService?.addListener(this)
        adapter.refreshOnAttachAll()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        detailContext.pageLifecycleService?.removeListener(this)
    }

    override fun onSubPageShow() {
        isSubPageShowing = true
    }

    override fun onSubPageHide() {
        isSubPageShowing = false
        ListContextInfoBinder.setContextTypeForAll(
            "normalList",
            (adapter as LongVideoListAdapter).getData()
        )
    }

    override fun bindData(data: PreviousEpisodeHolder) {
        bindDataHolder(data)
    }

    override fun onBindContent(dataHolder: ListItemHolder) {
        bindDataHolder(dataHolder as PreviousEpisodeHolder)
    }

    /**
     * Marks the season at index as active and loads its episodes. A null seasonList, an index
     * outside it, or a season whose key is null or empty all take the empty-list path, which shows
     * the load-failed state. For example, with one season and index 0 the bar is hidden, but
     * season 0's key is still loaded.
     */
    fun changeItemList(index: Int) {
        channelBar.setActive(index)
        val key = seasonList?.getOrNull(index)?.key
        if (key.isNullOrEmpty()) {
            showSeasonData(emptyList<ArticleModuleItem>())
        } else {
            // Any previous subscription is dropped before a new one is made, so the listener is not
            // called twice for one key and a late result for another season is ignored.
            currentIpSubscription?.unregister()
            currentIpSubscription = ipDataSource?.loadSingleSeason(key, seasonDataListener)
        }
    }

    /**
     * Tapping an item opens that episode, and the long-click callback marks an item as playing
     * when it is in the same IP series as the current feature movie.
     */
    override fun createAdapter(): LongVideoListAdapter {
        return LongVideoListAdapter(itemView.context, "previousShow").apply {
            setListChannel("season")
            setRecyclerView(this@SeasonModuleViewHolder.recyclerView)
            onItemClick { _, _, position, _ ->
                onEpisodeItemClick(position)
            }
            setLongClickFunc { position, item -> isItemPlaying(position, item) }
        }
    }

    /**
     * The feature-movie scroll runs first, and the event is then handed to the adapter.
     */
    fun onWriteBackEvent(event: ListWriteBackEvent?) {
        handleFeatureMovieWriteBack(event)
        (adapter as LongVideoListAdapter).onReceiveWriteBackEvent(event)
    }

    // 正片回写时，定位到同一 IP 的剧集并自动播放
    private fun handleFeatureMovieWriteBack(event: ListWriteBackEvent?) {
        // Only events with code 45 whose value is an Item with getFeatureMovie() == 1 get past
        // these guards; anything else returns without scrolling.
        if (event == null || event.code != 45) return
        val writeBackItem = event.value as? Item ?: return
        val featureItem = writeBackItem.takeIf { it.getFeatureMovie() == 1 } ?: return
        val listAdapter = adapter as LongVideoListAdapter
        // indexOfFirst gives -1 when no item shares the spId, and -1 fails the range check. For
        // example, with 5 items and a match at 3, the list scrolls to position 3 with offset 0,
        // provided suppressAutoPlay is false and the controller reports a valid selected season.
        val index = listAdapter.getData().indexOfFirst { isSameIpSeries(it, featureItem) }
        val shouldAutoPlay = index in 0 until listAdapter.getItemCount() &&
            !suppressAutoPlay &&
            playController?.isSelectedSeasonValid().isTrue()
        if (shouldAutoPlay) {
            scrollTo(index, 0)
        }
    }

    
    /**
     * Returns true when the current playlist item is a feature movie in the same IP series as
     * item. It also writes that result into item's PlayStatus as both canPlay and playing,
     * creating the PlayStatus if it is missing. When the playlist has no current item, the status
     * is left untouched and false is returned.
     */
    private fun isItemPlaying(position: Int, item: Item?): Boolean {
        if (item == null) return false
        var isPlaying = false
        playList?.getCurrentVideoItem()?.let { playing ->
            isPlaying = (playing.getFeatureMovie() == 1) && isSameIpSeries(playing, item)
            val playStatus = item.getPlayStatus() ?: PlayStatus()
            item.setPlayStatus(playStatus)
            playStatus.apply {
                setCanPlay(isPlaying)
                setPlaying(isPlaying)
            }
        }
        return isPlaying
    }

    /**
     * Series identity is the spId from each item's IP info, compared with
     * StringUtil.isEqualNonEmpty.
     */
    private fun isSameIpSeries(left: Item?, right: Item?): Boolean {
        val leftSpId = left?.getIpInfo()?.spId
        val rightSpId = right?.getIpInfo()?.spId
        return StringUtil.isEqualNonEmpty(leftSpId, rightSpId)
    }

    /**
     * Forwards loader callbacks to the view-state methods; a completed but empty list is shown as
     * a load failure, not as empty content.
     */
    private inner class SeasonDataListener : IpSeasonLoader.SeasonListener {
        override fun onDataCompleted(list: List<ArticleModuleItem>) = 
            showSeasonData(list)

        override fun onDataError() = showNetworkError()

        override fun onLoading() = showLoading()
    }

    
    /**
     * Shared by both bind entry points.
     */
    private fun bindDataHolder(dataHolder: PreviousEpisodeHolder) {
        super.bindData(dataHolder)
        currentDataHolder = dataHolder
        
        seasonList = playController?.getSeasonOptions()
        playController?.addSelectionListener(seasonSelectChange)
        // With fewer than two seasons, including none, the bar is hidden and its bind listener is
        // cleared, so no season exposure is reported. Otherwise the bar is filled and wired for
        // exposure reports and clicks.
        if (seasonList.orEmpty().size < 2) {
            if (channelBar.getVisibility() != View.GONE) {
                channelBar.setVisibility(View.GONE)
            }
            channelBar.setOnBindDataListener(null)
        } else {
            if (channelBar.getVisibility() != View.VISIBLE) {
                channelBar.setVisibility(View.VISIBLE)
            }
            channelBar.initData(seasonList.orEmpty())
            channelBar.setOnBindDataListener(this::onChannelBarBindData)
            channelBar.setOnChannelBarClickListener(this::onChannelBarClick)
        }
        // Re-registers this holder as a playlist listener while rebinding. The loop below then loads
        // the list for the selected season, falling back to index 0.
        playList?.asPlaylist()?.removeListener(this)
        playList?.asPlaylist()?.addListener(this)
        changeItemList(playController?.getSelectedIndex() ?: 0)
    }

    /**
     * Each playlist item change becomes a write-back event built from the new item.
     */
    override fun onItemChanged(position: Int, item: Item, isAutoCreate: Boolean) {
        onWriteBackEvent(ListWriteBackHelper.createWriteBackEvent(item))
    }

    override fun onFinished() {
        // When the playlist finishes, the write-back event is built from null.
        onWriteBackEvent(ListWriteBackHelper.createWriteBackEvent(null))
    }

    /**
     * episodeList is kept in step with the adapter data so click positions map to the matching
     * ArticleModuleItem; on failure the previous list and adapter data stay as they were.
     */
    private fun showSeasonData(list: List<ArticleModuleItem>) {
        if (list.isEmpty()) {
            showLoadFailed()
        } else {
            showContent()
            episodeList = list
            val dataList = list.map { it.item }
            if (!isSubPageShowing) {
                ListContextInfoBinder.setContextTypeForAll(
                    "normalList", dataList
                )
            }
            (adapter as LongVideoListAdapter).apply {
                setData(dataList)
                notifyDataSetChanged()
            }
        }
    }

    private fun showLoadFailed() {
        // Retry reloads the season that is currently active in the channel bar.
        errorView.setOnClickListener(this::onLoadFailedRetryClick)
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE)
        }
        errorText.setText("加载失败，请点击重试")
        loadingView.hideLoading()
        // INVISIBLE rather than GONE keeps the list's space in the layout while the error view is
        // shown.
        recyclerView.setVisibility(View.INVISIBLE)
    }

    private fun showNetworkError() {
        errorView.setOnClickListener(this::onNetworkRetryClick)
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE)
        }
        // When offline, a toast is also shown and the text asks the user to check the network.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance()
                .showTip(getStringById(ResourceIdTable.networkUnavailableTip))
            errorText.setText("请检查网络后点击重试")
        } else {
            errorText.setText("加载失败，请点击重试")
        }
        loadingView.hideLoading()
        recyclerView.setVisibility(View.INVISIBLE)
    }

    private fun showContent() {
        loadingView.hideLoading()
        if (errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE)
        }
        recyclerView.setVisibility(View.VISIBLE)
    }

    private fun showLoading() {
        loadingView.showLoading()
        if (errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE)
        }
        recyclerView.setVisibility(View.INVISIBLE)
    }

    /**
     * A missing episodeList or an out-of-range index ignores the click. A hit passes the
     * ArticleModuleItem to onModuleSelected and clears suppressAutoPlay.
     */
    private fun onEpisodeItemClick(index: Int) {
        episodeList?.let { list -> CollectionUtils.getOrNull(list, index) }?.let { episode ->
            seasonSelector?.onModuleSelected(episode)
            suppressAutoPlay = false
        }
    }

    private fun onLoadFailedRetryClick(v: View) {
        // The onViewClickedBefore and onViewClicked calls bracket the reload so EventCollector
        // records the click around it.
        EventCollector.getInstance().onViewClickedBefore(v)
        changeItemList(channelBar.getCurrentIndex())
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onNetworkRetryClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        changeItemList(channelBar.getCurrentIndex())
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onChannelBarBindData(index: Int, item: ChannelItem) {
        reportHelper?.reportExposure(item, "normalList")
    }

    /**
     * This only updates the controller's selection and reports the click; the list is not reloaded
     * here, and reloads run through changeItemList, the selection listener added in
     * bindDataHolder.
     */
    private fun onChannelBarClick(index: Int) {
        playController?.setSelectedIndex(index)
        BeaconEventBuilder("previous_season_click")
            .withExtraListType("normalList")
            .report()
    }

    private fun onPreviousClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // Passes the bound holder's subtitle, or null when nothing has been bound yet.
        seasonSelector?.onEpisodeChanged(currentDataHolder?.getModuleSubtitle())
        BeaconEventBuilder("previous_expand_click").report()
        EventCollector.getInstance().onViewClicked(v)
    }

    /**
     * Channel bar style for seasons: a text top offset taken from resources and no indicator.
     */
    private class SeasonChannelBarConfig : DefaultChannelBarConfig() {
        override fun getTextTopOffset(): Int {
            return getDimenPixels(ResourceIds.channelTextOffsetDimen)
        }

        override fun isIndicatorEnabled(): Boolean {
            return false
        }
    }
}
