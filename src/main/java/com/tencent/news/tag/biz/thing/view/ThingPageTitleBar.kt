/*
 * Acts as the event page's title bar: it fills in its name and two focus buttons from page config,
 * adjusts its fade by scroll, and wires back, search and share actions. onPageDataUpdate builds an
 * Item from the config and makes one HotEventFocusController for the collapsed-state focusBtn and
 * one for rightFocusBtn. onScrollPercentChange stores the raw scroll values and then passes a
 * percent, adjusted by the lock flag and the header proxy, to the parent. Search, share and focus
 * setup all read pageChannelModel, so setPageData should run before these are used or they fall
 * back to null or empty values.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.view.View
import com.tencent.news.congress.CongressConfigUtils
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFour
import com.tencent.news.focus.behavior.config.DefaultFocusConfig
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.model.pojo.search.RankingDetailPageConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogProvider
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.ui.page.component.ComponentTitleBar
import com.tencent.news.ui.page.component.LockStateSwitcher
import com.tencent.news.ui.page.component.PercentProxyHolder
import com.tencent.news.ui.page.component.bindBackClick
import com.tencent.news.ui.page.component.bindRightIconStyleTwo
import com.tencent.news.ui.page.component.bindShareMenu
import com.tencent.news.ui.page.component.applyThemeBackground
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils

/** 事件页标题栏 */
open class ThingPageTitleBar constructor(context: Context) : ComponentTitleBar(context), PageDataListener,
    PercentProxyHolder, MyFocusCache.SubSyncListener,
    LockStateSwitcher {

    /** 页面配置 */
    override fun onPageDataUpdate(status: Boolean, data: Any?) {
        // Failed updates are dropped, and any data that is not a RankingDetailPageConfig is
        // ignored.
        if (!status) return
        if (data is RankingDetailPageConfig) {
            setName(data.title)
            // Each update replaces both controller references with new ones. The channel key is
            // read from pageChannelModel at this moment.
            focusHandler = configFocusBtn(transToItem(data),focusBtn)
            rightFocusHandler = configFocusBtn(transToItem(data),rightFocusBtn)
        }
    }

    /** 滚动百分比 */
    override fun onScrollPercentChange(collapseScroll: Int, collapsePercent: Float) {
        // The raw, unadjusted values are stored before the lock flag or the proxy change what the
        // parent receives.
        this.collapseScroll = collapseScroll
        this.collapsePercent = collapsePercent
        superScrollPercentChange(collapsePercent, collapseScroll)
    }

    /** 分享数据 */
    override fun buildShareData(): Array<String> {
        // Thumbnails come from the channel model's detail item, which is null until setPageData
        // has supplied a model.
        return ShareThumbUtils.buildThumbArray(pageItem, null)
    }

    override val defaultFocusBtnStyle: FocusBehaviorConfigContract get() = AltBehaviorConfigFour()

    /**
     * A new config is returned on each access. init applies it to rightFocusBtn.
     */
    override val focusBtnStyle: FocusBehaviorConfigContract get() = DefaultFocusConfig()

    override val layoutId: Int get() = NewsListResourceIds.thingPageTitleBarLayout

    private var eventDataValue: EventMajor2Model? = null
    /** 事件数据 */
    var eventData: EventMajor2Model?
        get() = eventDataValue
        set(value) {
            eventDataValue = value
        }

    private var focusHandlerValue: HotEventFocusController? = null
    /** 关注控制器 */
    var focusHandler: HotEventFocusController?
        get() = focusHandlerValue
        set(value) {
            focusHandlerValue = value
        }

    private var rightFocusHandler: HotEventFocusController? = null

    private var collapseScrollValue = 0
    /** 折叠滚动距离 */
    var collapseScroll: Int
        get() = collapseScrollValue
        set(value) {
            collapseScrollValue = value
        }

    private var collapsePercentValue = 0f
    /** 折叠百分比 */
    var collapsePercent: Float
        get() = collapsePercentValue
        set(value) {
            collapsePercentValue = value
        }

    private var forceZeroPercentValue = false
    /** 固定百分比0 */
    var forceZeroPercent: Boolean
        get() = forceZeroPercentValue
        set(value) {
            forceZeroPercentValue = value
        }

    /** 页面数据 */
    private var pageChannelModel: IChannelModel? = null

    /** 头部百分比代理 */
    private var headerProxy: (() -> Float)? = null

    /**
     * Lazy lookup; findViewById gives null when the layout lacks this id, so every use is
     * null-safe.
     */
    private val rightFocusBtn: CustomFocusBtn? by lazy { findViewById<CustomFocusBtn>(ResIds.rightFocusBtn) }

    /** 分享弹窗 */
    private val shareDialog: ShareDialog by lazy { Services.call(ShareDialogProvider::class.java).createShareDialog(context, 1) }

    init {
        bindRightIconStyleTwo()
        setRightClickListener {
            CongressConfigUtils.markMeetingPoster(pageItem)
            bindShareMenu(shareDialog, pageItem, VideoPlayerContainerFinder.getVideoPlayerContainer(context))
        }

        searchIcon.visibility = View.VISIBLE
        searchIcon.setOnClickListener {
            val item = pageItem
            // The hot event's cmsId and the channel name each become an empty string when no item
            // or model is set.
            RouterFacade.requestFromString(context,
                buildSearchScheme(articleId = StringUtil.nullToEmpty(item?.hotEvent?.cmsId),searchStartFrom = "event_detail",channel = StringUtil.nullToEmpty(pageChannelModel?.newsChannel))
            ).open()
        }

        bindBackClick()
        applyThemeBackground()

        needBackground = true
        needHeaderContent = true
        needFocusBtn = true
        // Only rightFocusBtn starts visible, because needFocusBtn was just set to true.
        // changeFocusBtn later swaps the two buttons by scroll state.
        ViewUtils.setVisibleOrGone(focusBtn, false)
        ViewUtils.setVisibleOrGone(rightFocusBtn, needFocusBtn)
        rightFocusBtn?.setFocusBtnConfigBehavior(focusBtnStyle)
        // The name stays hidden until refreshNonPermanentViewInScrollStatus shows it.
        nameText.visibility = View.GONE
    }

    override fun switchLockState(forceZeroPercent: Boolean) {
        // Only the flag is stored here. It takes effect on the next scroll percent change.
        this.forceZeroPercent = forceZeroPercent
    }

    /** 渐变百分比 */
    override fun setPercentProxy(headerProxy: () -> Float) {
        this.headerProxy = headerProxy
    }

    /** 渐变百分比 */
    private fun superScrollPercentChange(percent: Float, scroll: Int) {
        // Example: a percent of 0.6 with forceZeroPercent set reaches the parent as 0, while the
        // stored collapsePercent stays 0.6.
        var per = percent
        if (forceZeroPercent) {
            per = 0f
        }
        // With no proxy, the rate is 1 and percentSlop is left alone. If the proxy returns 0.5,
        // percentSlop becomes 0.5. A rate of 1 or more never resets an earlier value.
        var rate = headerProxy?.invoke() ?: 1f
        if (rate < 1f) {
            percentSlop = rate
        }
        super.onScrollPercentChange(scroll, per)
    }

    /**
     * getDetailItem is called on a possibly null model, so this can be null before setPageData.
     */
    private val pageItem: Item? get() = pageChannelModel.getDetailItem()

    private fun transToItem(data: RankingDetailPageConfig): Item {
        // The Item carries only the event id and hotEvent, which is what the focus controller and
        // the classifier read here.
        val item = Item(data.eventId)
        item.hotEvent = data.hotEvent
        return item
    }

    override fun refreshNonPermanentViewInScrollStatus(visibility: Int) {
        setNameTextVisible(visibility)
        // VISIBLE shows focusBtn and hides rightFocusBtn, and any other value does the reverse.
        // Both stay hidden when needFocusBtn is false.
        changeFocusBtn(visibility == View.VISIBLE)
        bottomDividerLine.visibility = visibility
    }

    private fun changeFocusBtn(canShowCollapse: Boolean) {
        ViewUtils.setVisibleOrGone(focusBtn, canShowCollapse && needFocusBtn)
        ViewUtils.setVisibleOrGone(rightFocusBtn, !canShowCollapse && needFocusBtn)
    }

    fun setPageData(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
    }

    /** 关注按钮 */
    fun configFocusBtn(item: Item, focusBtnView: CustomFocusBtn?): HotEventFocusController? {
        // This registers the bar with MyFocusCache, so syncSubItem reaches both controllers.
        MyFocusCache.getInstance().addSubListener(this)
        val handler = HotEventFocusController(context, ItemClassifier.toHotEvent(item), focusBtnView)
        handler.setChannel(pageChannelModel?.channelKey)
        handler.setFocusItem(item)
        // The controller itself is the click listener, wrapped so clicks within 300 ms of each
        // other are throttled.
        focusBtnView?.setOnClickListener(ClickThrottleUtils.wrapClickListener(handler, 300))
        return handler
    }

    /** 关注状态同步 */
    override fun syncSubItem(item: SubSimpleItem) {
        SubListNotifier.notifySubItem(this, item)
        // onActionClick runs on each controller that exists. Either one is null before the first
        // page config arrives.
        focusHandler?.onActionClick()
        rightFocusHandler?.onActionClick()
    }

    @Deprecated("")
    override fun syncSubCount(list: MutableList<SubSimpleItem>?) {
        SubListNotifier.notifySubCount(this, list)
    }

    /** 分享 */
    fun doShare(type: Int) {
        val item = pageItem
        // The item and channel are read at call time, so sharing before setPageData passes null
        // for both.
        shareDialog.showShare("", null, item, "", pageChannelModel?.newsChannel)
        shareDialog.setPageArea("titleBar")
        // type selects the share target, and the dialog's state is updated for it after the page
        // area is set.
        shareDialog.updateState(type, true)
    }
}
