package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.LongVideoListener
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageContext
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceHub
import com.tencent.news.kkvideo.detail.longvideo.compat.RelatedRecommendHelper
import com.tencent.news.kkvideo.detail.longvideo.history.HistorySaver
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryRecorder
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.list.LongVideoListAdapter
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.report.SeasonExposureReporter
import com.tencent.news.kkvideo.detail.longvideo.widget.VideoTipsController
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.OperatorHandlerProvider
import com.tencent.news.utils.LogUtils3

class IpLongVideoPresenter(pageContext: LongVideoPageContext, moduleItem: ArticleModuleItem) : LongVideoPage, PlaylistListener<Item>, LongVideoListener, IpKeyEventHandler {
    private val context: Context = pageContext.getContext()

    /**
     * 可以换的组件
     */
    private val serviceHub: LongVideoServiceHub = pageContext.getServiceHub()
    private val videoId = pageContext.getVideoId()
    private val adapter = LongVideoListAdapter(pageContext)

    /**
     * Set only by attachView. attachView and attachModel must both run before onPageCreateView or
     * any callback that touches view or model, or a lateinit access exception is thrown.
     */
    private lateinit var view: IpVideoDetailView
    private lateinit var model: IpSeasonModel
    private val dataStore: IpLongVideoDataStore = IpLongVideoDataStore(pageContext.getItem(), moduleItem)

    /**
     * Only save is overridden; every other HistorySaver member goes straight to
     * LongVideoHistoryRecorder. A clone of the current season's item is attached so the record
     * describes the season, not just the playing video.
     */
    private val historyCallback: HistorySaver = object : HistorySaver by LongVideoHistoryRecorder {
        override fun save(currentMS: Int, data: LongVideoHistory): Boolean {
            data.setItem(dataStore.getCurrentSeason().getItem().clone())
            return LongVideoHistoryRecorder.save(currentMS, data)
        }
    }

    private var player: VideoPlayer? = null
    private var playList: LongVideoPlayList? = null
    private var statusListener: NextVideoTipView? = null

    /**
     * Null means no explicit choice was made. setAutoPlay passes "autoPlay == true" to the play
     * list, so null behaves as false.
     */
    private var autoPlayFlag: Boolean? = null

    override fun onShow() = super<LongVideoPage>.onShow()

    override fun onHide() = super<LongVideoPage>.onHide()

    override fun onSubPageShow() = super<LongVideoPage>.onSubPageShow()

    override fun onSubPageHide() = super<LongVideoPage>.onSubPageHide()

    init {
        serviceHub.getLifecycleRegistry()?.register(this)

        // 先依赖，后初始化
        serviceHub.registerService(LongVideoListener::class.java, this)
        serviceHub.registerService(IpLongVideoDataStore::class.java, dataStore)
        serviceHub.registerService(SeasonExposureReporter::class.java, SeasonExposureReporter())
        serviceHub.registerService(IpLongVideoDataProvider::class.java, dataStore)

        player = serviceHub.getPlayer()
        // With no player there is no play list, so every later playList call is skipped and null
        // is registered as the service.
        playList = player?.let { LongVideoPlayList(it, videoId, context) }
        // The tips controller exists only when a NextVideoTipView service is registered. It reads
        // the current item lazily, so it always sees the play list's latest selection.
        statusListener = serviceHub.getService(NextVideoTipView::class.java)
            ?.let {VideoTipsController(player, it, videoId) {playList?.getCurrentItem()} }
        playList?.setStatusListener(statusListener)
        playList?.getListeners()?.addListener(this)
        autoPlayFlag?.let { auto -> playList?.setAutoPlay(auto) }

        playList?.setHistorySaver(historyCallback)

        serviceHub.registerService(LongVideoPlayList::class.java, playList)
        serviceHub.getLifecycleRegistry()?.register(playList)

    }

    override fun onParsePageIntent(intent: Intent) = super.onParsePageIntent(intent)

    override fun onInitView(root: View) = super.onInitView(root)

