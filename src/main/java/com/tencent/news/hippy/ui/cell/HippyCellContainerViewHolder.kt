/*
 * Puts a Hippy-rendered cell inside a native list row by binding the row's container to a wormhole
 * and keeping it fed with list data. bindCell waits while the engine is not ready and records a
 * pending bind, which a later write-back event replays. Otherwise the first bind after a reset
 * creates a new wormhole, and later binds update the cell view already in the row with new data.
 * The created flag is shared by bindCell and destroyWormhole and picks between these two paths.
 * List show and hide are forwarded to HippyCellDispatcher and turn the channel-refresh
 * subscription on and off, and the video interfaces are delegated to QNCellVideoHost.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mtt.hippy.views.wormhole.HippyWormholeManager
import com.tencent.news.CommonResIds
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig
import com.tencent.news.hippy.list.putWormholeId
import com.tencent.news.hippy.report.HippyCellReporter
import com.tencent.news.hippy.report.QNHippyCellErrorInfo
import com.tencent.news.hippy.report.QNHippyCellPreload
import com.tencent.news.hippy.report.QNHippyCellReportParmasType
import com.tencent.news.hippy.ui.HippyDebugText
import com.tencent.news.hippy.ui.cell.biz.QNCellVideoHost
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.Recyclable
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.ui.mainchannel.event.ChannelListRefreshEvent
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.TNVideoView
import java.util.concurrent.atomic.AtomicBoolean

class HippyCellContainerViewHolder(context: Context) : BaseNewsViewHolder<NewsListItem>(HippyCellHelper.newCellContainer(context)),
    Recyclable, VideoPlayable, VideoTabPlayer {
    /**
     * Chooses between creating and updating: compareAndSet in bindCell lets only the first bind
     * after a reset create, and destroyWormhole sets it back to false.
     */
    private val created: AtomicBoolean = AtomicBoolean(false)
    var wormholeId: String? = null
    private var debugTextView: View? = null
    /**
     * Null and false both mean nothing is pending, because only isTrue() is checked.
     */
    private var pendingBind: Boolean? = null
    /**
     * Passes a function reference rather than a value, so the proxy reads whatever data the holder
     * is bound to at the time of each video call.
     */
    private val videoProxy by lazy { QNCellVideoHost(itemView, ::getCurrentData) }
    /**
     * A single instance is reused for every bind; updateCell removes it before adding it, so it is
     * never added twice and always ends up on top of the cell.
     */
    private val loadingView by lazy {
        FrameLayout(context).also {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            SkinHelper.setViewBackgroundRes(it, AttrRes2.attrGroup13)

            TextView(context).also { tv ->
                tv.text = "加载中"
                tv.gravity = Gravity.CENTER
                SkinHelper.setTextColorRes(tv, AttrRes2.attrGroup4Sub9)
                it.addView(tv)
            }
        }
    }
    private val listRefreshSubscription: SubscriptionHelper by lazy {
        SubscriptionHelper()
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // registerChannelRefresh checks isSubscribed first, so repeated attach and show calls keep
        // a single subscription.
        registerChannelRefresh()
    }

    override fun onListHide(listView: RecyclerView?, channelId: String?) {
        super.onListHide(listView, channelId)
        HippyCellHelper.notifyCellStatusChanged(wormholeId, "onListHide")
        HippyCellDispatcher.dispatchBind(HippyCellHelper.findQNCellView(itemView))
        unregisterChannelRefresh()
    }

    override fun onListShow(listView: RecyclerView?, channelId: String?) {
        super.onListShow(listView, channelId)
        HippyCellHelper.notifyCellStatusChanged(wormholeId, "onListShow")
        HippyCellDispatcher.dispatchRecycle(HippyCellHelper.findQNCellView(itemView))
        registerChannelRefresh()
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        when (event?.code) {
            // For write-back code 49, a bind that was skipped while the engine was not ready is
            // replayed against the current data; the flag is cleared first, so it replays only
            // once.
            49 -> {
                if (pendingBind.isTrue()) {
                    pendingBind = false
                    bindCell(currentData)
                }
            }
        }
    }

    private fun registerChannelRefresh() {
        if (listRefreshSubscription.isSubscribed()) return
        listRefreshSubscription.subscribe(ChannelListRefreshEvent::class.java, ::onChannelListRefresh)
    }

    private fun unregisterChannelRefresh() = listRefreshSubscription.clearSubscription()

    private fun reportCellState(type: QNHippyCellReportParmasType, item: Item) {
        // Nothing is reported until a wormhole id exists.
        val qnCellViewId = wormholeId ?: return
        // The extras, including the preload type, are collected before the state type itself.
        HippyCellReporter.run {
            collectReport(
                qnCellViewId, QNHippyCellReportParmasType.EXTRAS,
                mapOf(
                    "picShowType" to item.picShowType,
                    "preloadType" to getPreloadType(type, isLoaded()),
                    "wormholeId" to qnCellViewId
                )
            )
            collectReport(qnCellViewId, type)
        }
    }

    /**
     * A non-empty value is produced only for the create and update states when isLoaded() is true;
     * for example, START_UPDATE_CELL with a loaded cell gives QNHippyCellPreload.UPDATE.type, and
     * every other case gives an empty string.
     */
    private fun getPreloadType(type: QNHippyCellReportParmasType, hasPreload: Boolean): String {
        return when (type) {
            QNHippyCellReportParmasType.START_CREATE_CELL ->
                if (hasPreload) QNHippyCellPreload.CREATE.type else ""
            QNHippyCellReportParmasType.START_UPDATE_CELL ->
                if (hasPreload) QNHippyCellPreload.UPDATE.type else ""
            else -> ""
        }
    }

    private fun onChannelListRefresh(event: ChannelListRefreshEvent) {
        val channel = event.mChannel
        val targetViewId = currentData?.title
        // Only refresh events whose channel is non-empty and equal to the bound item's title reach
        // the cell.
        if (channel.isNullOrEmpty() || channel != targetViewId) return
        val cellContainer = HippyCellHelper.findQNCellView(itemView)
        val wormholeId = cellContainer?.wormholeId
        HippyCellHelper.notifyListRefresh(wormholeId, event)
    }


    /**
     * These tags let updateCell detect later whether the same article (by UUID) or the same item
     * id is being bound again.
     */
    private fun saveCellTags(viewGroup: ViewGroup, item: Item) {
        viewGroup.setTag(CommonResIds.resId049, item.articleUUID)
        viewGroup.setTag(CommonResIds.resId048, item.id)
    }

    private fun updateCell(view: ViewGroup, item: Item) {
        val qnCellView = HippyCellHelper.findQNCellView(view)
        // If the row no longer holds a cell view, the wormhole is torn down and a reuse error is
        // reported; created is reset, so the next bind creates the cell again.
        if (qnCellView == null) {
            destroyWormhole()
            HippyCellReporter.reportCellLoadError(item.picShowType, QNHippyCellErrorInfo.REUSE_ERROR)
            return
        }
        // The UUID check applies when it is enabled globally or when the picShowType appears in
        // the comma-separated forced list; for example, with the list "5,7" an item of type 7 is
        // checked, and the update is skipped if its UUID matches the tag.
        if (HippyRemoteConfig.isIdentifyHippyCellWithUuidEnabled() ||
            StringUtil.equalsAnyInSplit(
                item.picShowType.toString(),
                HippyRemoteConfig.getForceIdentifyHippyCellUuid(), ","
            )
        ) {
            val articleUUID = item.articleUUID
            val viewUUID = view.getTag(CommonResIds.resId049)
            if (articleUUID == viewUUID) return
        }
        // The loading overlay appears only when the config allows it for this type and the row
        // last showed a different item id.
        if (HippyCellHelper.shouldShowLoadingOnReuse(item.picShowType) &&
            view.getTag(CommonResIds.resId048) != item.id
        ) {
            view.removeView(loadingView)
            view.addView(loadingView)
            reportWormholeAction("loading", currentData, qnCellView.wormholeId)
        }
        saveCellTags(view, item)
        // The id is taken from the cell view found in the row, not from a newly generated one.
        this.wormholeId = qnCellView.wormholeId
        reportCellState(QNHippyCellReportParmasType.START_UPDATE_CELL, item)
        HippyCellHelper.notifyDataUpdated(currentData, qnCellView.wormholeId)
        reportWormholeAction("update", currentData, qnCellView.wormholeId)

    }

    fun bindCell(item: NewsListItem?) {
        // Binding needs a ViewGroup row and a non-null inner Item; otherwise it does nothing.
        if (itemView !is ViewGroup) return
        item?.item ?: return
        if (!HippyCellEngine2.isEngineReady()) {
            pendingBind = true
            return
        }
        // The row height is fixed before the cell is created or updated, so the row has a size
        // while Hippy renders.
        adjustItemHeight(item)
        if (created.compareAndSet(false, true)) {
            createCell(itemView as ViewGroup, item.item!!)
        } else {
            updateCell(itemView as ViewGroup, item.item!!)
        }

        // In debug mode, an overlay is added after 500 ms.
        if (AppUtil.isDebugMode()) {
            itemView.postDelayed({ updateDebugTextLater(item) }, 500L)
        }
    }

    /**
     * A holder that the recycled pool cannot keep is dropped, so its wormhole is destroyed.
     */
    override fun onRecycled() {
        destroyWormhole()
    }

    fun destroyWormhole() {
        // The flag is reset before the lookup, so even when no cell view is found, the next bind
        // creates a fresh one.
        created.set(false)
        val container = HippyCellHelper.findQNCellView(itemView) ?: return
        HippyWormholeManager.getInstance().onNativeWormholeDestroy(container.wormholeId)
        HippyCellHelper.notifyDataDeleted(container.wormholeId)
        reportWormholeAction("delete", currentData, container.wormholeId)
    }

    private fun adjustItemHeight(item: NewsListItem) {
        // An existing positive height is kept; a missing or non-positive item height is skipped;
        // otherwise the value is converted with floatToPx, so a height of 120 is set as
        // 120.floatToPx() pixels.
        if (ViewUtils.getHeightValue(itemView) > 0) return
        val height = item.item?.height.toIntOrZero()
        if (height <= 0) return
        ViewUtils.setHeightValueLp(itemView, height.floatToPx())
    }

    private fun updateDebugTextLater(item: NewsListItem) {
        // The delayed post can run after the row has left the window, so the overlay is added only
        // while it is attached.
        if (!itemView.isAttachedToWindow) return
        // The debug view is built once and reused on later binds.
        if (debugTextView == null) {
            debugTextView = HippyDebugText(context, TAG, item.item?.picShowType.toString())
        }
        ViewUtils.addViewSafely(itemView as? ViewGroup, debugTextView)
    }

    /**
     * Clicks on the row are not handled here.
     */
    override fun allowClick(): Boolean{
        return  false
    }

    override fun onBindContent(data: ListItemHolder) {
        this.bindCell(data as NewsListItem?)
    }

    private fun createCell(viewGroup: ViewGroup, item: Item) {
        // This clears every earlier child of the row, including the loading overlay and the debug
        // text, before the wormhole binds into it.
        viewGroup.removeAllViews()
        // The id is generated before reporting so that reportCellState has an id to report under.
        wormholeId = HippyWormholeManager.getInstance().generateWormholeId()
        reportCellState(QNHippyCellReportParmasType.START_CREATE_CELL, item)
        val params = HippyCellHelper.buildHippyMap(currentData)
        // The wormhole id goes into the params so the Hippy side can match this native container.
        params.putWormholeId(wormholeId)
        HippyWormholeManager.getInstance().onNativeBindItemView(wormholeId, viewGroup, params)
        saveCellTags(viewGroup, item)
        reportWormholeAction("create", currentData, wormholeId)
        LogFacade.warnMessage(TAG, "createCell $wormholeId picShowType ${item.picShowType}")
    }

    private fun reportWormholeAction(action: String, item: NewsListItem?, wormholeId: String?) {
        // No-op.
    }

    /**
     * The video members hand every call to the lazily created proxy.
     */
    override fun getItem(): Item? = videoProxy.item

    override fun getExtraInfo(videoId: String?): Any? = videoProxy.getExtraInfo(videoId)

    override fun getRelativeTopMargin() = videoProxy.relativeTopMargin

    override fun getRelativeBottomMargin() = videoProxy.relativeBottomMargin

    override fun getVideoView(): TNVideoView? = videoProxy.videoView

    override fun playVideo(switchStream: Boolean) = videoProxy.playVideo(switchStream)

    companion object {
        private const val TAG = "hippy_cell"
    }
}
