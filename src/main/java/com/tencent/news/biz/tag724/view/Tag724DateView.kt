/*
 * A header bar for a channel list that shows a date label, a select toggle, a filter entry with a
 * red dot, an optional audio player and a debug line. setDate is the entry point.
 * checkNeedRefreshDate builds a snapshot of date text, filter count, selection and personalization
 * state, and compares it with the cached cur* fields. Only when something differs are the
 * sub-views rebound, in a fixed order: select, filter, debug, audio. The tag-panel and
 * channel-filter services are looked up again on each access, so any of them may be absent. While
 * attached, the view listens to bus events and registers itself with the tag panel, which calls
 * back to refresh the channel or the filter count.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.news.arch.getCacheItemOrNull
import com.tencent.news.biz.tag724.controller.Tag724Holder
import com.tencent.news.biz_724.Biz724DrawableRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.api.interfaces.ChannelFilter
import com.tencent.news.biz_724.api.interfaces.ChannelRefreshListener
import com.tencent.news.biz_724.api.interfaces.TagPanel
import com.tencent.news.biz_724.api.service.ChannelTagService
import com.tencent.news.biz_724.api.service.getSelectedFilter
import com.tencent.news.biz_724.api.service.isEmptyChannel
import com.tencent.news.biz_724.api.service.isTagVisible
import com.tencent.news.biz_724.api.service.openFilter
import com.tencent.news.biz_724.controller.postChannelEvent
import com.tencent.news.biz_724.controller.tagInfoList
import com.tencent.news.biz_724.controller.hasTagItems
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.news.list.api.IndexHolder
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.qnchannel.api.isTagBottomTimeLine
import com.tencent.news.qnchannel.api.isTagBottomFamily
import com.tencent.news.qnchannel.api.isChannel724
import com.tencent.news.qnchannel.api.getString147
import com.tencent.news.qnchannel.api.getString146
import com.tencent.news.qnchannel.api.getBoolean135
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.cp.focus.guide.FocusGuideToast
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.CommonTipsToast
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import kotlin.jvm.JvmOverloads

/**
 * 724页面的日期View，包含日期信息和筛选、精选按钮
 */
class Tag724DateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ChannelRefreshListener {

    /**
     * Each lookup is lazy, so it runs on first access, after the init block below has inflated the
     * layout into this view.
     */
    private val dateText by lazy { findViewById<TextView>(ResIds.dateText) }

    @VisibleForTesting
    val selectWrapper: View by lazy { findViewById<View>(Biz724IdRes.selectWrapper) }
    private val selectText by lazy { findViewById<TextView>(Biz724IdRes.selectText) }
    private val selectBtn by lazy { findViewById<ImageView>(ResIds.selectBtn) }

    private val filterWrapper by lazy { findViewById<View>(Biz724IdRes.filterWrapper) }
    private val filterText by lazy { findViewById<TextView>(Biz724IdRes.filterText) }
    private val filterIcon by lazy { findViewById<IconFontView>(ResIds.filterIcon) }
    private val filterDivider by lazy { findViewById<View>(Biz724IdRes.filterDivider) }
    private val filterRedDot by lazy { findViewById<View>(ResIds.filterRedDot) }

    private val audioPlayer by lazy { findViewById<Channel724ListAudioView>(ResIds.audioPlayer) }

    init {
        // The layout is attached directly into this FrameLayout, so every findViewById above
        // resolves against its children.
        inflateFromGroup(Cell724Ids.cell_724_date_view, this, true)
    }

    private val redDotSubscription by lazy { SubscriptionHelper() }
    /**
     * One key is shared by both frequency counters, so a single auto-show is counted against the
     * daily window and the device cap together.
     */
    private val filterDialogAutoShowFreqKey = "724_filter_dialog"
    /**
     * The first argument is 24*3600 times the remote-configured number (default 7), which gives
     * 604800 with the default; it is paired with a limit of 1.
     */
    private val filterDialogAutoShowFreqPerDay by lazy {
        SpUtils.DayFrequency(
            24 * 3600 * RDConfig.getInt(
                "tag_724_filter_dialog_show_duration",
                7
            ).toLong(), 1
        )
    }
    /**
     * Device-wide cap on auto-shows, read from remote config with a default of 3.
     */
    private val filterDialogAutoShowFreqPerDevice by lazy {
        SpUtils.DeviceFrequency(
            RDConfig.getInt(
                "tag_724_filter_dialog_show_times",
                3
            )
        )
    }

