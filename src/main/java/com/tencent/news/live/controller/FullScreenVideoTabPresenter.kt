/*
 * Drives a full-screen vertical video pager from a paged list loader and serves as that pager's
 * data source, host and shake-guide provider. Loader callbacks land in insertNavItem and
 * fetchData, which may defer to the active Tab2Pipeline before onDataSuccess replaces the shared
 * items list and publishes it through refreshSubject or listSubject for the
 * VerticalVideoPageController. onShow takes a navigated-to item from CareNavManager and puts it at
 * the head immediately with tryInsertNavItem. It also keeps the item as pendingNavItem, so the
 * next queryType 2 result gets it placed or merged at the head by applyNavItem. Non-ad items are
 * mirrored into the loader cache on every insert, replace and remove. setChannelInfo and
 * setDataLoader must run before onPageCreateView or any requestData call, because dataLoader is
 * lateinit.
 */
package com.tencent.news.live.controller

import android.view.KeyEvent
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import com.tencent.news.cache.item.MemoryCache2
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.framework.list.mvp.ListDataBuilder
import com.tencent.news.kkvideo.interaction.isCommentPage
import com.tencent.news.kkvideo.interaction.isPublishDialogShown
import com.tencent.news.kkvideo.playlogic.DurationResolver
import com.tencent.news.kkvideo.shortvideo.PlaybackPosition
import com.tencent.news.kkvideo.shortvideo.VerticalVideoDataScene
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VerticalVideoHost
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPageController
import com.tencent.news.kkvideo.shortvideo.VerticalVideoState
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.kkvideo.shortvideo.api.PlaybackProgress
import com.tencent.news.kkvideo.shortvideo.contract.ItemListener
import com.tencent.news.kkvideo.shortvideo.contract.ItemListenerRegistry
import com.tencent.news.kkvideo.shortvideo.contract.PlaybackGuard
import com.tencent.news.kkvideo.shortvideo.contract.ShakeFrequency
import com.tencent.news.kkvideo.shortvideo.contract.ShakeGuide
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.guide.FullShortVideoChannelGuide
import com.tencent.news.kkvideo.shortvideo.metrics.VerticalVideoStartStep
import com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetricsSink
import com.tencent.news.kkvideo.shortvideo.metrics.isBucketEnabled
import com.tencent.news.kkvideo.shortvideo.metrics.reportStep
import com.tencent.news.kkvideo.shortvideo.tab.CareNavManager
import com.tencent.news.kkvideo.shortvideo.tab.ItemSwitchGate
import com.tencent.news.kkvideo.shortvideo.tab.ListLoader
import com.tencent.news.kkvideo.shortvideo.tab.ShortVideoPage
import com.tencent.news.kkvideo.shortvideo.tab.ShortVideoTabUi
import com.tencent.news.kkvideo.shortvideo.tab.TabPlayParams
import com.tencent.news.kkvideo.shortvideo.tab.VideoViewProvider
import com.tencent.news.kkvideo.shortvideov2.api.KeyProvider
import com.tencent.news.kkvideo.shortvideov2.recommendation.interceptRelateRecommend
import com.tencent.news.kkvideo.shortvideov2.transition.findTransitionBehavior
import com.tencent.news.kkvideo.utils.reinsertCacheItems
import com.tencent.news.kkvideo.utils.reinsertListItems
import com.tencent.news.live.utils.getCache
import com.tencent.news.live.utils.getSourceChannel
import com.tencent.news.live.utils.restoreCache
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.performance.addFirstFrameListener
import com.tencent.news.qnchannel.api.setInsertItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.tad.business.manager.AdReportApi
import com.tencent.news.tad.business.manager.VideoAdFeedsController
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.tab.model.TabReporter
import com.tencent.news.ui.videopage.floatvideo.isDifferentVideo
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.RollingSearchWordHolder
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.log.VideoLog
import com.tencent.news.video.view.ShakeAnimator
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Implements all four interfaces itself, so getDataProvider, getGuide and getOperatorHandler all
 * return this same presenter.
 */
