/*
 * Shows a header for a vertical channel page: a sub-channel bar, or, on a first visit, an editing
 * panel where the user picks sub-channels. Taps in the panel toggle entries in
 * selectedSubChannels. Confirming happens through the OK button or through a sub-list update whose
 * fetch type passes isZero. Confirming shows the bar, hides the panel, records the confirmation in
 * storage and publishes a ChannelBarGroup on RxBus. The page model must be injected through
 * onInjectPageModel before tab data arrives, or the channel key resolves to empty and the panel is
 * never offered. Most other container and data-listener hooks either do nothing or defer to the
 * interface defaults.
 */
package com.tencent.news.channel.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channel.controller.isInterestSwitchOn
import com.tencent.news.channel.loader.ChannelPageDataHolder
import com.tencent.news.channel.model.ChannelBarGroup
import com.tencent.news.channel.storage.SpVerticalSubChannel
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.isFalse
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.entry.isZero
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageView
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper
import com.tencent.news.utils.view.ViewUtils

/**
 * 垂类频道页头部容器
 */
class ChannelPageHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageContainer, PageInjectable, PageDataListener {

    /**
     * Looked up lazily, so the first access (the listener setup in init) runs after the layout has
     * been inflated into this view; an eager lookup would return null.
     */
    private val verticalSubChannelEditView by lazy { findViewById<VerticalTopSubChannelEditView>(NewsTabIdRes.verticalTopSubChannelEditView) }
    private val verticalSubChannelBarContainer by lazy { findViewById<VerticalSubChannelBarContainer>(NewsTabIdRes.verticalSubChannelBarContainer) }
    private var pageModel: IChannelModel? = null
    /**
     * Holds the user's current picks across toggles; nothing shown here clears it. The same list
     * instance is handed to the published ChannelBarGroup.
     */
    private var selectedSubChannels = mutableListOf<ChannelItem>()

    init {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout, which the lazy lookups depend on.
        LayoutInflater.from(context).inflate(NewsTabLayoutRes.channelPageHeader, this)
        // Runs during construction, when no layout params may be set yet; in that case
        // MATCH_PARENT by WRAP_CONTENT params are created, and the width is forced to MATCH_PARENT
        // either way.
        adaptWidth()
        verticalSubChannelEditView.setOnChannelViewClickedListener { view, channelItemView ->
            val data = view?.data
            // Clicks on views whose data is not a ChannelItem are ignored and leave the selection
            // unchanged.
            val channelItem = if (data is ChannelItem) data else null
            if (channelItem != null) {
                // Toggles membership using ChannelItem equality: tapping A gives [A], tapping B
                // gives [A, B], and tapping A again gives [B].
                if (selectedSubChannels.contains(channelItem)) {
                    selectedSubChannels.remove(channelItem)
                } else {
                    selectedSubChannels.add(channelItem)
                }
                // After every toggle, the full set of selected keys is sent back so the panel can
                // redraw its active state.
                verticalSubChannelEditView.setActive(selectedSubChannels.map { it.channelKey })
            }
        }
        verticalSubChannelEditView.setOnOkTvClickedListener {
            onBtnClicked()
        }
        // Registers the edit panel for element reporting under a fixed id, with click-report-all
        // and exposure turned off.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(verticalSubChannelEditView, "em_nav_rank_panel")
            .setClickReportAll(false)
            .setEnableExposure(false)
            .report()
    }

    private fun adaptWidth() {
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            .apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
    }

    override fun resetView(index: Int) {
        // do nothing
    }

    override fun adaptView() {
        // do nothing
    }