    private val debugInfo by lazy { findViewById<TextView>(ResIds.debugInfo) }
    private val debugInfoRefreshHelper by lazy { SubscriptionHelper() }

    private val audioGuideBubble by lazy { Channel724AudioGuideBubble() }

    private val rootContainer by lazy { findViewById<ConstraintLayout>(ResIds.rootContainer) }

    /**
     * The cur* fields hold the state from the last bind; checkNeedRefreshDate compares them
     * against fresh values to skip redundant rebinds.
     */
    private var curChannelModel: IChannelModel? = null
    private var curDateText = ""
    private var curFilterCount = 0
    private var curIsSelected = false
    private var curDisableSelect = false
    /**
     * Captured at construction, so the first setDate only rebinds for this flag if the switch has
     * changed since then.
     */
    private var isPersonalizedSwitchOpen = PersonalizedSwitchManager.isPersonalizedSwitchOpen()

    private var tipsConflictChecker: TipsConflictChecker? = null

    /**
     * The getter asks the service registry on every read, so callers use null-safe calls and
     * tolerate a missing service.
     */
    private val filterLogic: TagPanel?
        get() = Services.get(ChannelTagService::class.java)?.getTagPanel()

    private val selectLogic: ChannelFilter?
        get() = Services.get(ChannelTagService::class.java)?.getChannelFilter()

    /**
     * Binds the tag panel's guide tip to the filter entry; hideFilterGuideTip dismisses it.
     */
    fun showFilterGuideTip(channelModel: IChannelModel, itemCount: Int) {
        filterLogic?.bindItemView(context, filterWrapper, channelModel, itemCount)
    }

    private fun hideFilterGuideTip() {
        filterLogic?.dismiss()
    }

    private fun hideAudioGuideTip() {
        audioGuideBubble.dismissBubble()
    }

    /**
     * Channels that pass isChannel724 get a remotely configured title for today (default "即时新闻");
     * all others get "今天".
     */
    private fun getTodayWordText(channelModel: IChannelModel?): String {
        return if (channelModel.isChannel724()) {
            RDConfig.getString("724_menu_title", "即时新闻")
        } else "今天"
    }

    /**
     * Returns early when nothing changed. curDateText has just been updated by
     * checkNeedRefreshDate, and setFilterData must run after setSelectData because the filter
     * divider copies the select wrapper's visibility.
     */
    fun setDate(date: String, channelModel: IChannelModel, refresh: Boolean) {
        if (!checkNeedRefreshDate(date, channelModel)) return

        dateText.text = curDateText
        setSelectData(channelModel)
        setFilterData(channelModel)
        setDebugInfo(channelModel)
        setAudioData(channelModel)
    }

    /**
     * The date string is read as epoch seconds and multiplied by 1000 for isToday. A non-numeric
     * string becomes 0, which is not today and is formatted as month "月" day "日" from
     * toDateTriple(0).
     */
    private fun checkNeedRefreshDate(date: String, channelModel: IChannelModel): Boolean {
        val time = date.toLongOrZero()
        val dateText: String = if (DateUtils.isToday(1000 * time)) {
            getTodayWordText(channelModel)
        } else {
            val result = StringUtil.toDateTriple(time)
            result.second.toString() + "月" + result.third.toString() + "日"
        }
        val filterCount = filterLogic?.getChannelTagCount(channelModel) ?: 0
        // This runs on every call, even when the result is false, so a positive tag count shows
        // the panel without a rebind.
        if (filterCount > 0) {
            Services.get(ChannelTagService::class.java)?.getTagPanel()?.show()
        }
        // An empty channel disables the select toggle. The flag is also passed to isSelected, so
        // the selection state can depend on it.
        val disableSelect = isEmptyChannel(channelModel)
        val isSelected = selectLogic?.isSelected(channelModel, disableSelect).isTrue()
        val isPersonalizedSwitchOpen = PersonalizedSwitchManager.isPersonalizedSwitchOpen()
        // 所有数据都相同才不需要更新
        if (curDateText == dateText && curDisableSelect == disableSelect &&
            curChannelModel == channelModel && curIsSelected == isSelected &&
            curFilterCount == filterCount && isPersonalizedSwitchOpen == this.isPersonalizedSwitchOpen
        ) {
            return false
        }
        // The snapshot is committed only when it differs, so the view rebinds only after a real
        // change.
        curFilterCount = filterCount
        curIsSelected = isSelected
        curDisableSelect = disableSelect
        curChannelModel = channelModel
        curDateText = dateText
        this.isPersonalizedSwitchOpen = isPersonalizedSwitchOpen
        return true
    }

