/*
 * Binds a live-room entrance pendant to one short-video item and keeps its content and position in
 * sync. setData and updateItem store the item and channel, and showInScreen uses them to bind the
 * pendant and add its view to the overlay list, the anchor list and the bottom behavior
 * controller. Those lists and the controller must be injected through the setters before
 * showInScreen, or the view is not added to them. onEvent relays position-change events into a new
 * layout of the pendant. Most other callbacks only forward to ShortVideoItemView's default bodies,
 * while dismissInScreen hides the pendant.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.extension.addIfAbsent
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.log.LogDelegate
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ShortVideoContainerContract
import com.tencent.news.kkvideo.shortvideo.behavior.ShortVideoBottomController
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoLifecycle
import com.tencent.news.kkvideo.view.LiveEntrancePendantHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.ui.liveentrance.LiveEntrancePicker
import com.tencent.news.utils.view.ViewUtils
import java.util.ArrayList
import org.json.JSONObject

/**
 * 新短视频需要接入直播间并实现的功能，包含下列基本功能：
 * 1. 数据设置
 * 2. 数据更新
 * 3. 页面行为
 * 4. 事件处理
 * 5. 消息分发
 *
 * @property pendantHost 直播间入口悬浮窗主体
 */
class ShortVideoLiveEntrancePresenter(holder: LiveEntrancePendantHolder) : ShortVideoItemView,
    ShortVideoLifecycle {
    val pendantHost: LiveEntrancePendantHolder
    /**
     * The caller owns both lists; they stay null until the setters run, and attachPendantToViews
     * adds to them directly.
     */
    private var overlayViews: ArrayList<View?>? = null
    private var anchorViews: ArrayList<View?>? = null
    private var behaviorListener: ShortVideoBottomController? = null
    private var item: Item? = null
    private var channel: String? = null
    private var eventDispatcher: EventDispatcher2<*>? = null

    init {
        pendantHost = holder
        // Enabled once at construction; nothing in this class disables it again.
        pendantHost.enable()
    }

    override fun attachContainerContract(container: ShortVideoContainerContract?) {
        // The super<ShortVideoItemView> qualifier selects that interface's default body, as the
        // forwarding overrides below also do.
        super<ShortVideoItemView>.attachContainerContract(container)
    }

    override fun attachToPager() {
        super<ShortVideoItemView>.attachToPager()
    }

    override fun attachVideoContainer() {
        super<ShortVideoItemView>.attachVideoContainer()
    }

    override fun detachToPager() {
        super<ShortVideoItemView>.detachToPager()
    }

    override fun dismissInScreen(error: Boolean) {
        // The error flag is ignored; the pendant is hidden in every case.
        pendantHost.hide()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super<ShortVideoItemView>.onActivityKeyDown(keyCode, event)
    }

    override fun onAndroidNActivityLeave() {
        super<ShortVideoItemView>.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        return super<ShortVideoItemView>.onBack()
    }

    override fun onCardDraw() {
        super<ShortVideoItemView>.onCardDraw()
    }

    override fun onEvent(event: HandyEvent<*>) {
        super<ShortVideoItemView>.onEvent(event)

        // 由于悬浮窗位置会发生改变, 这些事件一旦发生就需要更新悬浮窗位置
        if (event.identifier == "event_id_video_position_change" + item?.id ||
            event.identifier == "event_id_cover_position_change"
        ) {
            // readIntFromEvent returns null for missing or non-Int data, so such events lay out
            // with 0.
            val marginTop = readIntFromEvent(event, "data_id_margin_top") ?: 0
            val videoHeight = readIntFromEvent(event, "data_id_video_height") ?: 0
            // Without a pendant view the event is ignored.
            pendantHost.pendantView?.let { layoutPendantView(it, marginTop, videoHeight) }
        }
    }

    override fun onHideByTabChange() {
        super<ShortVideoItemView>.onHideByTabChange()
    }

    override fun onPause() {
        super<ShortVideoItemView>.onPause()
    }

    override fun onPullLeft(offset: Float) {
        super<ShortVideoItemView>.onPullLeft(offset)
    }

    override fun onResume() {
        super<ShortVideoItemView>.onResume()
    }

    override fun onStop() {
        super<ShortVideoItemView>.onStop()
    }

    override fun onVideoComplete(completed: Boolean) {
        super<ShortVideoItemView>.onVideoComplete(completed)
    }

    override fun onVideoPause() {
        super<ShortVideoItemView>.onVideoPause()
    }

    override fun onVideoPrepared() {
        super<ShortVideoItemView>.onVideoPrepared()
    }

    override fun onVideoStart() {
        super<ShortVideoItemView>.onVideoStart()
    }

    override fun onVideoStartRender() {
        super<ShortVideoItemView>.onVideoStartRender()
    }

    override fun onVideoStop(what: Int, extra: Int, errorMsg: String?) {
        super<ShortVideoItemView>.onVideoStop(what, extra, errorMsg)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super<ShortVideoItemView>.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super<ShortVideoItemView>.performSingleTap()
    }

    override fun release() {
        super<ShortVideoItemView>.release()
    }

    override fun setData(item: Item, limitShortVideoInfo: Int, channel: String) {
        super<ShortVideoItemView>.setData(
            item,
            limitShortVideoInfo,
            channel
        )
        // Kept for showInScreen and refreshPendantInfo, which both read these fields.
        this.item = item
        this.channel = channel
    }

    override fun setEventDispatcher(ed: EventDispatcher2<*>) {
        super<ShortVideoItemView>.setEventDispatcher(ed)
        eventDispatcher = ed
    }

    override fun setPageOperatorHandler(container: VideoPageHost?) {
        super<ShortVideoItemView>.setPageOperatorHandler(container)
    }

    override fun showInScreen() {
        // Both item and channel must have come from setData; otherwise showing does nothing at
        // all.
        if (item == null) {
            return
        }
        if (channel == null) {
            return
        }
        // Content is bound before the view joins the lists, so observers never see it unbound.
        refreshPendantInfo()
        attachPendantToViews()
    }

    override fun updateItem(updatedItem: Item) {
        super<ShortVideoItemView>.updateItem(updatedItem)
        // The channel stays as last set by setData; only the pendant content is refreshed, not its
        // placement.
        item = updatedItem
        refreshPendantInfo()
    }

    override fun updatePosition(position: Int) {
        super<ShortVideoItemView>.updatePosition(position)
    }

    override fun onCpError(
        hasError: Boolean,
        item: Item,
        host: String?,
        selectTab: Int,
        curTab: Int,
        isPreload: Boolean,
        retryClick: View.OnClickListener?,
        switchClick: View.OnClickListener?,
        hideClick: View.OnClickListener?,
        reportClick: View.OnClickListener?
    ) {
        // Forwards with this presenter as the view that receives the error handling.
        dispatchCpError(
            this,
            hasError,
            item,
            host,
            selectTab,
            curTab,
            isPreload,
            retryClick,
            switchClick,
            hideClick,
            reportClick
        )
    }

    /**
     * 将直播间悬浮窗加入各视图列表及行为控制器中
     */
    fun attachPendantToViews() {
        val pendantView = pendantHost.pendantView

        // addIfAbsent keeps repeated showInScreen calls from adding the view twice to either list.
        // A null list is skipped silently, and the controller receives a one-element list.
        pendantView?.let {
            overlayViews?.addIfAbsent(it)
            anchorViews?.addIfAbsent(it)
            behaviorListener?.addViews(listOf(it))
        }
    }

    /**
     * 更新直播间悬浮窗位置
     *
     * @param pendantView 直播间悬浮窗
     * @param marginTop 悬浮窗顶部间距
     * @param videoHeight 视频高度
     */
    fun layoutPendantView(
        pendantView: View,
        marginTop: Int,
        videoHeight: Int
    ) {
        // Only RelativeLayout parameters can carry the rules below; any other parameter type
        // returns without change.
        val params = pendantView.layoutParams as? RelativeLayout.LayoutParams ?: return

        // addRule replaces an earlier rule with the same verb, so repeated calls leave the same
        // two rules: above the anchor id, aligned to the parent's left edge.
        params.addRule(RelativeLayout.ABOVE, ShortVideoIds.pendantAnchor)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

        // Reassigning the parameters makes the view request a new layout with the rules.
        pendantView.layoutParams = params

        ViewUtils.setMaxHeightRes(pendantView, 0)
    }

    /**
     * 从事件携带的 JSONObject 中读取整型数据，读取失败时返回 null
     */
    private fun readIntFromEvent(event: HandyEvent<*>, key: String): Int? {
        // Each failure returns null with a warning: data that is not a JSONObject, an absent key
        // (opt gives null), or a value of another type, such as 12.5 or "12".
        val json = event.data as? JSONObject
        if (json == null) {
            LogDelegate.warn("Note: cannot convert data to JSONObject from handy event $event")
            return null
        }
        val value = json.opt(key)
        if (value == null) {
            LogDelegate.warn("Note: get null data from JSONObject from handy event $event")
            return null
        }
        if (value !is Int) {
            LogDelegate.warn("Note: wrong type data get from JSONObject from handy event $event")
            return null
        }
        // The type check above already passed, so this catch only guards the repeated cast.
        return try {
            json.opt(key) as Int
        } catch (e: ClassCastException) {
            LogDelegate.warn("Note: this should not happen, event: $event")
            null
        }
    }

    /**
     * 设置悬浮窗需要加入的视图列表
     */
    fun setOverlayViews(overlayViews: ArrayList<View?>?) {
        // The reference is stored, not copied, so the caller's list gains the pendant view later.
        this.overlayViews = overlayViews
    }

    /**
     * 设置悬浮窗需要加入的另一组视图列表
     */
    fun setAnchorViews(anchorViews: ArrayList<View?>?) {
        this.anchorViews = anchorViews
    }

    /**
     * 用当前数据刷新直播间悬浮窗内容
     */
    fun refreshPendantInfo() {
        // May run before setData through the public method or updateItem; then the item is null
        // and a null channel is bound as an empty string.
        pendantHost.bind(
            LiveEntrancePicker.pickLiveInfo(item?.relateLiveEntranceInfos),
            channel ?: "",
            item
        )
    }

    /**
     * 设置接收悬浮窗视图的行为控制器
     */
    fun setBehaviorListener(behaviorListener: ShortVideoBottomController?) {
        // A null controller means the pendant is only added to the view lists.
        this.behaviorListener = behaviorListener
    }
}