    /**
     * The loading view and the list are reset before the request, so an earlier season's items
     * never show while the new one loads.
     */
    fun loadEpisode(episodeData: ArticleModuleItem) {
        view.getLoadingView().showLoading()
        view.resetList()
        model.loadSeason(episodeData, object : IpSeasonModel.SeasonCallback {
            override fun onDataError(canRetry: Boolean) {
                // Retry reloads the same episodeData. The player is stopped so no video keeps
                // playing behind the error view.
                view.getLoadingView().showError(canRetry) {
                    loadEpisode(episodeData)
                }
                player?.stop3()
            }
            override fun onDataCompleted(seasonItems: List<Item>, currentSeason: Item?) {
                val episodeItems = currentSeason?.moduleItemList ?: emptyList()
                // A season with no seasons or no episodes is shown as an error with no retry.
                if (seasonItems.isEmpty() || episodeItems.isEmpty()) {
                    LogUtils3.i("LongVideoPresenter", "episode empty: ${episodeData.getId()}")
                    view.getLoadingView().showError(false) {
                        loadEpisode(episodeData)
                    }
                    player?.stop3()
                    return
                }

                // Picks the first episode that is not of the 1043 picture-show type. first throws
                // if every episode is of that type.
                val episode = episodeItems.first { item -> !ItemClassifier.isPicShowType1043(item) }

                dataStore.setCurrentEpisode(episodeData.withEpisode(episode))
                // The pending item is cleared only after the new current episode is stored.
                dataStore.setPendingItem(null)
                dataStore.setSeasonList(model.getSeasonList())

                view.setCurrentEpisode(episode)

                RelatedRecommendHelper.prepare(seasonItems)

                adapter.setData(seasonItems).refresh()
            }
        })
    }

    override fun onPageCreateView() {
        loadEpisode(dataStore.getCurrentSeason())
    }

    override fun onPageDestroyView() = model.release()

    /**
     * The player gets the first chance at back, for example to leave fullscreen. The view handles
     * back only when the player does not.
     */
    override fun onBackPressed() = if (serviceHub.getPlayer()?.handleBackPressed().isTrue()) true else view.onBackPressed()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = super<IpKeyEventHandler>.onKeyDown(keyCode, event)

    override fun showInfoSubPage(title: String?) {
        view.getSubPage().show(Bundle().apply {
            putString("title", title)
            putInt("type", 2)
        })
    }

    override fun showListSubPage(title: String?) {
        view.getSubPage().show(Bundle().apply {
            putString("title", title)
            putInt("type", 1)
        })
    }

    override fun onListEmpty() {
        // 3001 and 3002 are passed as they stand to the tips controller for an empty or finished
        // list.
        statusListener?.onStatusChanged(3001)
    }

    override fun onListFinished() = statusListener?.onStatusChanged(3002) ?: Unit

    override fun attachModel(model: IpSeasonModel) {
        this.model = model
        serviceHub.registerService(IpSeasonLoader::class.java, model.getLoader())
    }

    fun setAutoPlay(autoPlay: Boolean?) {
        autoPlayFlag = autoPlay
        playList?.setAutoPlay(autoPlay == true)
    }

    override fun onItemSelected(position: Int, item: Item, isTab: Boolean) {
        updateShareInfo(item, model, playList)
        view.bindTitle(item)
        view.bindDescription(item)
        view.bindToolbar(item)
        view.getLoadingView().showList()
    }

    /**
     * Returns false when the requested season is already current. In that case nothing is
     * reloaded, and playback restarts from the first entry.
     */
    override fun switchSeason(season: ArticleModuleItem): Boolean {
        view.getSubPage().hide()
        if (dataStore.isCurrentSeason(season)) {
            view.resetList()
            playList?.playAt(0, false)
            return false
        }
        loadEpisode(season)
        return true
    }

    override fun reloadSeason(v: ArticleModuleItem) {
        // Cancels the model's current request before switching seasons.
        model.cancel()
        switchSeason(v)
    }

    override fun attachView(view: IpVideoDetailView) {
        this.view = view
        val operatorHandler = Services.instance().get(OperatorHandlerProvider::class.java)?.getOperatorHandler(context, videoId)
        // The list gets an operator handler only when the provider service exists and returns one.
        operatorHandler?.let { adapter.setOperatorHandler(ListDelegate(it, this)) }
        adapter.setAutoExposureBehavior(DelegatingAutoExposureBehavior())
        view.bindAdapter(adapter)
    }

    /**
     * Forwards every ListItemHost call to delegate except getServiceProvider, which returns this
     * page's service hub so list items resolve this page's services.
     */
    private class ListDelegate(private val delegate: ListItemHost, private val presenter: IpLongVideoPresenter): ListItemHost by delegate {
        override fun getServiceProvider() = presenter.serviceHub
    }

    override fun onListReset() = super.onListReset()
}
