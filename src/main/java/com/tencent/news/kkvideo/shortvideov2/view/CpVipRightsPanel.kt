/*
 * Shows CP member rights for one short-video card by lazily inflating a ViewStub into a
 * VideoCpVipRightsView and passing item data, listeners and layout positions to it. Float-panel
 * visibility, video top, video height and container height are kept in a static cache keyed first
 * by the context's hash code, then by item id. Cached values are applied again when the panel is
 * shown later. Handy events update these values as they arrive. Call release to clear the current
 * context's cached entries and stop the RxBus subscription.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewStub
import android.view.ViewTreeObserver
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.column.event.ColumnEventStub
import com.tencent.news.handy.dispatcher.EventDispatcher2 as HandyEventDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.getDataJsonObject
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.videotab.VideoCpVipRightsView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.rx.RxBus
import com.tencent.news.video.VideoResIds
import org.json.JSONObject
import rx.Subscription

/**
 * 管理短视频页中 CP 会员权益视图的展示，并按页面缓存浮层与视频位置信息
 */
class CpVipRightsPanel(stub: ViewStub) : ShortVideoItemView {

    private val viewStub: ViewStub = stub
    private var item: Item? = null
    /**
     * Created in init and ended only in release, so a panel that is dropped without release keeps
     * its RxBus subscriber.
     */
    private val subscription: Subscription
    private var eventDispatcher: HandyEventDispatcher<*>? = null
    private var cpVipRightsView: VideoCpVipRightsView? = null
    /**
     * Lazy view suppliers that are handed to the rights view each time showPanel runs.
     */
    private var exclusiveViews: ArrayList<(() -> @JvmSuppressWildcards View)>? = null

    override fun attachContainerContract(handler: VideoPageHost?) {
        super.attachContainerContract(handler)
    }

    override fun setPageOperatorHandler(handler: PageOperatorHandler?) {
        super.setPageOperatorHandler(handler)
    }

    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun attachToPager() {
        super.attachToPager()
    }

    override fun detachToPager() {
        super.detachToPager()
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super.performSingleTap()
    }

    override fun onBack(): Boolean {
        return super.onBack()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onActivityKeyDown(keyCode, event)
    }