    override val view: View
        get() = this

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
        // do nothing
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
        // do nothing
    }

    /**
     * Returning null means this header supplies no background image to the page framework.
     */
    override fun getHeaderBg(): AsyncImageView? = null

    override fun onScrollPercentChange(position: Int, percent: Float) {
        // do nothing
    }

    /**
     * A fixed 0 is reported because this header does not track collapsing.
     */
    override fun getCollapsePercent(): Float = 0f
    /**
     * This and the following overrides only call the interface default, so behaviour matches not
     * overriding them.
     */
    override fun setHeaderStatus(status: HeaderStatus) {
        super.setHeaderStatus(status)
    }

    override fun addPercentListener(listener: (Int, Float) -> Unit) {
        // 折叠状态回调
        super.addPercentListener(listener)
    }

    override fun applyPageSkin(skin: PageSkinRes) {
        super.applyPageSkin(skin)
    }

    override fun forbidBottomDivider(forbid: Boolean) {
        super.forbidBottomDivider(forbid)
    }

    override val hangingHeight: Int
        get() = super.hangingHeight

    override val hangingView: View?
        get() = super.hangingView

    override val headerOffset: Int
        get() = super.headerOffset

    override val viewFrom: String?
        get() = super.viewFrom

    override fun hangWithoutTopNavBar(): Boolean {
        return super.hangWithoutTopNavBar()
    }

    override fun hasNoStatus(): Boolean {
        return super.hasNoStatus()
    }

    override fun onExpandCatalogue() {
        super.onExpandCatalogue()
    }

    override fun onScrollToSection(sectionId: String) {
        super.onScrollToSection(sectionId)
    }

    override fun onScrollToSubTab() {
        super.onScrollToSubTab()
    }

    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.pageOnKeyDown(keyCode, event)
    }

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.pageOnKeyUp(keyCode, event)
    }

    override fun setStatusBar(statusBarView: View) {
        super.setStatusBar(statusBarView)
    }

    override fun setTitleBar(pageView: PageView) {
        super.setTitleBar(pageView)
    }


    override fun onInjectPageContext(context: PageContext2) {
        super.onInjectPageContext(context)
    }

    override fun onAllDataReady(
        pageData: Any?,
        pageStatus: Any?
    ) {
        super.onAllDataReady(pageData, pageStatus)
    }

    override fun onMainListDataUpdate(
        isRefreshSuccess: Boolean,
        isEndOfList: Any?
    ) {
        super.onMainListDataUpdate(
            isRefreshSuccess,
            isEndOfList
        )
    }

    override fun onPageDataUpdate(
        isRefreshSuccess: Boolean,
        isEndOfList: Any?
    ) {
        super.onPageDataUpdate(
            isRefreshSuccess,
            isEndOfList
        )
    }

    override fun onStartFetchMainListData(trigger: Int) {
        super.onStartFetchMainListData(trigger)
    }

    override fun onStartFetchPageData() {
        super.onStartFetchPageData()
    }

    override fun onStructPageDataUpdate(
        isRefreshSuccess: Boolean,
        isEndOfList: Any?
    ) {
        super.onStructPageDataUpdate(
            isRefreshSuccess,
            isEndOfList
        )
    }

    /**
     * Only fetch types that pass isZero count as confirmation; other sub-list updates leave the
     * panel state alone.
     */
    override fun onSubListDataUpdate(
        isSuccess: Boolean,
        isHistory: Boolean,
        channelDetailData: List<Item>,
        error: Any?,
        fetchDataType: Int
    ) {
        // 满足条件的拉取类型按确认处理：显示bar，隐藏编辑view并发送选中的子频道
        if (isZero(fetchDataType)) {
            onBtnClicked()
        }
    }

    private fun onBtnClicked() {
        // 显示bar
        ViewUtils.setViewVisible(verticalSubChannelBarContainer, true)
        // 隐藏编辑view
        hideEditView()
        // Resolves the channel key from the injected model's ChannelPageDataHolder. The result is
        // an empty string if no model was injected or the holder or its channel info is missing.
        val channelKey = pageModel?.let { ChannelPageHelper.getPageModel(it, ChannelPageDataHolder::class.java) }?.channelInfo?.channelKey ?: ""
        // 存储键
        SpVerticalSubChannel.markEditOkClicked()
        // 发送事件
        RxBus.getDefault().publish(ChannelBarGroup(channelKey, selectedSubChannels))
    }

    private fun hideEditView() {
        ViewUtils.setViewVisible(verticalSubChannelEditView, false)
    }

    private fun showEditView() {
        ViewUtils.setViewVisible(verticalSubChannelEditView, true)
    }

    /**
     * 频道bar加载完成，判断是否需要显示编辑view
     */
    override fun onTabDataReady(
        channelModelList: List<IChannelModel>,
        initTab: String,
        isDataTabReady: Boolean
    ) {
        // 若子频道大于1个，显示bar
        // 若子频道大于1个，且是第一次进入 显示编辑view
        if (channelModelList.isEmpty() || channelModelList.size == 1) {
            // With zero or one sub-channel there is nothing to switch between, so both the bar and
            // the panel are hidden.
            ViewUtils.setViewVisible(verticalSubChannelBarContainer, false)
            hideEditView()
            return
        }
        ViewUtils.setViewVisible(verticalSubChannelBarContainer, true)
        // The bar is the default state; the panel is hidden here and shown only if the first-visit
        // checks below pass.
        hideEditView()
        val channelKey = pageModel?.let { ChannelPageHelper.getPageModel(it, ChannelPageDataHolder::class.java) }?.channelInfo?.channelKey ?: ""
        // Without a channel key, the first-visit flag cannot be looked up, so the bar stays as it
        // is.
        if (channelKey.isEmpty()) {
            return
        }
        // The first-visit flag is cleared only after the panel is actually shown. If the filtered
        // list is too short, the flag survives and the check repeats on the next tab load.
        if (SpVerticalSubChannel.isFirstOpen(channelKey) && isInterestSwitchOn(channelKey)) {
            // 可展示的bar
            val barList = ChannelBarItemMapper.toChannelBarItems(channelModelList)
                ?.filter {
                    (it.extraData as? IChannelModel)?.let { model -> ChannelPageHelper.isTopChannel(model) }.isFalse()
                }
            // Top channels are removed first, so the panel needs at least two remaining entries.
            // For example, three channels with two marked as top leave one, so the method returns
            // and the bar stays visible.
            if (barList.isNullOrEmpty() || barList.size <= 1) {
                return
            }
            // 编辑view数据刷新
            verticalSubChannelEditView.bindData(barList as MutableList<ChannelItem>, channelKey)
            // Safe call because layoutParams may still be null if the view has not been attached
            // with params.
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 隐藏bar
            ViewUtils.setViewVisible(verticalSubChannelBarContainer, false)
            // 显示编辑view
            showEditView()
            // 清除第一次进入标识
            SpVerticalSubChannel.clearFirstOpen(channelKey)
        }
    }

    /**
     * Stored for later key lookups in onTabDataReady and onBtnClicked; a later injection replaces
     * the earlier model.
     */
    override fun onInjectPageModel(pageModel: IChannelModel) {
        this.pageModel = pageModel
    }

}