class FullScreenVideoTabPresenter(
    private var host: VerticalVideoHost,
    private var fragment: AbsChannelBaseFragment,
    private var viewHolder: ShortVideoTabUi
) : VideoDataProvider, ShortVideoPage<ChannelInfo>, VideoPageHost, ShakeGuide {

    companion object {
        private const val TAG = "FullScreenVideoTabPresenter"
        private const val SEARCH_FROM = "care_header"
    }

    /**
     * Deferred RestorePositionTask stored when a queryType 3 result arrives while the fragment is
     * not resumed; onTabSelected runs it once and clears it.
     */
    private var pendingAction: Runnable? = null
    /**
     * Decides whether loadMore requests queryType 4 or 3; a successful queryType 0 or 2 result
     * with noMore false sets it back to false.
     */
    private var resetError = false
    /**
     * One-shot flag set in onShow only while the tab is selected; needShowCommentLayer returns
     * true once and clears it.
     */
    private var showCommentPending = false
    private var showPublishPending = false
    /**
     * Ensures prefetchFirstItem runs at most once for the lifetime of this presenter, even across
     * later queryType 2 results.
     */
    private var prefetched = false
    /**
     * Active pipeline (insert or reset); onShow unregisters it from the lifecycle dispatcher and
     * drops it before a new one can be created.
     */
    private var tab2Pipeline: Tab2Pipeline? = null
    /**
     * Result of the last careNavManager.onShow; read by isSingleItemNoNav and by onHideByTabChange
     * for the seamless-quit hand-off, then cleared there.
     */
    private var navState: TabPlayParams? = null
    /**
     * Set by onTabSelected and cleared by the next onShow; it decides whether onShow activates the
     * player or only resumes the controller.
     */
    private var isTabSelected = false
    /**
     * Guards onShow against running twice in a row; hide, stop, create-view and destroy-view all
     * reset it.
     */
    private var hasShown = false
    /**
     * Must be assigned through setDataLoader before requestData, insertItem, removeItem, addItems
     * or onPageDestroyView, otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var dataLoader: ListLoader<Any>
    private var channelInfo: ChannelInfo? = null
    private var tabModel: TabReporter? = null
    /**
     * Set in onKeyDown only when the controller did not handle the key; handleKeyUp reads it and
     * clears it.
     */
    private var keyDownConsumed = false
    /**
     * Navigation item waiting to be put at the head of the next queryType 2 result; insertNavItem
     * prepends it to raw loader data and applyNavItem consumes and clears it.
     */
    private var pendingNavItem: Item? = null

    /**
     * The page controller is built on first access through the controller getter, so merely
     * constructing the presenter does not create it.
     */
    private val controllerLazy = lazy(ManagerProvider)

    /**
     * The only backing list; the same instance is pushed through the subjects, so subscribers see
     * later in-place changes such as clear and addAll.
     */
    private val items = ArrayList<Item>()
    /**
     * Emits every page selection; exposed as getScrollObservable.
     */
    private val positionSubject = PublishSubject.create<Int>()
    /**
     * Receives items on normal emits; refresh and loadMore both return this subject.
     */
    private val refreshSubject = PublishSubject.create<List<Item>>()
    /**
     * Receives items only when emitItems is called with showLoading true; exposed as
     * getLoadMoreObservable.
     */
    private val listSubject = PublishSubject.create<List<Item>>()
    /**
     * Target of emitNavEvent when scrollToTop is false; exposed as getBeforeDataObservable.
     */
    private val insertSubject = PublishSubject.create<PlaybackPosition>()
    /**
     * Target of emitNavEvent when scrollToTop is true; exposed as getAfterDataObservable.
     */
    private val navSubject = PublishSubject.create<PlaybackPosition>()
    /**
     * Playback gate whose lambda reads fragment.isPageShowing on each check; it is fed page
     * selections and index resets and is returned for PlaybackGuard lookups.
     */
    private val autoPlayBehavior = ItemSwitchGate { fragment.isPageShowing }

    /**
     * Shake animator over the host's pager, created on the first shake or stopShake call.
     */
    private val guidePresenterLazy = lazy {
        ShakeAnimator(host.viewPager, ShortVideoGuidePresenterProvider(this))
    }

    /**
     * Page reporting context taken from the host; updated on refresh and insert results and
     * stamped with a time in onShow.
     */
    private var reporter = host.pageContext()
    /**
     * Stays -1 until the first onPageSelected, so an early search click finds no item and sends an
     * empty article id.
     */
    private var currentPosition = -1

    /**
     * Receives a function reference rather than a value, so the duration resolver is looked up
     * from the controller's adapter each time it is needed.
     */
    private val careNavManager = CareNavManager(::getDurationResolver)

    private val adController by lazy {
        VideoAdFeedsController(VideoAdFeedsSessionProvider(this), VideoDataProviderProvider(this))
    }

    /**
     * When the header's finish callback fires, the status goes back to 3 and queryType 4 is
     * requested with reset.
     */
    init {
        viewHolder.setOnFinishCallback {
            viewHolder.setShowingStatus(3)
            requestData(4, true)
        }
    }

    private val startupTracker = Tab2PreloadTask()

    /**
     * When false, loadMore returns the refresh subject without issuing a request; setHasMoreData
     * also passes the value to controller.setMuted.
     */
    private var mHasMoreData = true

    /**
     * Callbacks handed to Tab2ResetPipeline: scrollTo routes through emitNavEvent, and
     * setLoading(true) publishes to listSubject while false publishes to refreshSubject.
     */
    private val pipelineCallback = object : Tab2ListView {
        override fun scrollTo(position: Int, checkChannelSwitch: Boolean, scrollToTop: Boolean) {
            emitNavEvent(position, checkChannelSwitch, scrollToTop)
        }

        override fun insertItem(position: Int, item: Item?) {
            this@FullScreenVideoTabPresenter.insertItem(position, item)
        }

        override fun setLoading(showLoading: Boolean) {
            emitItems(showLoading)
        }
    }

    /**
     * Returned as-is from getPageCache, so every caller reads and writes this one map.
     */
    private val pageCache = HashMap<String, Any>()

    private val lifecycleDispatcherLazy = lazy(LifecycleDispatcherProvider)

    private val controller: VerticalVideoPageController
        get() = controllerLazy.value

    fun controllerOf(): VerticalVideoPageController = controller

    /**
     * Returns the head of the list, not the item at currentPosition; applyNavItem compares it with
     * pendingNavItem.
     */
    private fun getCurrentItem(): Item? = items.firstOrNull()

    /**
     * Only down and up actions are routed; any other action returns false without touching
     * keyDownConsumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when {
            event.action == KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode, event)
            event.action == KeyEvent.ACTION_UP -> handleKeyUp(event.keyCode, event)

            else -> false
        }
    }

    override fun enableDislike(): Boolean {
        return super<VideoPageHost>.enableDislike()
    }

    override fun enableRelateRecommend(): Boolean {
        return super<VideoPageHost>.enableRelateRecommend()
    }

    /**
     * PlaybackGuard and VideoViewProvider are answered locally; every other class is looked up in
     * the list adapter's service registry, and the cast to T is unchecked, so the caller gets
     * whatever object is registered for clazz.
     */
    override fun <T : Any?> getBehavior(clazz: Class<T>): T? {
        return when (clazz) {
            PlaybackGuard::class.java -> autoPlayBehavior
            // A new provider object on each lookup, which reads host.fullScreenVideoView at call
            // time rather than caching the view.
            VideoViewProvider::class.java -> object : VideoViewProvider {
                override fun getVideoView(): TNVideoView? {
                    return this@FullScreenVideoTabPresenter.host.fullScreenVideoView
                }
            }

            else -> {
                controller.getListAdapter()?.getService(clazz)
            }
        } as T?
    }

    /**
     * Builds a new guide object on every read.
     */
    override val frequency: ShakeFrequency
        get() = FullShortVideoChannelGuide()

    override fun getGuestInfo(): GuestInfo? {
        return super<VideoPageHost>.getGuestInfo()
    }

    override fun getItem(position: Int): Item? {
        return items.getOrNull(position)
    }

    override fun getLifecycleDispatcher(): ItemListenerRegistry {
        return lifecycleDispatcherLazy.value
    }

    override fun getPageCache(): MutableMap<String, Any> {
        return pageCache
    }

    override fun getPageLifecycle(): Lifecycle? {
        return fragment.lifecycle
    }

    override fun getPageStartMetrics(): VideoStartMetricsSink? {
        return controller.getListAdapter()?.getService(VideoStartMetricsSink::class.java)
    }

    override fun getVideoAreaBottomMargin(): Int {
        return host.bottomHeight
    }

    override fun getVideoTypeScene(): String {
        return controller.getScene()
    }

    override fun hasScroll(): Boolean {
        return controller.hasMultipleItems()
    }

    /**
     * One-shot: after onShow sets the flag, the first call returns true and clears it, and later
     * calls return false until the next onShow.
     */
    override fun needShowCommentLayer(): Boolean {
        return if (showCommentPending) {
            showCommentPending = false
            true
        } else false
    }

    override fun needShowPublishDialog(): Boolean {
        return if (showPublishPending) {
            showPublishPending = false
            true
        } else false
    }

    /**
     * Reset is requested only when the list is empty; header looping is stopped before the
     * request, whereas onClickChannelBar stops it after.
     */
    override fun onClickBottomTab() {
        val headerView = viewHolder.getHeaderView()
        headerView?.setLooping(false)
        requestData(10, isListEmpty())
    }

    override fun onClickChannelBar() {
        requestData(11, isListEmpty())
        viewHolder.getHeaderView()?.setLooping(false)
    }

    override fun onHide() {
        hasShown = false
        controller.onPause()
    }

    /**
     * The seamless-quit data goes to the controller before navState is cleared; the remote switch
     * then picks between one onHideByTabChange call and a pause-then-stop pair, and both paths
     * save the position first.
     */
    override fun onHideByTabChange() {
        hasShown = false
        navState?.let { handleSeamlessQuit(it) }
        navState = null
        if (useCorrectLifecycle()) {
            saveCachedPosition()
            controller.onHideByTabChange()
        } else {
            saveCachedPosition()
            controller.onPause()
            controller.onStop()
        }
    }

    /**
     * When the controller handles the key, true is returned and keyDownConsumed stays unchanged;
     * otherwise the flag is set and the view holder decides.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (controller.onKeyDown(keyCode, event)) return true
        keyDownConsumed = true
        return viewHolder.onKeyDown(keyCode, event)
    }

    override fun onLongPress() {
        super<VideoPageHost>.onLongPress()
        host.onLongPress()
    }

    override fun onLongPressEnd() {
        super<VideoPageHost>.onLongPressEnd()
        host.onLongPressEnd()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        controller.refresh()
    }

    /**
     * The player is bound before any data arrives; the search button is shown only when the
     * experiment is on and the channel name matches exactly; then the header refresh listener, the
     * NET_BEGIN metric and the initial queryType 7 reset request follow in that order.
     */
    override fun onPageCreateView() {
        hasShown = false
        controller.bindPlayer(host)

        val visible = ClientExpHelper.isTab2CareVideoSearchButtonEnabled() && "news_care_bottom" == getChannelName()
        ViewUtils.setVisibleOrGone(viewHolder.getSearchButton(), visible)
        viewHolder.setShowingStatus(3)
        viewHolder.getHeaderView()?.registerRefreshListener {
            requestData(1, isListEmpty())
            tabModel?.reportTabClick(getChannelName())
        }
        viewHolder.getSearchButton()?.setOnClickListener { view -> onSearchClick(view) }

        reportStep(VerticalVideoStartStep.NET_BEGIN, getPageStartMetrics())
        host.viewPager.addFirstFrameListener { }
        requestData(7, true)
    }

    /**
     * Calls dataLoader.load, then releases the controller, the navigation manager and the startup
     * tracker.
     */
    override fun onPageDestroyView() {
        hasShown = false
        dataLoader.load()
        controller.release()
        careNavManager.onDestroy()
        startupTracker.onDestroy()
    }

    /**
     * Restores reuse caches, reads navigation input from CareNavManager, then either inserts the
     * navigated item at the head or refreshes the list if it has gone stale, and finally activates
     * or resumes playback depending on isTabSelected.
     */
    override fun onShow() {
        VideoLog.i(
            TAG, "onShow hasShown = $hasShown, isTabSelected = $isTabSelected"
        )
        if (hasShown) return
        hasShown = true

        findTransitionBehavior(this)?.blockedByPublish = false

        restoreCache(host.hostContext, channelInfo)
        VideoLog.i(TAG, "onShow 有其他页面的复用缓存吗：" + getCache(channelInfo))
        // The as? cast hands null to removeListener when the pipeline is absent or is not an
        // ItemListener.
        getLifecycleDispatcher().removeListener(tab2Pipeline as? ItemListener)
        tab2Pipeline = null

        val result = careNavManager.onShow(host.hostContext, viewHolder.getNavBackView())
        val item = result.item
        val itemId = result.itemId
        navState = result

        ListContextInfoBinder.updatePosInAllData(1, item)
        // 回填 sourceChannel
        val bundle = result.bundle
        // The source channel is written into the bundle only when it is non-blank and the bundle
        // exists; the bundle is then stored in the channel's extra info under 184 either way.
        val sourceChannel = getSourceChannel(host.hostContext, bundle)
        if (!sourceChannel.isNullOrBlank() && bundle != null) {
            bundle.putString("SOURCE_CHANNEL", sourceChannel)
        }
        channelInfo?.putExtraInfo(184, bundle)
        // Both one-shot flags are set only when the tab was just selected, so a plain re-show
        // never reopens the comment layer or publish dialog.
        showCommentPending = isTabSelected && isCommentPage(bundle)
        showPublishPending = isTabSelected && isPublishDialogShown(bundle)

        // tryInsertNavItem sets this marker, so the same item returned by a later onShow is not
        // inserted again: the first show of item X sees null and inserts, and the next sees true
        // and skips.
        val hasInserted = item?.getExtraData("has_video_insert_to_tab2") as? Boolean
        val needInsert = item != null && hasInserted != true

        var playerActivated = false
        var needRefreshList = false
        if (needInsert) {
            playerActivated = tryInsertNavItem(item, hasInserted, itemId, result)
            this.interceptRelateRecommend(item, bundle, getChannelName())
        } else {
            // The reset pipeline is started only when the list holds more than one item; a
            // single-item list is handled by isSingleItemNoNav below.
            needRefreshList = needRefreshByTimeOrEmpty()
            if (needRefreshList && items.size > 1) {
                startTab2ResetPipeline()
            }
        }

        // Reset is !needInsert, so the insert path requests without reset and keeps the inserted
        // head; pendingNavItem is replaced, possibly with null, unless the item was already
        // inserted earlier.
        if (needInsert || needRefreshList || isSingleItemNoNav()) {
            if (hasInserted != true) {
                pendingNavItem = item
                // Items whose context marks them as news-top preload are not registered as the
                // channel's insert item.
                if (item != null && !item.getContextInfo().isNewsTopPreload()) {
                    channelInfo?.let { it.setInsertItem(item) }
                }
            }
            VideoLog.i(TAG, "onShow doListRefresh needInsert=$needInsert")
            requestData(9, !needInsert)
            if (!isListEmpty() && !needInsert) {
                viewHolder.getHeaderView()?.setLooping(false)
            }
        }

        // Only the tab-selected path consumes isTabSelected and updates the reporter's time and
        // visibility; a plain show just resumes the controller.
        if (isTabSelected) {
            // 插入时已启动播放, 不再重复激活
            if (!playerActivated) activatePlayer()
            isTabSelected = false
            reporter.setLastUpdateTime(System.currentTimeMillis())
            reporter.setVisible(items.isEmpty())
        } else {
            controller.onResume()
        }
    }

    /**
     * Stop reaches the controller only when the remote switch is on; otherwise onHideByTabChange
     * already stops it.
     */
    override fun onStop() {
        hasShown = false
        if (useCorrectLifecycle()) controller.onStop()
    }

    /**
     * Runs any deferred position restore and aligns the playback gate's index with the
     * controller's current position.
     */
    override fun onTabSelected() {
        isTabSelected = true
        pendingAction?.run()
        pendingAction = null
        autoPlayBehavior.setCurrentIndex(controller.getPosition())
    }

    override fun refresh(): Observable<List<Item>> {
        return refreshSubject
    }

    /**
     * Registration is dropped silently when the controller has no list adapter yet.
     */
    override fun <T : Any?> registerBehavior(clazz: Class<T>, behavior: T?) {
        controller.getListAdapter()?.apply {
            registerService(clazz, behavior)
        }
    }

    /**
     * The cache removal runs first, while the item is still in the list; getOrNull gives null for
     * an out-of-range position instead of throwing.
     */
    override fun removeItem(position: Int) {
        dataLoader.getCache().removeItem(CollectionUtils.getOrNull(items, position), "")
        CollectionUtils.removeAt(items, position)
    }

    override fun shake() {
        getShakeAnimator().shake()
    }

    override fun stopShake() {
        getShakeAnimator().stopShake()
    }

    /**
     * Updates the local position before notifying subscribers and the playback gate, so listeners
     * reading currentPosition see the new value.
     */
    fun onPageSelected(position: Int) {
        currentPosition = position
        positionSubject.onNext(position)
        autoPlayBehavior.onPageSelected(position)
    }

    /**
     * Remote switch that defaults to true when no value is delivered.
     */
    fun useCorrectLifecycle(): Boolean {
        return RDConfig.getSwitch("apply_correct_lifecycle", true)
    }

    /**
     * Call before setDataLoader: that method passes channelInfo to the loader only if it is
     * already set.
     */
    fun setChannelInfo(info: ChannelInfo?): FullScreenVideoTabPresenter {
        channelInfo = info
        return this
    }

    /**
     * Wires the four loader callbacks: raw data goes to insertNavItem, success to fetchData,
     * status changes to handleEmptyResult and errors to onDataError.
     */
    fun setDataLoader(loader: ListLoader<Any>): FullScreenVideoTabPresenter {
        dataLoader = loader
        loader.onDataLoaded { queryType, provider -> insertNavItem(queryType, provider) }
            .onSuccess(this::fetchData)
            .onStatusChanged { queryType -> handleEmptyResult(queryType) }
            .onError { queryType, msg -> onDataError(queryType, msg) }
        channelInfo?.let { loader.withData(it) }
        return this
    }

    fun setTabModel(tabModel: TabReporter?): FullScreenVideoTabPresenter {
        this.tabModel = tabModel
        return this
    }

    /**
     * For query types 2, 9, 10, 11 and 12 an offline toast is shown, but the request still
     * proceeds. The pipeline and navigation manager are told first, then the loader. Afterwards
     * the publish transition is blocked when the resolved query type is 0 or 2; resetView,
     * onDataError and onShow clear that block again.
     */
    fun requestData(queryType: Int, reset: Boolean) {
        when (queryType) {
            2, 9, 10, 11, 12 -> {
                if (!isNetworkAvailable) {
                    val globalApplication = AppUtil.getGlobalApplication()
                    ToastHelper2.getInstance().showIfEnabled(
                        globalApplication.getString(ResourceIdTable.network_unavailable)
                    )
                }
            }

            else -> {}
        }
        tab2Pipeline?.onTabChanged(host.hostContext, getChannelName(), queryType, reset)
        careNavManager.disableSourceIfNeeded(host.hostContext, getChannelName(), queryType, reset)
        val service = Services.get(AdReportApi::class.java, "_default_impl_", null)
        service?.reportErrorCode(33, channelInfo?.newsChannel ?: "default_tab2")

        dataLoader.withCacheMode(queryType, reset)

        val queryType1 = ChannelRefreshHelper.resolveQueryType(getChannelName(), queryType, reset)
        findTransitionBehavior(this)?.blockedByPublish = queryType1 == 0 || queryType1 == 2
    }

    private fun getChannelName(): String? {
        return channelInfo?.getNewsChannel()
    }

    /**
     * An item already in the list is moved, not duplicated. For [A,B,C] and insertItem(2, A), A's
     * index 0 is below 2, so newIndex becomes 1, removal gives [B,C] and the insert gives [B,A,C].
     * removeItem also drops it from the cache before it is re-cached at the new index.
     */
    override fun insertItem(position: Int, item: Item?) {
        var newIndex = position
        if (items.contains(item)) {
            val indexOf: Int = items.indexOf(item)
            if (indexOf < newIndex) {
                newIndex--
            }
            removeItem(indexOf)
        }
        CollectionUtils.insertAt<Item>(items, item, newIndex, true)
        // 广告数据不缓存
        if (!ItemClassifier.isAdvertItem(item)) {
            dataLoader.getCache().insertItems(listOf(item), null, newIndex)
        }
    }

    private fun getShakeAnimator(): ShakeAnimator {
        return guidePresenterLazy.value
    }

    /**
     * Acts only on a non-immediate queryType 2 result with a pending item. A different head gets
     * the item inserted at 0 and context rebound, while an equal head gets relate news, cube
     * comment task, video channel and algorithm fields merged in. The head is then tagged with
     * queryType and firstSame, and the result says whether the nav item was applied.
     */
    private fun applyNavItem(queryType: Int, immediateResult: Boolean): Boolean {
        val curItem = getCurrentItem()
        val navItem = pendingNavItem
        val isInsertNav: Boolean
        if (queryType == 2 && !immediateResult && navItem != null) {
            if (navItem != curItem) {
                insertItem(0, pendingNavItem)
                ListItemUtils.bindContextInfoForList(items)
                isInsertNav = true
            } else if (curItem == null) {
                isInsertNav = false
            } else {
                // Relate news is copied only when the pending item's list is non-empty, so an
                // empty list never wipes the head's own list.
                val relateNews = pendingNavItem?.relate_news?.takeIf { it.isNotEmpty() }
                relateNews?.let { curItem.setRelate_news(it.toMutableList()) }
                if (ItemClassifier.hasCubeCommentTask(pendingNavItem)) {
                    ItemClassifier.putCubeCommentTask(curItem, ItemClassifier.getCubeCommentTask(pendingNavItem))
                }
                // The video channel is copied only when the head lacks a vid and the pending item
                // has one.
                if (curItem.getVideoVid().isNullOrBlank()) {
                    val navVid = pendingNavItem?.getVideoVid()
                    if (!navVid.isNullOrBlank()) {
                        curItem.setVideo_channel(pendingNavItem?.getVideoChannel())
                    }
                }
                pendingNavItem?.let { ItemClassifier.copyAlgFields(curItem, it) }
                isInsertNav = true
            }
            // Clearing the pending item, cancelling the pipeline and resetting the manager
            // together stop the same item from being applied to a later result.
            pendingNavItem = null
            tab2Pipeline?.cancel()
            careNavManager.resetData()
        } else {
            isInsertNav = false
        }
        curItem?.putExtraData("queryType", queryType)
        curItem?.putExtraData("firstSame", isInsertNav || immediateResult)
        return isInsertNav
    }

    /**
     * Equivalent to items being empty, since getCurrentIndex returns items.size.
     */
    fun isListEmpty(): Boolean {
        return (getCurrentIndex() <= 0)
    }

    /**
     * True for a one-item list when the last navigation brought no item; onShow then forces a
     * refresh.
     */
    private fun isSingleItemNoNav(): Boolean {
        return items.size == 1 && navState?.item == null
    }

    /**
     * Only the time check is consulted; list emptiness is not part of this test.
     */
    private fun needRefreshByTimeOrEmpty(): Boolean {
        return ChannelRefreshHelper.needRefreshByTime(getChannelName(), channelInfo)
    }

    /**
     * Prepends the pending item to the raw loader list for queryType 2 unless it is already first;
     * a list that is not a MutableList is left unchanged.
     */
    private fun insertNavItem(queryType: Int, builder: IListRefreshDataProvider) {
        if (queryType != 2) return
        val navItem = pendingNavItem ?: return
        val list = builder.newsList ?: return
        if (list.firstOrNull() == navItem) return
        if (list is MutableList<Item>) {
            list.add(0, navItem)
            VideoLog.i(TAG, "频道【${getChannelName()}】 插入文章：${ItemStaticMethod.getSimpleDebugStr(navItem)}")
        }
    }

    /**
     * With mNoMore true the header is left as it is; the publish block is cleared and a tab
     * refresh is reported either way.
     */
    private fun resetView(success: Boolean, mNoMore: Boolean = false) {
        findTransitionBehavior(this)?.blockedByPublish = false
        tabModel?.reportTabRefresh(getChannelName())
        if (!mNoMore) viewHolder.getHeaderView()?.hide(success)
    }

    /**
     * Shows status 1 for an empty list and 0 otherwise, after the header has been reset as
     * successful.
     */
    private fun handleEmptyResult(queryType: Int) {
        resetView(true)
        if (isListEmpty()) {
            viewHolder.setShowingStatus(1)
        } else {
            viewHolder.setShowingStatus(0)
        }
    }

    /**
     * An empty list shows status 2; otherwise, a failed queryType 2 request with a pending nav
     * item also stops further loading through setHasMoreData(false).
     */
    fun onDataError(queryType: Int, msg: String?) {
        findTransitionBehavior(this)?.blockedByPublish = false

        resetView(false)
        reportStep(VerticalVideoStartStep.NET_FINISH, getPageStartMetrics())

        val empty = isListEmpty()
        VideoLog.i(TAG, "onDataError: queryType = $queryType, listEmpty = $empty, msg = $msg, toInsertNavItem = $pendingNavItem")
        if (empty) {
            viewHolder.setShowingStatus(2)
        } else {
            if (queryType == 2 && pendingNavItem != null) setHasMoreData(false)
            viewHolder.setShowingStatus(0)
        }
    }

    /**
     * With an active pipeline, the pipeline decides when and with what immediacy onDataSuccess
     * runs; without one it runs at once with immediateResult false. Detached fragments are
     * ignored.
     */
    @VisibleForTesting
    fun fetchData(builder: ListDataBuilder) {
        if (fragment.isDetached) return

        tab2Pipeline?.onQueryComplete(builder, object : QueryCallback {
            override fun onQueryComplete(result: ListDataBuilder, immediateResult: Boolean) {
                onDataSuccess(builder, immediateResult)
            }
        }) ?: onDataSuccess(builder, false)
    }

    /**
     * Records refresh time, saves caches and the more-data flag unless noMore, merges ads, then
     * replaces items and applies the pending nav item. It then publishes, resets the header and
     * status, adjusts the playback gate, and for queryType 0 or 2 jumps to position 0 and
     * activates the list.
     */
    @VisibleForTesting
    fun onDataSuccess(builder: ListDataBuilder, immediateResult: Boolean) {
        if (fragment.isDetached) return

        val list = builder.items
        val extraItems = builder.extraItems
        val queryType = builder.offset
        val hasMore = builder.hasMore
        val noMore = builder.noMore
        val countOf = CollectionUtils.countOf(extraItems)
        recordLastRefreshTime(queryType, noMore)
        if (!noMore) {
            if (queryType == 1 || queryType == 3) {
                ListItemUtils.saveListCache(list, getChannelName())
            }
            if (queryType == 2 && !prefetched) {
                if (isBucketEnabled(getPageStartMetrics())) {
                    prefetchFirstItem(builder)
                    prefetched = true
                }
            }
            setHasMoreData(hasMore)
        }
        VideoLog.i(TAG, "onDataSuccess, queryType = $queryType, immediateResult = $noMore, hasMoreData = $hasMore, newNewsSize = $countOf")
        val isFirst = items.isEmpty()
        // Captured before the list is replaced: true when the only item shown is the pending nav
        // item, for example after tryInsertNavItem left [X] with X pending.
        val hasDataRefresh = items.size == 1 && pendingNavItem == items.firstOrNull()
        adController.insertAdsIntoList(list, extraItems)

        // Contents are replaced in place so the list instance already handed to subscribers stays
        // current.
        items.clear()
        items.addAll(builder.items)

        // noMore is passed as the immediate flag, so a noMore result never applies the pending
        // item.
        val isInsertNav = applyNavItem(queryType, noMore)
        emitItems()
        resetView(true, immediateResult)
        viewHolder.setShowingStatus(0)
        reportStep(VerticalVideoStartStep.NET_FINISH, getPageStartMetrics())
        when (queryType) {
            0 -> autoPlayBehavior.allowSwitch()
            2 -> autoPlayBehavior.resetIndex()
        }
        // When hasDataRefresh held and the nav item was merged into an equal head, list activation
        // and the refresh report are skipped, so the item already playing is not activated a
        // second time.
        if (queryType == 0 || queryType == 2) {
            applyPosition(0)
            if (!(hasDataRefresh && isInsertNav)) {
                reporter.updateData(VerticalVideoDataScene.REFRESH, dataIndex = 0, isHomeVideo = isFirst)
                SchedulerDispatch.postToMain { activateList() }
            }
            if (!noMore) resetError = false
        }
        // A load with zero new items that still claims more data is only logged, plus a toast in
        // debug builds with list debugging on.
        if (queryType == 1 && countOf == 0) {
            if (hasMore) {
                VideoLog.i(TAG, "频道【${getChannelName()}】，上拉加载，重试后，数据仍为0（数据异常或排重问题？）")
                if (AppUtil.isDebug() && PrefsHelper.isListShowDebug()) {
                    ToastHelper2.getInstance().showIfEnabled("上拉加载，重试后，数据仍为0（数据异常或排重问题？）")
                }
            }
        }
    }

    /**
     * Only a back key release with repeatCount 0 reaches the controller; any other key that gets
     * this far returns false.
     */
    fun handleKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // 按下事件已被播放器处理时，抬起事件直接消费
        if (!keyDownConsumed) return true
        if (viewHolder.onKeyUp(keyCode, event)) return true
        keyDownConsumed = false
        return if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            controller.handleKeyEvent(keyCode, event)
        } else false
    }

    /**
     * Preloads the first extra item, which may be null when the builder has no extras, and then
     * notifies the tracker.
     */
    private fun prefetchFirstItem(builder: ListDataBuilder) {
        val first = builder.extraItems?.firstOrNull()
        startupTracker.preloadWithType(first, 0)
        startupTracker.notifyDataSetChanged()
    }

    /**
     * queryType 3 restores the saved position now if the fragment is resumed, or defers it to
     * onTabSelected; queryTypes 0, 1 and 2 save the refresh time unless the flag passed in is
     * true.
     */
    private fun recordLastRefreshTime(queryType: Int, immediateResult: Boolean) {
        when {
            queryType == 3 -> {
                fragment.takeIf { it.isResumed }?.let { RestorePositionTask().run() }
                    ?: run { pendingAction = RestorePositionTask() }
            }
            !immediateResult && (queryType == 1 || queryType == 0 || queryType == 2) -> {
                ChannelRefreshHelper.saveChannelRefreshTime(getChannelName(), System.currentTimeMillis())
            }
        }
    }

    /** 记住最后播放的位置 */
    private fun saveCachedPosition() {
        // Positions above 0 are stored under the channel name; 0 and negatives clear the entry so
        // restore falls back to 0. Exceptions are swallowed.
        try {
            val name = getChannelName()
            val pos: Int = controller.getPosition()
            if (pos != 0 && pos >= 0) {
                MemoryCache2.getInstance().put(5, name, pos)
            } else {
                MemoryCache2.getInstance().remove(5, name)
                MemoryCache2.getInstance().remove(5, name)
            }
        } catch (e: Exception) {
        }
    }

    /** 恢复上次播放的位置 */
    private fun restoreCachedPosition() {
        try {
            val name = getChannelName()
            // A missing or non-Int entry restores position 0; applyPosition also notifies
            // subscribers and refreshes the controller.
            val pos = MemoryCache2.getInstance().get(5, name) as? Int
            if (pos != null) {
                applyPosition(pos)
            } else {
                applyPosition(0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The old item is removed first, then any duplicate is moved as in insertItem. For [A,B,C] and
     * replaceItem(2, A), C is removed, A's index 0 lowers newIndex to 1, leaving [B,A]. The cache
     * replaces the old item if it holds it, otherwise inserts at the original position.
     */
    override fun replaceItem(position: Int, item: Item?) {
        val current = CollectionUtils.removeAt(items, position)
        var newIndex = position
        if (items.contains(item)) {
            val removeIndex: Int = items.indexOf(item)
            if (removeIndex < newIndex) {
                newIndex--
            }
            removeItem(removeIndex)
        }
        CollectionUtils.insertAt<Item>(items, item, newIndex, true)
        // 广告数据不缓存
        if (!ItemClassifier.isAdvertItem(item)) {
            dataLoader.getCache().apply {
                if (containsItem(current)) {
                    replaceItem(item, current)
                } else {
                    insertItems(listOf(item), null, position)
                }
            }
        }
    }

    private fun emitItems(showLoading: Boolean = false) {
        if (showLoading) {
            listSubject.onNext(items)
        } else {
            refreshSubject.onNext(items)
        }
    }

    /**
     * Shows status 3, resets the controller and requests queryType 10 without reset.
     */
    override fun resetState() {
        viewHolder.setShowingStatus(3)
        controller.reset()
        requestData(10, false)
    }

    /**
     * Routes through onPageSelected so the gate and scroll subscribers follow the jump before the
     * controller refreshes.
     */
    private fun applyPosition(position: Int) {
        onPageSelected(position)
        controller.refresh()
    }

    /**
     * b1 chooses the after-data subject over the before-data subject, and b travels inside the
     * PlaybackPosition.
     */
    private fun emitNavEvent(i: Int, b: Boolean = false, b1: Boolean = false) {
        if (b1) {
            navSubject.onNext(PlaybackPosition(i, b))
        } else {
            insertSubject.onNext(PlaybackPosition(i, b))
        }
    }

    /**
     * Hands the item to the controller only when the navigation had both an item and a non-blank
     * tag and had no related item.
     */
    private fun handleSeamlessQuit(navState: TabPlayParams) {
        val item = navState.item ?: return
        navState.tag?.takeUnless { it.isBlank() } ?: return
        if (navState.relatedItem == null) {
            controller.setExtraData("seamless_quit_to_tab", item)
        }
    }

    /**
     * The controller's mute state is set to the same boolean as the has-more flag.
     */
    private fun setHasMoreData(hasMore: Boolean) {
        mHasMoreData = hasMore
        controller.setMuted(mHasMoreData)
    }

    /**
     * Returns false only on the early exits for a null item or isImmediate true; otherwise it
     * returns true. Past those exits it marks the item, starts and registers an insert pipeline,
     * reduces the list to the single item and publishes it before deciding how playback continues.
     */
    private fun tryInsertNavItem(item: Item?, isImmediate: Boolean?, itemId: Long?, navState: TabPlayParams): Boolean {
        var autoPlay = true
        val index = items.indexOf(item)
        val oldItem = items.getOrNull(index)
        VideoLog.w(TAG, "tryInsertNavItem index = $index, currentPos: $currentPosition, navItem = (${item?.getVideoVid()} - ${item?.id} - ${item?.hashCode()}), oldItem = (${oldItem?.getVideoVid()} - ${oldItem?.id} - ${oldItem?.hashCode()})")
        if (item == null) return false
        if (isImmediate == true) return false
        item.putExtraData("has_video_insert_to_tab2", true)
        tab2Pipeline = Tab2InsertPipeline(item, items)
        getLifecycleDispatcher().addListener(tab2Pipeline as? ItemListener)
        tab2Pipeline?.onEnter()
        reporter.updateData(VerticalVideoDataScene.INSERT, item, navState.bundle, 0, false)
        // True only when the item was already first, the pager sits at 0 and the player shows the
        // same video; then playback progress is synced instead of restarting.
        val samePosition = index == 0 && currentPosition == 0 && !item.isDifferentVideo(oldItem)
        val isImmediateResult = immediatelyRefreshEnabled()
        items.clear()
        insertItem(0, item)
        emitItems(isImmediateResult)
        emitNavEvent(0, isImmediateResult)
        if (samePosition) {
            // A pre_start bundle with an accepting recycled provider drops that provider; an
            // accepting provider without pre_start makes the sync carry autoPlay false.
            val newState = navState.bundle?.getString("player_seamless_type") == "pre_start"
            val oldHas = PlayerRecycler.hasAcceptingProvider("tab2", item.id)
            if (newState && oldHas) PlayerRecycler.getProvider("tab2")?.drop()
            if (oldHas && !newState) autoPlay = false
            // The item id is converted with toInt, so values outside the Int range wrap; a null id
            // becomes 0.
            val progress = PlaybackProgress(item.getVideoVid(), (itemId ?: 0L).toInt(), autoPlay)
            controller.setExtraData("event_id_progress_sync", progress)
            autoPlay = true
        } else {
            viewHolder.setShowingStatus(0)
            // Without immediate refresh, activation is posted to the main thread so it runs after
            // the emitted list has been handled.
            if (!isImmediateResult) {
                SchedulerDispatch.postToMain { activatePlayer() }
            } else {
                activatePlayer()
            }
        }
        return autoPlay
    }

    /**
     * The pipeline gets the live items list and current position, not copies; it drives the view
     * through pipelineCallback.
     */
    private fun startTab2ResetPipeline() {
        tab2Pipeline = Tab2ResetPipeline(this, pipelineCallback, channelInfo, items, currentPosition)
        tab2Pipeline?.onEnter()
    }

    private fun activatePlayer() {
        controller.onActive()
    }

    /**
     * Points the controller at the head item before activating it.
     */
    private fun activateList() {
        controller.setItem(items.firstOrNull())
        controller.onActive()
    }

    private val isNetworkAvailable: Boolean
        get() = NetStatusHelper.isConnected()

    /**
     * Uses the item at currentPosition for the article id; if the position is -1 or out of range,
     * the id is empty. The click is bracketed by the collector's before and after hooks.
     */
    private fun onSearchClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        val item = CollectionUtils.getOrNull(items, currentPosition)
        val id = item?.id.orEmpty()

        // 优先使用播放页提供的搜索词, 为空时使用滚动搜索词
        val serviceRegistry = controller.getListAdapter()
        val key = serviceRegistry?.getService(KeyProvider::class.java)?.key.orEmpty()
        val keyword = if (key.isEmpty()) RollingSearchWordHolder.getCurrentWord() else key

        val searchScheme = buildSearchScheme(
            keyword = keyword, searchStartFrom = SEARCH_FROM, searchQueryFrom = "", articleId = id, channel = getChannelName().orEmpty()
        )
        RouterFacade.requestFromString(host.hostContext, searchScheme).open()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun getBeforeDataObservable(): Observable<PlaybackPosition> {
        return insertSubject
    }

    override fun getAfterDataObservable(): Observable<PlaybackPosition>? {
        return navSubject
    }

    /**
     * Also counts as selected while the navigation back view reports playback.
     */
    override fun isSelected(): Boolean {
        if (controller.isSelected()) return true
        return viewHolder.getNavBackView()?.isPlaying == true
    }

    override fun getItems(): List<Item> {
        return items
    }

    /**
     * Only the ad controller is told about the change; nothing is re-emitted.
     */
    override fun notifyItemChanged(position: Int) {
        getItem(position)?.let { adController.replaceAdItem(it) }
    }

    override fun getLoadMoreObservable(): Observable<List<Item>>? {
        return listSubject
    }

    /**
     * The list receives all additions, while the cache receives them with ads filtered out.
     */
    override fun addItems(offset: Int, additions: List<Item>?) {
        reinsertListItems(this, offset, items, additions)
        reinsertCacheItems(dataLoader.getCache(), offset, additions?.filter { !ItemClassifier.isAdvertItem(it) })
    }

    /**
     * Every path returns the refresh subject, so results arrive through onDataSuccess rather than
     * through a separate stream.
     */
    override fun loadMore(): Observable<List<Item>> {
        VideoLog.i(TAG, "fetchMore: hasMoreData = $mHasMoreData, resetError = $resetError")
        if (!mHasMoreData) return refreshSubject
        if (resetError) {
            requestData(4, isListEmpty())
        } else {
            requestData(3, isListEmpty())
        }
        return refreshSubject
    }

    /**
     * Returns the item count, which isListEmpty relies on.
     */
    override fun getCurrentIndex(): Int {
        return items.size
    }

    override fun getScrollObservable(): Observable<Int> {
        return positionSubject
    }

    override fun getDataProvider(): VideoDataProvider {
        return this
    }

    /** The full-screen video tab's feed is the one that may switch to the landscape scene. */
    override fun isFullScreen(): Boolean = true

    override fun getGuide(): ShakeGuide {
        return this
    }

    override fun getHorizontalVideoTransRatioY(item: Item?): Float {
        return 0f
    }

    override fun getOperatorHandler(): VideoPageHost? {
        return this
    }

    override fun getVerticalVideoScene(): Int {
        return 2
    }

    override fun supportNetworkTip(): Boolean {
        return false
    }

    fun isPlayerReady(): Boolean {
        return true
    }

    /**
     * Runs restoreCachedPosition; it is executed directly or kept as pendingAction by
     * recordLastRefreshTime.
     */
    inner class RestorePositionTask : Runnable {
        override fun run() {
            restoreCachedPosition()
        }
    }

    /**
     * Returns null when the controller has no list adapter or no resolver service is registered.
     */
    private fun getDurationResolver() = controller.getListAdapter()?.getService(DurationResolver::class.java)

}
