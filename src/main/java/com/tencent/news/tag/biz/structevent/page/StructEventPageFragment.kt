/*
 * Drives an event page built on the struct page framework, either as a standalone layer page or as
 * an event channel tab. Two inner observers are handed to the framework through
 * getLifecycleObservers, together with whatever the event IP and QA helpers add. The data listener
 * tags items with the current skin and rearranges advert separators. It also records read history
 * and arms the reset closure that onShow runs. The skin observer stores the skin and repaints the
 * root and status bar. doRefresh does nothing until struct data has arrived, and onShow and onHide
 * forward visibility to the current child fragment and report task end or start.
 */
package com.tencent.news.tag.biz.structevent.page

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.ads.api.AdTimeRecord
import com.tencent.news.arch.page.StructPageFragment
import com.tencent.news.arch.struct.adapter.StructTitleComponent
import com.tencent.news.arch.struct.widget.isWeiboWidget
import com.tencent.news.arch.struct.widget.setPageWidget
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.channelbar.config.ChannelBarConfigManager
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.TitleBtnWidget
import com.tencent.news.core.page.model.hasSkinColor
import com.tencent.news.cubetask.CubeTaskReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.ViewExtensions
import com.tencent.news.extension.unbindSkin
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.kkvideo.HasVideoLogic
import com.tencent.news.list.framework.lifecycle.PageSkinAware
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.BehaviorManager
import com.tencent.news.page.framework.PageBizPresenter
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageHost
import com.tencent.news.perf.api.BizScene
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.qnchannel.api.getPagePerformanceInfo
import com.tencent.news.qnchannel.api.isEventChannelInfo
import com.tencent.news.qnchannel.api.isQnStyle
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.core.ForceModeProvider
import com.tencent.news.skin.core.SkinEnabledProvider
import com.tencent.news.skin.core.notifySkinUpdate
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.api.RelateEventType
import com.tencent.news.tag.biz.eventip.EventIpDataHandler
import com.tencent.news.tag.biz.eventqa.EventQaPagePresenter
import com.tencent.news.tag.biz.thing.page.PageRouteProvider
import com.tencent.news.tag.biz.thing.view.CardThingHeaderView
import com.tencent.news.tag.biz.thing.view.VideoPlayController
import com.tencent.news.tag.utils.EventChannelLogger
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.usergrowth.api.interfaces.ListPendantController
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.utils.view.ViewHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.video.playlogic.VideoPlayLogic
import java.io.Serializable

/**
 * Registers this fragment for the "/struct/event" route, with PageRouteProvider supplying alias
 * paths.
 */
@LandingPage(path = ["/struct/event"], candidateType = 2, aliasWrapper = [PageRouteProvider::class])
@PageBizPresenter(presenterTypes = [1])
open class StructEventPageFragment : StructPageFragment(), SkinEnabledProvider, ForceModeProvider, HasVideoLogic {
    /**
     * Set in parseIntentPageData from the channel info. It later picks page style, page type,
     * pendant channel id, reset checks and whether history is skipped.
     */
    private var isEventChannel: Boolean = false
    /**
     * Flipped to true by the first onStructPageDataUpdate and never reset, so doRefresh is a no-op
     * before then.
     */
    private var hasStructPageDataUpdate = false
    /**
     * Latest skin from applyPageSkin; stays null until a skin is applied, and each sub-list item
     * is stamped with it.
     */
    private var pageSkinRes: PageSkinRes? = null
    private val eventIpController = EventIpDataHandler(this)
    /**
     * Created on first access, which is when getLifecycleObservers collects it.
     */
    private val eventQaInterceptor by lazy {
        EventQaPagePresenter(
            this
        )
    }

    // Does nothing until struct page data has arrived; invoked on show for event channels
    private var checkReset: () -> Unit = {}

