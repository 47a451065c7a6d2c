/*
 * Runs the TV long-video detail page: builds the playlist, history, cast and ad helpers in the
 * constructor and registers them in the page's service locator. The model loads list data, and the
 * adapter then receives the list, ads and a guide row. Playlist, login and payment callbacks feed
 * back into refreshData, which always moves to the main thread before reloading. Call setModel and
 * attachView before onPageCreateView, because both fields are lateinit and the first load uses
 * them. The shared TvLongVideoState holds the group being shown and is read by the cast page and
 * by history saving.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.api.BarModeHost
import com.tencent.news.base.QuitCapable
import com.tencent.news.base.QuitUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.isLongVideoSeasons
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.MutableStringHolder
import com.tencent.news.kkvideo.detail.longvideo.PageController
import com.tencent.news.kkvideo.detail.longvideo.PlaylistListener
import com.tencent.news.kkvideo.detail.longvideo.history.HistorySaver
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.kkvideo.detail.longvideo.history.VideoIdCallback
import com.tencent.news.kkvideo.detail.longvideo.list.LongVideoListAdapter
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoModuleGroup
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.player.SkipHeadTailBehavior
import com.tencent.news.kkvideo.detail.longvideo.report.SeasonExposureReporter
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel
import com.tencent.news.kkvideo.playlist.PlaylistListener as ListenerDispatch
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.SearchSingleWord
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.ui.controller.AdListController
import com.tencent.news.tad.business.ui.controller.AdListControllerProvider
import com.tencent.news.ui.listitem.ItemActionCallback
import com.tencent.news.ui.listitem.ItemClickListener
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.OperatorHandlerProvider
import com.tencent.news.ui.listitem.ServiceRegistry
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.DialogGuardHelper
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.LongVideoSettings
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.PlayController
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.business.TvCastLauncher
import com.tencent.news.video.cast.business.TvCastPage
import com.tencent.news.video.cast.entry.CastEntryController
import com.tencent.news.video.cast.entry.CastViewCallback
import com.tencent.news.video.detail.longvideo.PageReportHost
import com.tencent.news.video.ui.VideoUiManager
import com.tencent.paysdk.api.PayListener
import com.tencent.paysdk.jsbridge.api.AuthStateListener
import com.tencent.paysdk.util.ListenerUtil
import com.tencent.paysdk.util.PaySdkUtil
import rx.functions.Func1

/**
 * Acts as the page controller and as the listener for playlist, pay-SDK authorization and payment
 * events; every event ends up either in refreshData or in the view's sub-page.
 */