    /**
     * Hides the toggle when personalization is off, or when the tag page is enabled, the channel's
     * boolean flag is set and the channel is not tag-bottom family. Otherwise it styles the toggle
     * and wires the click.
     */
    private fun setSelectData(channelModel: IChannelModel) {
        // 个性化开的情况下才走到这里
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            if (selectWrapper?.visibility != View.GONE) selectWrapper?.visibility = View.GONE
            return
        }
        if (Services.get(ChannelTagService::class.java)?.isTagPageEnabled().isTrue() &&
            channelModel.getBoolean135() && !channelModel.isTagBottomFamily()
        ) {
            if (selectWrapper?.visibility != View.GONE) selectWrapper?.visibility = View.GONE
            return
        }

        if (selectWrapper?.visibility != View.VISIBLE) selectWrapper?.visibility = View.VISIBLE
        // Timeline-style channels also get a group background and extra top padding on the whole
        // view.
        if (channelModel.isTagBottomTimeLine()) {
            SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup13)
            ViewUtils.setPaddingTop(this, DimenUtils.getDimenPixels(com.tencent.news.res.ResourceIds.resId048))
        }
        SkinHelper.setTextColorRes(selectText, if (curDisableSelect) AttrRes2.attrGroup4Sub1 else AttrRes2.attrGroup4Sub6)
        selectText.text = selectLogic?.getLabelRes()?.getStringById()
        // The listener captures channelModel from this bind. It is replaced on each rebind, so a
        // tap acts on the last bound channel.
        selectWrapper.setOnClickListener {
            // When selection is disabled, a tap shows a 5-second action toast whose button opens
            // the filter for this channel, instead of toggling.
            if (curDisableSelect) {
                val listener = View.OnClickListener {
                    openFilter(
                        context,
                        channelModel.newsChannel
                    )
                }
                val view = CommonTipsToast.getInstance()
                    .createActionTipView("还没关注兴趣", "去关注", ResDrawables.focusGuideToastIcon, listener)
                FocusGuideToast.getInstance()
                    .showTipFor(view, listener, 5000L)
            } else {
                onSelectWrapperClick(channelModel)
            }
        }
        refreshSelectWrapper(channelModel)
        // The touch area is widened by 12dp for both the toggle and the audio player.
        DimenUtils.dp(12).let { TouchAreaUtils.expandTouchAreaBy(selectWrapper, it) }
        DimenUtils.dp(12).let { TouchAreaUtils.expandTouchAreaBy(audioPlayer, it) }
        // Registers exposure and click reporting for the toggle under a fixed element id.
        ElementReporter.Builder().setElementWithId(selectWrapper, "em_only_important")
            .setEnableExposure(true).setClickReportAll(true).report()
    }

    /**
     * Auto-opens the filter panel at most once per window and up to the device cap. It bails out
     * unless hasListGuideBubbleKey() is true, no guide bubble is displayed, neither frequency
     * limit is exceeded, the channel has no tag items and no tag is visible. The open itself is
     * deferred to TipsConflictChecker, which decides when the action may run.
     */
    fun checkFilterDialogAutoShow(channelModel: IChannelModel, condition: () -> Boolean) {
        val hasListGuideBubbleKey = hasListGuideBubbleKey()
        if (!hasListGuideBubbleKey) {
            return
        }
        if (isGuideBubbleDisplayed) {
            return
        }
        val hasShowedPerDevice = filterDialogAutoShowFreqPerDevice.isExceeded(filterDialogAutoShowFreqKey)
        if (hasShowedPerDevice) {
            return
        }
        val hasShowedPerDay =
            filterDialogAutoShowFreqPerDay.isExceeded(filterDialogAutoShowFreqKey)
        if (hasShowedPerDay) {
            return
        }
        // 判断是否已经存在标签
        if (channelModel.hasTagItems()) {
            return
        }

        // 判断是否存在标签
        if (isTagVisible(channelModel)) {
            return
        }

        // The checker is created once and keeps the condition from the first call, so the
        // condition passed on later calls is not used.
        if (tipsConflictChecker == null) {
            tipsConflictChecker =
                TipsConflictChecker("Tag724DateView-FilterDialog", null, condition)
        }

        tipsConflictChecker?.start()
        // The action is set before scheduleCheck. It stops the checker, opens the panel with 1
        // where a manual tap passes 0, and only then records the show in both counters.
        tipsConflictChecker?.action = {
            tipsConflictChecker?.stop()
            filterLogic?.onItemClick(context, channelModel, filterWrapper, 1)
            // 记录本次展示
            filterDialogAutoShowFreqPerDay.record(filterDialogAutoShowFreqKey)
            filterDialogAutoShowFreqPerDevice.record(filterDialogAutoShowFreqKey)
        }
        tipsConflictChecker?.scheduleCheck()
    }

    /**
     * The filter entry and its divider are hidden when personalization is off or the channel
     * already has tag items. Otherwise the entry is shown and its click is wired.
     */
    private fun setFilterData(channelModel: IChannelModel) {
        // 个性化开的情况下才走到这里
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            if (filterWrapper?.visibility != View.GONE) filterWrapper?.visibility = View.GONE
            if (filterDivider?.visibility != View.GONE) filterDivider?.visibility = View.GONE
            return
        }
        if (channelModel.hasTagItems()) {
            filterWrapper.visibility = View.GONE
            filterDivider.visibility = View.GONE
            return
        }
        filterWrapper.visibility = View.VISIBLE
        // The divider only appears when the select toggle is visible. This relies on setSelectData
        // having run first in the same bind.
        filterDivider.visibility = selectWrapper.visibility
        setFilterText()
        filterWrapper.reportView("em_filter_tag")
        filterWrapper.setOnClickListener {
            filterLogic?.onItemClick(context, channelModel, filterWrapper, 0)
            // Opening the panel by hand clears the red dot.
            if (filterRedDot?.visibility != View.GONE) filterRedDot?.visibility = View.GONE
        }
        DimenUtils.dp(10).let { TouchAreaUtils.expandTouchAreaBy(filterWrapper, it) }
    }

    /**
     * Loads the channel's tags into the panel's selection holder, then shows the dot if any tag
     * passes isTagAllowed. A null tag list hides the dot. When there is no holder, the method
     * returns without touching the dot.
     */
    fun checkRedDotShow(channelModel: IChannelModel) {
        val logic = filterLogic
        val holder = logic?.getTagSelection() ?: return
        holder.setSelection(channelModel.tagInfoList)
        val list = channelModel.tagInfoList
        filterRedDot?.apply {
            if (list?.any { holder.isTagAllowed(it.tagId) } == true) {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            } else {
                if (visibility != View.GONE) visibility = View.GONE
            }
        }
    }

    /**
     * Text and icon take the highlight color when curFilterCount is positive and the neutral color
     * otherwise. The icon falls back to a fixed resource when the panel gives no title.
     */
    private fun setFilterText() {

        filterText.text = filterLogic?.getItemLabel(context, curFilterCount) ?: ""
        filterIcon.setText(filterLogic?.getTitleRes() ?: ResourceIdTable.resId2131757724)
        if (curFilterCount > 0) {
            SkinHelper.setTextColorRes(filterText, AttrRes2.attrGroup5)
            SkinHelper.setTextColorRes(filterIcon, AttrRes2.attrGroup5)
        } else {
            SkinHelper.setTextColorRes(filterText, AttrRes2.attrGroup4Sub6)
            SkinHelper.setTextColorRes(filterIcon, AttrRes2.attrGroup4Sub6)
        }
    }

    /**
     * Visible with fresh text only in debug mode; in any other build it is kept GONE.
     */
    private fun setDebugInfo(channelModel: IChannelModel) {
        if (AppUtil.isDebugMode()) {
            debugInfo?.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            debugInfo?.text = buildDebugInfo(channelModel)
        } else {
            debugInfo?.apply {
                if (visibility != View.GONE) visibility = View.GONE
            }
        }
    }

    /**
     * When the channel passes isChannel724 and the remote listen switch is on, the player is shown
     * and filterWrapper's right edge is attached to the player's left. Otherwise the player is
     * hidden and the edge goes back to the parent's right.
     */
    private fun setAudioData(channelModel: IChannelModel) {
        if (channelModel.isChannel724() && RDConfig.getSwitch("724_channel_listen_news_switch", false)) {
            audioPlayer?.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }

            (rootContainer as? ConstraintLayout)?.let { constraintLayout ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)

                constraintSet.clear(filterWrapper.id, ConstraintSet.RIGHT)
                constraintSet.connect(
                    filterWrapper.id,
                    ConstraintSet.RIGHT,
                    audioPlayer.id,
                    ConstraintSet.LEFT,
                    0
                )
                constraintSet.applyTo(constraintLayout)
            }

            // Posting delays the guide bubble until after this bind returns, so it anchors to the
            // player once the view has been made visible.
            AppUtil.postToMainThread {
                audioGuideBubble.showBubble(context, audioPlayer)
            }
        } else {
            audioPlayer?.apply {
                if (visibility != View.GONE) visibility = View.GONE
            }
            val constraintLayout = (rootContainer as? ConstraintLayout) ?: return
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            constraintSet.clear(filterWrapper.id, ConstraintSet.RIGHT)
            constraintSet.connect(
                filterWrapper.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Builds one line from the request parameter pair ("first: second"), the selected filter and
     * two page strings. Any missing part prints as "null".
     */
    private fun buildDebugInfo(channelModel: IChannelModel): String {
        val filterInfo = selectLogic?.getRequestParam(channelModel)?.let {
            "${it.first}: ${it.second}"
        }
        val tagInfo = getSelectedFilter()
        val papaTraceId = ChannelPageHelper.getPage(channelModel)?.let { it.getString146() }
        val owNum = ChannelPageHelper.getPage(channelModel)?.let { it.getString147() }
        return "$filterInfo, tag:$tagInfo, trace:$papaTraceId, 回传：$owNum"
    }

    /**
     * The button's background is taken from the selection service's current state, not from
     * curIsSelected.
     */
    private fun refreshSelectWrapper(channelModel: IChannelModel) {
        if (selectLogic?.isSelected(channelModel).isTrue()) {
            SkinHelper.setViewBackgroundRes(selectBtn, Biz724DrawableRes.icon724_filter_selected)
        } else {
            SkinHelper.setViewBackgroundRes(selectBtn, Biz724DrawableRes.icon724_filter_unselected)
        }
    }

    @VisibleForTesting
    fun onSelectWrapperClick(channelModel: IChannelModel) {
        // A channel with no cached item for key 53 counts as idle. A non-idle item means another
        // request is running, so the tap is ignored.
        val isIdle = getCacheItemOrNull(channelModel, 53)?.isIdle() ?: true
        // other request on going
        if (!isIdle) return

        val isSelected = selectLogic?.isSelected(channelModel).isTrue()
        // Flips the selection and asks for a list refresh over RxBus. curIsSelected is left
        // unchanged, so the next setDate sees the difference and rebinds.
        selectLogic?.setSelected(channelModel, !isSelected)
        RxBus.getDefault().post(
            ListRefreshRequest(
                channelModel.getChannelKey(),
                channelModel.channelPageKey,
                9,
                1
            )
        )
        refreshSelectWrapper(channelModel)
    }

    /**
     * Subscriptions and the listener registration are paired with onDetachedFromWindow. A
     * Tag724Holder event hides the red dot. IndexHolder events refresh the debug line for the last
     * bound channel, in debug mode only.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        redDotSubscription.subscribe(Tag724Holder::class.java) {
            if (filterRedDot?.visibility != View.GONE) filterRedDot?.visibility = View.GONE
        }
        filterLogic?.addListener(this)
        debugInfoRefreshHelper.subscribe(IndexHolder::class.java) {
            if (AppUtil.isDebugMode()) {
                curChannelModel?.let { setDebugInfo(it) }
            }
        }
    }

    /**
     * Undoes each registration made in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        redDotSubscription.clearSubscription()
        filterLogic?.removeListener(this)
        debugInfoRefreshHelper.clearSubscription()
    }

    /**
     * Dismisses both the filter guide tip and the audio guide bubble.
     */
    fun hideBubbles() {
        hideFilterGuideTip()
        hideAudioGuideTip()
    }

    override fun onTriggerChannelRefresh() {
        // Does nothing until setDate has bound a channel.
        postChannelEvent(curChannelModel ?: return)
    }

    /**
     * Refreshes only the filter label and colors, without a full rebind, and only when the count
     * actually changed.
     */
    override fun onFilterCountRefresh() {
        val filterCount = filterLogic?.getChannelTagCount(curChannelModel) ?: 0
        if (filterCount != curFilterCount) {
            curFilterCount = filterCount
            setFilterText()
        }
    }
}