    /**
     * Implements both PageHost and PageDataListener; it receives callbacks only because
     * getLifecycleObservers registers it.
     */
    private val mPageDataUpdateCompatListener = object  : PageHost, PageDataListener {
        override fun onSubListDataUpdate(reset: Boolean, isHead: Boolean, items: List<Item>, extData: Any?, errorCode: Int) {
            super<PageDataListener>.onSubListDataUpdate(reset, isHead, items, extData, errorCode)
            // Separator handling only applies to adverts while the skin has a colour. An advert
            // loses its section markers and gets separator type 0. If the previous item is a
            // section tail, or there is none (prevItem null, as for the first item), the advert
            // becomes its own head and tail with type 6 above and below. Example: in [A(tail), ad]
            // the ad is marked; in [B(not tail), ad] it is not.
            items.forEachIndexed { index, item ->
                ItemClassifier.putPageSkinRes(item, pageSkinRes)
                if (hasSkinColor(pageSkinRes) && item.isAdvert()) {
                    ItemClassifier.clearEventDetailSectionHead(item)
                    ItemClassifier.clearEventDetailSectionTail(item)
                    item.top_sep_line_type = 0
                    item.contextInfo.pageArticleType = getItem().articleType
                    val prevItem = CollectionUtils.getSafely(items, index - 1)
                    if ((prevItem?.let { ItemClassifier.isEventDetailSectionTail(it) }).isTrue() || prevItem == null) {
                        ItemClassifier.markEventDetailSectionHead(item)
                        ItemClassifier.markEventDetailSectionTail(item)
                        item.top_sep_line_type = 6
                        item.bottom_sep_line_type = 6
                        (item.preloadDataHolder as? NewsListItem)?.apply {
                            refreshSepLines()
                            decoration?.itemView?.let { view ->
                                BehaviorManager.getInstance().unbindStyles(view, this)
                            }
                        }
                    }
                }
            }
        }

        override fun onStructPageDataUpdate(
            hasData: Boolean,
            updateReset: Any?,
        ) {
            // Unlocks doRefresh for bottom-tab clicks and reset checks.
            hasStructPageDataUpdate = true
            // The bar config is looked up by the page widget's business_type; a non-widget payload
            // passes null to findConfig.
            channelBar?.apply {
                val widget = updateReset as? com.tencent.news.arch.struct.widget.StructPageWidget
                setChannelBarConfig(
                    ChannelBarConfigManager.findConfig(widget?.data?.business_type)
                )
            }

            (updateReset as? com.tencent.news.arch.struct.widget.StructPageWidget)?.let {
                // Uses the title of the first TitleBtnWidget in the widget tree; if there is none,
                // addHistory falls back to the item or hot-event title.
                this@StructEventPageFragment.addHistory(
                    it.findWidgetInPageWidgetTree { widget ->
                        widget is TitleBtnWidget
                    }?.filterIsInstance<TitleBtnWidget>()?.firstOrNull()?.data?.title
                )
            }

            (updateReset as? com.tencent.news.arch.struct.widget.StructPageWidget)?.let {
                if (it.isWeiboWidget) {
                    item.relateEventType = RelateEventType.WEIBO.value
                }
            }

            // Replaces the initial no-op. onShow runs it only for event channels, and it refreshes
            // when ChannelRefreshHelper decides the cache for pageKey needs a reset.
            checkReset = {
                val channelModel = getChannelModel()
                val pageCacheData: AbsNewItemCache? =
                    NewsCacheManager.getInstance().findEntryByPageKey(pageKey)?.value
                if (ChannelRefreshHelper.checkResetOnInit(channelModel, pageCacheData)) {
                    EventChannelLogger.log("refresh by reset")
                    doRefresh()
                }
            }

            // A non-empty focusNewsId scrolls to and highlights that cell, posted to the main
            // thread with a 100 ms delay.
            getChannelModel()?.getDetailItem()?.focusNewsId?.takeIf {
                it.isNotEmpty()
            }?.let {
                AppUtil.postToMainThreadDelayed({ scrollToCellAndHighLight(it) }, 100)
            }
        }
    }

    /**
     * Called from the reset closure and from bottom-tab clicks. The order matters: scroll to top,
     * start header and title spinners, mark the content view uninitialised and drop this page's
     * caches. Only then is the stored page widget optionally cleared and data reloaded.
     */
    private fun doRefresh() {
        if (!hasStructPageDataUpdate) {
            return
        }
        ViewExtensions.scrollToTop(componentContainer)
        (headerView?.view as? CardThingHeaderView)?.onRefreshing()
        (titleBar as? StructTitleComponent)?.getTitleBarView()?.onRefreshing()
        contentViewInitialized = false
        NewsCacheManager.getInstance().removeCachesByChannel(pageKey)
        // Remote boolean switch that defaults to true when unset; when on, the held page widget is
        // cleared before reloading.
        if (RDConfig.getBoolean("fix_tabM_event_refresh", true)) {
            pageDataHolder.setPageWidget(null)
        }
        refreshData()
    }

    private val skinLifecycleObserver = object : PageSkinAware {
        override fun applyPageSkin(res: PageSkinRes) {
            // Stored first so that later sub-list updates tag items with this skin.
            pageSkinRes = res

            notifySkinUpdate(context)

            val skinColor = res.skinColor
            // Without a skin colour, the root falls back to the theme attribute background;
            // otherwise it gets separate day and night colours.
            if (skinColor == null) {
                mRoot.background = null
                SkinHelper.setViewBackgroundRes(mRoot, AttrRes2.attrGroup4Sub16)
            } else {
                SkinHelper.setViewBackgroundColors(mRoot, skinColor.dayInt, skinColor.nightInt)
            }

            ThemeSettingsHelper.getInstance().notifyThemeChanged()

            // The status bar colour comes from the same attribute, so it is re-applied after the
            // skin changes.
            adaptStatusBarImmersiveMode()
        }
    }