class TvLongVideoPresenter(
    private val params: LongVideoPageParams,
    private var videoData: LongVideoModuleGroup
) : PageController<TvLongVideoContract, TvDetailModel>, PageReportHost, PlaylistListener, LongVideoPage, ListenerDispatch<Item>, AuthStateListener, PayListener {


    private var context: Context

    private var channelId: String

    private var services: LongVideoServiceLocator

    private var listAdapter: LongVideoListAdapter

    private var playInfo: TvLongVideoState

    private lateinit var model: TvDetailModel

    private lateinit var view: TvLongVideoContract

    private var historyCallback: HistoryCallback

    /**
     * Resolved on first use, and stays null when no AdListControllerProvider service is
     * registered.
     */
    private val adController: Lazy<AdListController?> = lazy {
        Services.get(AdListControllerProvider::class.java)?.get()
    }

    private var autoPlay: Boolean? = null

    /**
     * Gate asked before playback: it allows playback once the TV long-video agreement is accepted,
     * and otherwise shows a dialog and blocks this attempt.
     */
    private var agreementAllowance: DialogGuardHelper.Interceptor2

    /**
     * Holds the vid returned by the history lookup; it is registered as a service so other page
     * parts read the same holder.
     */
    private var history: MutableStringHolder?

    private var player: VideoPlayer? = null
    private var playList: LongVideoPlayList? = null

    init {
        context = params.context
        services = params.services
        channelId = params.channel
        listAdapter = LongVideoListAdapter(params)
        playInfo = TvLongVideoState(videoData)
        historyCallback = HistoryCallback(this)
        agreementAllowance = object : DialogGuardHelper.Interceptor2 {
            // Returns false whenever the dialog is shown, so the play attempt is dropped. On
            // confirm, the presenter's videoData property is reloaded with a forced history lookup
            // when auth checking is enabled; otherwise the held allowance resumes play. On cancel,
            // the activity is closed.
            override fun intercept(allowance: () -> Unit): Boolean {
                return if (LongVideoSettings.isAgreedTvLongVideo()) {
                    true
                } else {
                    DialogGuardHelper.showConfirmDialog(context, {
                        if (VideoAuthChecker.isAuthEnabled()) {
                            VideoAuthChecker.checkAuth { code ->
                                refreshData(videoData, true)
                            }
                        } else {
                            allowance()
                        }
                    }, {
                        quitActivity()
                    })
                    false
                }
            }
        }



        (services.pageLifecycleService)?.addListener(this)
        // The presenter is the PlaylistListener service, so playlist events reach the onPlaylist*
        // methods below.
        services.registerService(PlaylistListener::class.java, this)
        services.registerService(SeasonExposureReporter::class.java, SeasonExposureReporter())

        history = MutableStringHolder(null)
        player = services.playerService
        // No playlist exists without a player service; every later playList call is null-safe for
        // that case.
        playList = if (player != null) LongVideoPlayList(player!!, channelId, context, true, SkipHeadTailBehavior(player!!)) else null
        // Adds this presenter to the new playlist's listeners. It is also registered as the
        // PlaylistListener service.
        playList?.asPlaylist()?.addListener(this);
        services.registerService(LongVideoPlayList::class.java, playList);
        services.registerService(MutableStringHolder::class.java, history);
        services.registerService(TvLongVideoState::class.java, playInfo);
        (services.pageLifecycleService)?.addListener(playList)

        // A clone is passed, so the playlist never changes the item held in playInfo.
        playList?.setCurrentItem(playInfo.videoData.item.clone());
        playList?.setHistoryRecorder(historyCallback);
        playList?.setPlayInterceptor(agreementAllowance);
        autoPlay?.let { playList?.setMutePending(it) };

        listAdapter.setAutoExposureBehavior(DelegatingAutoExposureBehavior())
        listAdapter.setItemClickAction { holder, item ->
            onItemClick(holder as BaseViewHolder<*>, item as ListItemHolder)
        }

    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs after the init
     * block has set player and playList, which createCastPage needs.
     */
    private var castPage: TvCastPage? = createCastPage();

    /**
     * Must run before any refresh, since view is lateinit. The adapter only gets a handler when
     * the OperatorHandlerProvider service returns one.
     */
    fun attachView(view: TvLongVideoContract) {
        this.view = view
        Services.instance()
        val host = Services.get(OperatorHandlerProvider::class.java)?.getOperatorHandler(context, channelId)
        host?.let { hostDelegate ->
            listAdapter.setHandler(ListCallbackDelegate(hostDelegate, this))
        }
        view.bindAdapter(listAdapter)
    }


    //电视投屏页，挂到播放器上
    private fun createCastPage(): TvCastPage? {
        // Returns null, and so disables casting and key handling, unless the player is a
        // SimpleVideoPlayer and a playlist exists.
        val player = (player as? SimpleVideoPlayer) ?: return null
        val playList = (playList) ?: return null
        val attachBehaviorCore: PlayController =
            player.attachBehaviorCore
        val uiManager: VideoUiManager = player.playerViewUi
        val castPage = TvCastPage(
            context,
            channelId,
            playList,
            {
                // Read on each call, so the cast page always sees the group currently in playInfo,
                // not the one present at creation.
                playInfo.videoData.item
            },
            uiManager.getPlayerView(),
            attachBehaviorCore,
            { item: Item ->
                refreshData(
                    LongVideoModuleGroup(item, "", ""),
                    true
                )
                // An item chosen on the cast page reloads the whole page as a new group with empty
                // extra fields; returning true tells the cast page the choice was handled.
                true
            }
        )
        // The same controller listens to the player holder, intercepts player behavior and serves
        // as the cast-view widget, so these three registrations go together.
        val castEntryController = CastEntryController(TvCastLauncher(attachBehaviorCore, castPage))
        attachBehaviorCore.tvkHolder.addListener(castEntryController)
        attachBehaviorCore.addInterceptor(castEntryController)
        uiManager.registerWidget(
            CastViewCallback::class.java,
            castEntryController
        )
        playList.setTvCastPage(castPage)
        // Makes this page the global cast target; onShow repeats it so a page coming back into
        // view takes the target back.
        CastGlobal.castTo(castPage)
        return castPage
    }


    fun obtainAdController(): AdListController? {
        return adController.value
    }

    /**
     * First data load, with a forced history lookup. The listeners registered here are removed
     * again in onPageDestroyView.
     */
    override fun onPageCreateView() {
        refreshData(videoData,true)
        PaySdkUtil.addNetworkListener(this)
        ListenerUtil.registerPayListener(this)
    }

    override fun onPageDestroyView() {
        // Requires setModel to have been called.
        model.release()
        PaySdkUtil.removeNetworkListener(this)
        ListenerUtil.unregisterPayListener(this)
        castPage?.releasePlaylist()
    }

    override fun onBackPressed(): Boolean {
        // Consumes the back press without asking the view whenever the player reports ready.
        if (services.playerService?.isReady() == true) {
            return true
        }

        return view.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events only go to the cast page; without one, nothing is consumed.
        return castPage?.handleKeyEvent(keyCode, event) ?: false
    }

    fun getVideoData(): LongVideoModuleGroup {
        return videoData
    }

    /**
     * The last loaded list; getItemList returns this same instance, so a later reload clears what
     * callers hold.
     */
    private var itemList = ArrayList<Item>()

    fun getItemList(): ArrayList<Item> {
        return itemList
    }

    /**
     * Places one guide row, cloned from the videoData property, right after the first item that
     * matches the classifier checks. Example: [A(seasons), B, C] gives insertIndex 0, so the guide
     * lands at 1: [A, guide, B, C].
     */
    private fun insertGuideItem() {
        //儿童频道不插入引导条
        if (params.channel == "news_video_child_long") return
        // Nothing is inserted before the adapter has items, so every load path calls this again
        // after filling the adapter.
        if (listAdapter.items.isEmpty()) return //未加载出来时
        val localList = ArrayList(listAdapter.items)
        //已存在引导条则先移除
        val picShowType175 = localList.indexOfFirst {
            ItemClassifier.isPicShowType395(it)
        }
        // Removes an earlier guide row first, so repeated calls from the ad callback and from the
        // data callback do not stack guides.
        if (picShowType175 != -1) {
            localList.removeAt(picShowType175)
        }

        val insertIndex = localList.indexOfFirst {
            ItemClassifier.isPicShowType175(it)
                    || it.isLongVideoSeasons()
                    || ItemClassifier.isPicShowType174(it)
        }
        if (insertIndex == -1) return
        //引导条插在命中项之后
        val item = videoData.item.clone()
        // The prefixed id keeps the guide distinct from the source item it was cloned from.
        item.setId("guide_id ${item.id}")
        item.title = "guide_title ${item.title}"
        item.articletype = "0"
        item.picShowType = 395
        CollectionUtils.insertAt(localList, item, insertIndex + 1, false)
        // Replaces the adapter content with the edited copy and refreshes from -1.
        listAdapter.addListAndPrepare(localList).refreshFrom(-1)
    }

    private fun onVideoSelected(playerState: Int, item: Item, isAutoPlay: Boolean) {
        // Only the first selection is recorded; isReportEnabled and reportData depend on it.
        if (currentItem == null) {
            currentItem = item
            //只赋值一次
            services.getService(BarModeHost::class.java)?.setPageInfo()
        }
        view.listWidget.showList()
    }

    fun setModel(model: TvDetailModel) {
        this.model = model
    }


    fun quitActivity() {
        // Prefers a page-supplied QuitCapable service and falls back to QuitUtils.
        val quitCapable = services.getService(QuitCapable::class.java)
        if (quitCapable != null) {
            quitCapable.quitActivity()
        } else {
            QuitUtils.quitActivity2(context)
        }
    }

    fun refreshDataOnUi(videoData: LongVideoModuleGroup, isForceLoadVid: Boolean) {
        //先请求广告，完成后再把广告插入列表
        obtainAdController()?.loadAd(videoData.item, null, channelId) {
            obtainAdController()?.onDataLoaded(
                listAdapter,
                getItemList()
            )
            insertGuideItem()
        }
        view.subPage.hide()
        view.listWidget.showLoading()
        // Updated before the request, so the history save and the cast page's item supplier
        // already see the new group, and the playing item is cleared.
        playInfo.videoData=videoData
        playInfo.item=null

        model.requestData(
            videoData, object : TvDetailModel.DataCallback {
                override fun onDataCompleted(list: List<Item>) {
                    getItemList().clear();
                    getItemList().addAll(list)
                    // An empty result shows an error with retry and stops the player, so nothing
                    // plays from an empty page.
                    if (list.isEmpty()) {
                        LogUtils.logInfo("ITvLongVideoModel","videoData empty: ${videoData.item.id}")
                        view.listWidget.showError(false) {
                            refreshData(videoData,true)
                        }
                        player?.stop()
                    } else if (isForceLoadVid) {
                        // Forced loads first ask history for the stored vid of the current group's
                        // video. The list is filled only in the callback, once the holder has that
                        // vid (possibly null) for other page parts to read.
                        historyCallback.queryHistory(
                            ItemHelper.Helper.transIdToNolimt(
                                ItemClassifier.getVideoVid(
                                    playInfo.videoData.item
                                )
                            ), object : VideoIdCallback {
                                override fun onVideoId(vid: String?) {
                                    view.listWidget.showList()
                                    this@TvLongVideoPresenter.history?.value = vid
                                    view.onDataReady(null)
                                    if (AppUtil.isFlag()) {
                                        getVideoData().moduleName?.takeIf { it.isNotEmpty() }?.let { displayVid ->
                                            CollectionUtils.getOrNull(list, 1)?.moduleItemList?.firstOrNull()?.videoChannel?.video?.vid = displayVid
                                        }
                                    }
                                    // Only the forced path merges ads and adds the guide here; the
                                    // plain path below relies on the ad callback for both.
                                    listAdapter.addListAndPrepare(list).refreshFrom(-1)
                                    obtainAdController()?.onDataLoaded(
                                        listAdapter,
                                        list
                                    )
                                    insertGuideItem()
                                }
                            })
                    } else {
                        view.listWidget.showList()
                        listAdapter.addListAndPrepare(list).refreshFrom(-1)
                    }
                }

                override fun onLoadingChanged(showError: Boolean) {
                    // Any loading change shows the error state with a retry that forces a reload,
                    // and stops playback.
                    view.listWidget.showError(showError) {
                        refreshData(videoData,true)
                    }
                    player?.stop()
                }
            }
        )
        // 数据更新后刷新投屏页选集
        castPage?.refreshPage()
    }


    private fun onItemClick(row: BaseViewHolder<*>, listItem: ListItemHolder) {
        // Only NewsListItem rows are routed. Each extra is passed as a string, and null values
        // stay null.
        if (listItem is NewsListItem) {
            val item = listItem.item
            val channel = listItem.getChannel()
            RouterFacade.requestForItemChannel(context, item, channel).apply {
                listItem.getExtras()?.forEach { (key, value) -> withString(key, value?.toString()) }
            }.start()
        }
    }


    fun setAutoPlay(autoPlay: Boolean?) {
        this.autoPlay = autoPlay
        // A null autoPlay counts as false for the mute flag.
        playList?.setMutePending(autoPlay == true)
    }

    /** 如果当前item视频是playList中的项目，则需要被列表选中*/
    private fun selectPlayingItem() {
        val list = model.getRelatedItems()
        // Matches the related items against the playlist's current video by identifyId; when none
        // matches, the selection is left unchanged.
        var target= list.firstOrNull { item->
            item.identifyId==playList?.getCurrentVideoItem()?.identifyId
        }
        if (target==null) return
        playList?.setCurrentIndex(list.indexOf(target), target, true)
    }

    /**
     * Before the title sub-page opens, the playing item is marked in the list; each playlist
     * callback opens the sub-page with its own type value.
     */
    override fun onPlaylistTitle(title: String?) {
        selectPlayingItem()
        view.subPage.show(Bundle().apply {
            putString("title", title)
            putInt("type", 5)
        })
    }

    override fun onPlaylistSubtitle(subtitle: String?) {
        view.subPage.show(Bundle().apply {
            putString("title", subtitle)
            putInt("type", 3)
        })
    }

    override fun onPlaylistUpdated(reason: String?) {
        view.subPage.show(Bundle().apply {
            putString("title", reason)
            putInt("type", 4)
        })
    }

    /**
     * True only until the first video selection records currentItem.
     */
    override val isReportEnabled: Boolean
        get() = currentItem == null

    /**首次选集插入Item时记录信息*/
    private var currentItem: Item? = null
    override val reportData: MapBuilder?
        get() = MapBuilder().put("video_vid", currentItem?.getVideoVid())

    override fun onSourceChanged(
        authType: Int,
        sessionType: String?,
        authUid: String?,
        openId: String?,
        accessToken: String?
    ) {
        // Source, login and pay changes reload the current group without forcing a history lookup.
        refreshData(this.playInfo.videoData, false)
    }

    override fun onLoginOut() {
        refreshData(this.playInfo.videoData, false)
    }

    override fun onLoginChanged(isAuth: Boolean) {
        refreshData(this.playInfo.videoData, false)
    }

    /** A finished payment reloads the current video the same way. */
    override fun onPayResult(code: Int, message: String?, info: String?, extra: String?, reserved: String?) {
        refreshData(this.playInfo.videoData, false)
    }

    override fun onFinished() {
        super<ListenerDispatch>.onFinished()
    }

    /**
     * The position is passed on as the first argument of onVideoSelected, which does not read it.
     */
    override fun onItemChanged(position: Int, item: Item, isAutoPlay: Boolean) {
        onVideoSelected(position, item, isAutoPlay)
    }

    /** A module group picked in the list (the recommendations) reloads the page with it. */
    override fun onPlaylistModule(m: LongVideoModuleGroup, finished: Boolean) = refreshData(m, finished)

    /**
     * Every reload path goes through here, so callbacks from any thread update the views on the
     * main thread.
     */
    fun refreshData(data: LongVideoModuleGroup, isForceLoadVid: Boolean) {
        AppUtil.runOnMainThread {
            refreshDataOnUi(data,isForceLoadVid)
        }
    }

    override fun onShow() {
        super<LongVideoPage>.onShow()
        castPage?.let {
            CastGlobal.castTo(it)
            it.refreshPage()
        }
    }

    override fun onHide() {
        super<LongVideoPage>.onHide()
    }

    override fun onSubPageShow() {
        super<LongVideoPage>.onSubPageShow()
    }

    override fun onSubPageHide() {
        super<LongVideoPage>.onSubPageHide()
    }

    override fun onPageStopped() {
        super<LongVideoPage>.onPageStopped()
    }


    /**
     * Links playlist history saving to the page: each save records which page group the video was
     * watched in.
     */
    class HistoryCallback constructor(private val presenter: TvLongVideoPresenter) : HistorySaver {
        private val delegate: LongVideoHistoryHelper2

        init {
            delegate = LongVideoHistoryHelper2
        }

        override fun save(playerStatus: Int, history: LongVideoHistory): Boolean {
            // A clone of the current group's item, so later changes to playInfo do not alter saved
            // history.
            history.pageItem = presenter.playInfo.videoData.item.clone()
            return LongVideoHistoryHelper2.save(playerStatus, history)
        }

        fun queryHistory(vid: String, callback: VideoIdCallback) {
            delegate.requestHistory(vid, callback)
        }
    }

    /**
     * Forwards every ListItemHost call to delegate except onDislikeConfirmed: the dislike is not
     * forwarded; the adapter removes the item. The toast is shown only for stream items.
     */
    class ListCallbackDelegate(private val delegate: ListItemHost, private val presenter: TvLongVideoPresenter) : ListItemHost by delegate {
        override fun onDislikeConfirmed(item: Item?, title: View?, type: String?) {
            if (item is IStreamItem) {
                ToastHelper2.getInstance().showIfEnabled("将减少类似内容出现")
            }
            presenter.listAdapter.removeItem4(item)
        }

        /**
         * Not forwarded either: list items get the presenter's service locator instead of the
         * delegate's registry.
         */
        override fun getServiceRegistry(): ServiceRegistry {
            return presenter.services
        }
    }
}