    override fun onPullLeft(x: Float) {
        super.onPullLeft(x)
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun release() {
        // Removes the whole map for this context, so cached positions for every item on this page
        // are dropped, not just this card's.
        panelInfoCache.remove(viewStub.context.hashCode())
        subscription.unsubscribe()
    }

    override fun setEventDispatcher(dispatcher: HandyEventDispatcher<*>) {
        eventDispatcher = dispatcher
    }

    override fun setData(item: Item, position: Int, extra: String) {
        this.item = item
    }

    override fun updateItem(item: Item) {
        this.item = item
    }

    override fun dismissInScreen(inScreen: Boolean) {
        // Only the leaving-screen case hides and cancels the view; dismissInScreen(true) does
        // nothing.
        if (!inScreen) {
            cpVipRightsView?.hide()
            cpVipRightsView?.cancel()
        }
    }

    override fun onEvent(event: HandyEvent<*>) {
        when (event.identifier) {
            "event_id_sub_panel_visible" -> {
                // Data that is not a JSONObject becomes null, and updatePanelFromJson then returns
                // without doing anything.
                updatePanelFromJson(event.data as? JSONObject)
            }
            "event_id_video_position_change${item?.id}" -> {
                handlePositionChange(event)
            }
            "ON_PAY_SHOW" -> {
                // When the pay UI appears, the rights view is cancelled but stays inflated, so a
                // later showPanel can reuse it.
                cancelPanel()
            }
            else -> {
                super.onEvent(event)
            }
        }
    }

    override fun onVideoComplete(isNext: Boolean) {
        super.onVideoComplete(isNext)
    }

    override fun onVideoPause() {
        super.onVideoPause()
    }

    override fun onVideoPrepared() {
        super.onVideoPrepared()
    }

    override fun onVideoStart() {
        super.onVideoStart()
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
    }
    override fun onVideoStop(previous: Int, cur: Int, reason: String?) {
        super.onVideoStop(previous, cur, reason)
    }

    init {
        // Any ColumnEventStub posted on the default bus cancels the rights view, if it has been
        // inflated.
        subscription = RxBus.getDefault().toObservable(ColumnEventStub::class.java)
            .subscribe {
                cpVipRightsView?.cancel()
            }
        // The layout must be set before showPanel inflates the stub, because inflate reads the
        // layout resource at that moment.
        viewStub.setLayoutResource(VideoResIds.cpVipRightsLayout)
    }

    fun showPanel(item: Item, title: String?, iconRes: Int, globalTop: Int, isCircular: Boolean, clickCloseListener: OnClickListener?, pageJumpListener: OnClickListener?, clickLoginListener: OnClickListener?, centerClickListener: OnClickListener?) {
        // A stub loses its parent once inflated, so this inflates only on the first show; the cast
        // throws if the layout root is not a VideoCpVipRightsView.
        if (viewStub.parent != null) {
            val inflate = viewStub.inflate()
            cpVipRightsView = inflate as VideoCpVipRightsView
        }
        this@CpVipRightsPanel.item = item
        // Views set through setExclusiveViews after this call reach the rights view only on the
        // next showPanel.
        cpVipRightsView?.exclusiveViews = this@CpVipRightsPanel.exclusiveViews
        val eventDispatcher = eventDispatcher
        if (eventDispatcher != null) {
            cpVipRightsView?.setEventDispatcher(eventDispatcher)
        }
        cpVipRightsView?.setData(item, title, iconRes, globalTop, isCircular, clickCloseListener, pageJumpListener, clickLoginListener, centerClickListener)
        // With no event, this applies the cached top and height again, so a panel shown late
        // matches the last known video position.
        handlePositionChange()
        val panelInfo = getPanelInfo(item.id)
        // Applies a float panel that opened before the rights view existed, using its cached
        // container height.
        if (panelInfo.isFloatPanelShow) {
            cpVipRightsView?.onFloatPanelShow(panelInfo.videoBottom)
        }
        // The listener removes itself, so exposure traversal runs only after the first layout pass
        // following each show.
        cpVipRightsView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ElementReporter.traverseExposure()
                cpVipRightsView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    data class PanelInfo(
        // 浮层是否展示
        var isFloatPanelShow: Boolean = false,
        // 视频顶部间距
        var videoTop: Int = 0,
        // 视频高度
        var videoHeight: Int = 0,
        // 视频容器高度，浮层展示时使用
        var videoBottom: Int = 0
    )

    fun getPanelInfo(itemId: String): PanelInfo {
        /**
         * A new page map is seeded with this item's entry; the following getOrPut then finds that
         * entry instead of adding a second one.
         */
        val infoMap = panelInfoCache.getOrPut(viewStub.context.hashCode()) {
            mutableMapOf(itemId to PanelInfo())
        }
        return infoMap.getOrPut(itemId) {
            PanelInfo()
        }
    }

    fun updatePanelFromJson(dataJson: JSONObject?) {
        if (dataJson == null) return
        // Values that are not Int or Boolean fall back to 0 or false, which hides the float panel.
        val videoContainerHeight = dataJson.opt("data_id_video_container_height") as? Int ?: 0
        val isShow = dataJson.opt("data_id_is_show") as? Boolean ?: false
        // Without an item, state is stored under the empty-string key, and every item-less panel
        // in the same context uses that key.
        val panelInfo = getPanelInfo(item?.id ?: "")
        panelInfo.videoBottom = videoContainerHeight
        panelInfo.isFloatPanelShow = isShow
        if (isShow) {
            cpVipRightsView?.onFloatPanelShow(videoContainerHeight)
        } else {
            cpVipRightsView?.onFloatPanelHide()
        }
    }

    fun cancelPanel() {
        cpVipRightsView?.cancel()
    }

    // 无事件时沿用缓存中的位置信息
    fun handlePositionChange(event: HandyEvent<*>? = null) {
        val panelInfo = getPanelInfo(item?.id ?: "")
        var marginTop = panelInfo.videoTop
        if (event != null) {
            // Each field falls back on its own: an event with margin top 120 and no height sets
            // top to 120 and keeps the cached height.
            marginTop = event.getDataJsonObject<Int>("data_id_margin_top") ?: panelInfo.videoTop
        }
        var videoHeight = panelInfo.videoHeight
        if (event != null) {
            videoHeight = event.getDataJsonObject<Int>("data_id_video_height") ?: panelInfo.videoHeight
        }
        panelInfo.videoTop = marginTop
        panelInfo.videoHeight = videoHeight
        cpVipRightsView?.onVideoPositionChange(marginTop, videoHeight)
    }

    fun setExclusiveViews(views: ArrayList<(() -> @JvmSuppressWildcards View)>?) {
        this.exclusiveViews = views
    }

    override fun onCpError(
        intervene: Boolean,
        item: Item,
        title: String?,
        picResId: Int,
        globalTop: Int,
        isCircular: Boolean,
        clickCloseListener: OnClickListener?,
        pageJumpListener: OnClickListener?,
        loginListener: OnClickListener?,
        centerClickListener: OnClickListener?
    ) {
        // Passes all arguments unchanged to dispatchCpError.
        dispatchCpError(
            intervene,
            item,
            title,
            picResId,
            globalTop,
            isCircular,
            clickCloseListener,
            pageJumpListener,
            loginListener,
            centerClickListener
        )
    }

    companion object {
        /**
         * Static, so cached panel info outlives individual panels, and entries stay until release
         * removes them for their context.
         */
        private val panelInfoCache = HashMap<Int, MutableMap<String, PanelInfo>>()
    }
}
