package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Context
import android.os.Bundle
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.LongVideoListener
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.compat.insertRelatedHeader
import com.tencent.news.kkvideo.detail.longvideo.history.HistorySaver
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel as IpSeasonLoaderModel
import com.tencent.news.kkvideo.detail.longvideo.list.LongVideoListAdapter
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.report.SeasonExposureReporter
import com.tencent.news.kkvideo.detail.longvideo.widget.VideoTipsController
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.OperatorHandlerProvider
import com.tencent.news.utils.LogUtils

class IpLongVideoPresenter(pageContext: LongVideoPageParams, moduleItem: ArticleModuleItem) : LongVideoPage, PlaylistListener<Item>, LongVideoListener, IpKeyEventHandler {
    private val context: Context = pageContext.context

    /**
     * 可以换的组件
     */
    private val serviceHub: LongVideoServiceLocator = pageContext.services
    private val videoId = pageContext.channel
    private val adapter = LongVideoListAdapter(pageContext)

    /**
     * Set only by attachView. attachView and setModel must both run before onPageCreateView or
     * any callback that touches view or model, or a lateinit access exception is thrown.
     */
    private lateinit var view: IpVideoDetailView
    private lateinit var model: IpSeasonLoaderModel

    /** The current season and the selected episode, shared with the list and sub pages as the IP controller. */
    private val dataStore: IpSeasonModel = IpSeasonModel(pageContext.item, moduleItem)

    /**
     * Only save is overridden. A clone of the current season's item is attached so the record
     * describes the season, not just the playing video.
     */
    private val historyCallback: HistorySaver = HistorySaver { currentMS: Int, data: LongVideoHistory ->
        data.pageItem = dataStore.getIpInfo().item.clone()
        LongVideoHistoryHelper2.save(currentMS, data)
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
        serviceHub.pageLifecycleService?.addListener(this)

        // 先依赖，后初始化
        serviceHub.registerService(LongVideoListener::class.java, this)
        serviceHub.registerService(IpSeasonModel::class.java, dataStore)
        serviceHub.registerService(SeasonExposureReporter::class.java, SeasonExposureReporter())

        player = serviceHub.playerService
        // With no player there is no play list, so every later playList call is skipped and null
        // is registered as the service.
        playList = player?.let { LongVideoPlayList(it, videoId, context) }
        // The tips controller exists only when a NextVideoTipView service is registered. It reads
        // the current item lazily, so it always sees the play list's latest selection.
        statusListener = serviceHub.getService(NextVideoTipView::class.java)
            ?.let { VideoTipsController(player, it, videoId) { playList?.getCurrentVideoItem() } }
        playList?.setTipsWidget(statusListener)
        playList?.addListener(this)
        autoPlayFlag?.let { auto -> playList?.setMutePending(auto) }

        playList?.setHistoryRecorder(historyCallback)

        serviceHub.registerService(LongVideoPlayList::class.java, playList)
        serviceHub.pageLifecycleService?.addListener(playList)
    }

    /**
     * The loading view and the list are reset before the request, so an earlier season's items
     * never show while the new one loads.
     */
    fun loadEpisode(episodeData: ArticleModuleItem) {
        view.getCommentView().showLoading()
        view.bindItem(null)
        model.loadSeason(episodeData, object : IpSeasonLoaderModel.SeasonCallback {
            override fun setLoading(loading: Boolean) {
                // Retry reloads the same episodeData. The player is stopped so no video keeps
                // playing behind the error view.
                view.getCommentView().showError(loading) {
                    loadEpisode(episodeData)
                }
                player?.stop()
            }

            override fun onDataCompleted(seasonItems: List<Item>, item: Item?) {
                val episodeItems = item?.moduleItemList ?: emptyList()
                // A season with no seasons or no episodes is shown as an error with no retry.
                if (seasonItems.isEmpty() || episodeItems.isEmpty()) {
                    LogUtils.logInfo("LongVideoPresenter", "episode empty: ${episodeData.item.id}")
                    view.getCommentView().showError(false) {
                        loadEpisode(episodeData)
                    }
                    player?.stop()
                    return
                }

                // Picks the first episode that is not of the 1043 picture-show type. If every
                // episode is of that type, an error is shown instead.
                val episode = episodeItems.firstOrNull { episodeItem -> !ItemClassifier.isPicShowType1043(episodeItem) } ?: run {
                    view.getCommentView().showError(false) {
                        loadEpisode(episodeData)
                    }
                    player?.stop()
                    return
                }

                dataStore.setIpInfo(episodeData.withItem(episode))
                // The pending item is cleared only after the new current episode is stored.
                dataStore.setSelectedItem(null)
                dataStore.updateSeasons(model.getSeasons())

                view.bindItem(episode)

                seasonItems.insertRelatedHeader()

                adapter.addListAndPrepare(seasonItems).refresh2()
            }
        })
    }