    /**
     * Order of the list: parent observers, the data listener, the skin observer, then the IP
     * handler and QA presenter append their own entries into the same list.
     */
    override fun getLifecycleObservers(): List<Any> {
        return mutableListOf<Any>().apply {
            addAll(super.getLifecycleObservers())
            add(mPageDataUpdateCompatListener)
            add(skinLifecycleObserver)
            eventIpController.collectItems(this)
            eventQaInterceptor.collectTo(this)
        }
    }

    /**
     * After the parent builds the content, the header gets the component container and the
     * performance info is tagged with the event-page scene. Event channels hide the title divider,
     * and history is recorded with an empty title.
     */
    override fun initContentView() {
        super.initContentView()
        (headerView?.view as? CardThingHeaderView)?.apply {
            setComponentContainer(this@StructEventPageFragment.componentContainer)
        }

        getChannelModel()?.getPagePerformanceInfo()?.apply {
            bizScene = BizScene.StructEventPage
        }

        if (isEventChannel) {
            (titleBar as? StructTitleComponent)?.getTitleBarView()?.hideDivider()
        }

        addHistory()
    }

    /**
     * Priority: qn style always returns false, even if the parent says detail style; otherwise the
     * parent's answer, then the event-channel flag.
     */
    override fun isDetailPageStyle(): Boolean {
        if (pageDataHolder.isQnStyle()) {
            return false
        }

        if (super.isDetailPageStyle()) {
            return true
        }

        if (isEventChannel) {
            return true
        }

        return false
    }

    /**
     * True exactly when qn style, so it never coincides with detail style.
     */
    override fun isNavTabPageStyle(): Boolean {
        return pageDataHolder.isQnStyle()
    }

    /**
     * Caps the parent's offset by the pager height once laid out. Example: offset 800 and pager
     * 600 give 600; a pager height of 0 leaves 800.
     */
    override fun getHangingOffset(): Int {
        var offset = super.getHangingOffset()
        viewPager?.height?.takeIf { it > 0 }?.let {
            offset = Math.min(it, offset)
        }

        return offset
    }

    override fun enableTopLayoutLimit(): Boolean {
        return false
    }

    override fun enableSkin(): Boolean {
        return true
    }

    /**
     * Night mode follows forceNightMode(); day mode is never forced.
     */
    override fun shouldForceNightMode(): Boolean {
        return forceNightMode()
    }

    override fun forceDayMode(): Boolean {
        return false
    }

    override fun shouldForceDayMode(): Boolean {
        return false
    }

    override fun adaptView() {
        super.adaptView()
        // In qn style the status bar placeholder is collapsed to zero height.
        if (getChannelModel().isQnStyle()) {
            ViewUtils.setHeightValueLp(statusBarView, 0)
        }
    }

    /**
     * Called from onStart and after each skin change. Title-bar padding is skipped while the IP
     * page is shown. Both host types get the same attribute colour, and light mode is false when
     * the activity is not an ImmersiveHost.
     */
    override fun adaptStatusBarImmersiveMode() {
        if (!eventIpController.isIpPageShown()) {
            val padingView: View? = titleBar?.view
            ImmersiveHelper.applyPaddingOnce(padingView, context, 2)
        }

        (getActivity() as? StatusBarStyle)?.apply {
            setStatusBarColor(AttrRes2.attrGroup4Sub16.getColorById())
            setLightMode((getActivity() as? ImmersiveHelper.ImmersiveHost)?.isStatusBarLightMode() ?: false)
        }
        (getActivity() as? MainActivityHost)?.apply {
            setStatusBarColor(AttrRes2.attrGroup4Sub16.getColorById())
            setImmersiveMode((getActivity() as? ImmersiveHelper.ImmersiveHost)?.isStatusBarLightMode() ?: false)
        }
        mainContent?.apply {
            setCornerRadius(0F)
        }
    }

    /**
     * Everything here runs before super so the parent parses the enriched intent. When no Item is
     * under the detail key and the channel has a non-empty entity id, a minimal Item is built with
     * that id, article type "116" and the event-channel flag. The channel id and flag are always
     * added.
     */
    override fun parseIntentPageData(intent: Intent?) {
        getChannelModel().also {
            isEventChannel = it.channelInfo.isEventChannelInfo()
        }

        // A new intent on a page already showing closes the running task report.
        if (isShowing()) {
            Services.get(CubeTaskReporter::class.java)?.reportEnd(ItemClassifier.getHotEventCmsId(item))
        }

        if (intent?.getParcelableExtra<Item>("com.tencent.news.detail") == null) {
            val entityId = getChannelModel().entityId
            if (entityId.isNotEmpty() && intent != null) {
                Item().apply {
                    setId(entityId)
                    articletype = "116"
                    putExtraData("isEventChannel", isEventChannel)
                }.also {
                    intent.putExtra("com.tencent.news.detail", it as Serializable)
                }
            }
        }
        intent?.putExtra("com.tencent_news_detail_chlid", getChannelModel()?.newsChannel)
        intent?.putExtra("isEventChannel", isEventChannel)
        super.parseIntentPageData(intent)
    }