    override fun onPageCreateView() {
        loadEpisode(dataStore.getIpInfo())
    }

    override fun onPageDestroyView() = model.release()

    /**
     * The player gets the first chance at back, for example to leave fullscreen. The view handles
     * back only when the player does not.
     */
    override fun onBackPressed() =
        if ((serviceHub.playerService as? SimpleVideoPlayer)?.attachBehaviorCore?.onBackPressed().isTrue()) true else view.onBackPressed()

    /** The episode row's expand: the episode list sub page. */
    override fun onEpisodeSelected(id: String?) {
        view.subPage.show(Bundle().apply {
            putString("title", id)
            putInt("type", 2)
        })
    }

    /** The previous-seasons row's expand: the season list sub page. */
    override fun onEpisodeChanged(id: String?) {
        view.subPage.show(Bundle().apply {
            putString("title", id)
            putInt("type", 1)
        })
    }

    override fun onFinished() {
        // 3002 is passed as it stands to the tips controller for a finished list.
        statusListener?.onStatusChanged(3002)
    }

    fun setModel(model: IpSeasonLoaderModel) {
        this.model = model
        serviceHub.registerService(IpSeasonLoader::class.java, model.getPlayInfo())
    }

    fun setAutoPlay(autoPlay: Boolean?) {
        autoPlayFlag = autoPlay
        playList?.setMutePending(autoPlay == true)
    }

    override fun onItemChanged(index: Int, item: Item, announce: Boolean) {
        fillShareExtras(item, model, playList)
        view.onItemChanged(item)
        view.onItemPlay(item)
        view.onItemSelected(item)
        view.getCommentView().showList()
    }

    /** A season other than the current one can be opened. */
    override fun canExpand(m: ArticleModuleItem): Boolean = !dataStore.isSameSp(m)

    /**
     * When the requested season is already current nothing is reloaded, and playback restarts
     * from the first entry.
     */
    override fun onModuleSelected(m: ArticleModuleItem) {
        view.subPage.hide()
        if (dataStore.isSameSp(m)) {
            view.bindItem(dataStore.getIpInfo().item)
            playList?.playAt(0, false)
            return
        }
        // Cancels the model's current request before switching seasons.
        model.cancel()
        loadEpisode(m)
    }

    fun attachView(view: IpVideoDetailView) {
        this.view = view
        val operatorHandler = Services.instance().get(OperatorHandlerProvider::class.java)?.getOperatorHandler(context, videoId)
        // The list gets an operator handler only when the provider service exists and returns one.
        operatorHandler?.let { adapter.setHandler(ListDelegate(it, this)) }
        adapter.setAutoExposureBehavior(DelegatingAutoExposureBehavior())
        view.bindAdapter(adapter)
    }

    /**
     * Forwards every ListItemHost call to delegate except getServiceRegistry, which returns this
     * page's service hub so list items resolve this page's services.
     */
    private class ListDelegate(private val delegate: ListItemHost, private val presenter: IpLongVideoPresenter) : ListItemHost by delegate {
        override fun getServiceRegistry() = presenter.serviceHub
    }
}