    /**
     * The header counts as hidden only while a VideoPlayController header is playing.
     */
    override fun isHeaderHidden(): Boolean {
        return (headerView as? VideoPlayController)?.isVideoPlaying() ?: false
    }

    override fun getDefaultPageType(): String {
        return if (isEventChannel) {
            "pg_channel"
        } else {
            super.getDefaultPageType()
        }
    }

    /**
     * Unbinds skin from the root view and tells the pendant controller about a tab change keyed by
     * the item id.
     */
    override fun onPageDestroyView() {
        super.onPageDestroyView()

        rootView.unbindSkin(true)

        listPendantController?.onTabChanged(item.id)
    }

    /**
     * Looked up anew on each access and may be null.
     */
    private val listPendantController: ListPendantController?
        get() = Services.get(ListPendantController::class.java)

    /**
     * Event channels run the reset closure, which is a no-op before struct data. Every show
     * reports task end. The pendant uses the channel id for event channels and the item id
     * otherwise, and the current child fragment is made visible and selected.
     */
    override fun onShow() {
        super.onShow()

        if (isEventChannel) {
            checkReset()
        }

        Services.get(CubeTaskReporter::class.java)?.reportEnd(ItemClassifier.getHotEventCmsId(item))

        listPendantController?.maybeShowFullScreenPendant(
            fragment = this,
            type = PendantSourcePageType.THING_PAGE,
            channelId = if (isEventChannel) channelId else item.id
        )

        mAdapter?.currentFragment?.apply {
            userVisibleHint = true
            setMenuVisibility(true)
            onShow()
            updateSelectState(true)
        }
    }

    /**
     * Mirrors onShow for the child fragment. The task-report start only happens for event
     * channels, while onShow reports end for every page.
     */
    override fun onHide() {
        super.onHide()

        listPendantController?.onListAttached(this)

        mAdapter?.currentFragment?.apply {
            userVisibleHint = false
            setMenuVisibility(false)
            onHide()
            onHideByTabChange()
            updateSelectState(false)
        }

        if (isEventChannel) {
            Services.get(CubeTaskReporter::class.java)?.reportStart(ItemClassifier.getHotEventCmsId(item))
        }
    }

    /**
     * Reports how long this event page stayed resumed.
     */
    override fun onPause() {
        // The record carries tag "event", the item id, an empty string and the resumed duration.
        super.onPause()
        Services.get(AdStreamController::class.java)?.addAdListener(
            AdTimeRecord(
                "event", item.id, "",
                getResumedDuration()
            )
        )
    }

    /**
     * Refresh is ignored until struct data has arrived.
     */
    override fun onClickBottomTab() {
        super.onClickBottomTab()
        doRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Re-applies padding and status bar colours each time the fragment starts.
        adaptStatusBarImmersiveMode()
    }

    /**
     * 添加历史记录
     * 1、浮层页添加历史，频道页不添加历史
     */
    private fun addHistory(title: String? = "") {
        // Qn-style pages are skipped as well as event channels.
        if (isEventChannel || getChannelModel().isQnStyle()) {
            return
        }

        // A clone is written, so the page item keeps its title. Precedence: argument, then the
        // item's own title, then the hot-event title; if all are empty nothing is stored. Example:
        // argument "" with item title "X" stores "X"; argument "Y" stores "Y".
        item.clone().apply {
            if (TextUtils.isEmpty(this.title) && TextUtils.isEmpty(hotEvent?.title) && TextUtils.isEmpty(title)) {
                return@addHistory
            }

            if (!TextUtils.isEmpty(title)) {
                this.title = title
            } else if (TextUtils.isEmpty(this.title)) {
                this.title = hotEvent?.title
            }
        }.also {
            NewsReadStore.markItemRead(it)
        }
    }

    /**
     * Delegates to the current child when it implements HasVideoLogic; otherwise there is no video
     * logic.
     */
    override fun getVideoLogic(): VideoPlayLogic? {
        (getCurrentFragment() as? HasVideoLogic)?.let {
            return it.getVideoLogic()
        }

        return null
    }


    /**
     * The parent's return value is ignored; rootView is returned after it is tagged with this
     * fragment for skinning.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView?.applySkinTag(this)
        return rootView
    }

}
