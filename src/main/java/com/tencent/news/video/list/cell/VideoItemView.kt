/*
 * Acts as the list view holder for one video item: it binds an Item to a player view, a right-side
 * action bar and, for the first position only, a detail header, then routes player callbacks
 * outward. Each child of itemLayout that implements VideoCellPresenter receives the init, bind,
 * operator, lifecycle, progress, write-back and recycle events through dispatchToChildren.
 * bindData stores the item, position and report tags, and later play requests, header updates and
 * callbacks all read them. Playback goes through performPlayVideo, which needs itemLogic to be a
 * VideoListCell; until setItemLogic supplies one, play requests return without playing or
 * reporting.
 */
package com.tencent.news.video.list.cell

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.Refreshable
import com.tencent.news.kkvideo.detail.utils.VideoLikeListener
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.ListVideoItem
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.R
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.componentsexp.model.WidgetListBarData
import com.tencent.news.video.utils.ShownVideoCache
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.collections.emptyMap
import kotlin.collections.emptySet

/**
 * Many of the overrides near the end only forward to the inherited implementation, but they keep a
 * single concrete body for members that several of these interfaces declare.
 */
class VideoItemView(view: View)
    : BaseNewsViewHolder<VideoListItemData>(view),
    VideoPlayCell,
    PlayProgressListener,
    Refreshable,
    AlbumTitleProvider,
    VideoLikeListener,
    ListVideoItem,
    CommentCheckable {

    /**
     * This is the root view passed to the constructor; the cover behavior binds it alongside the
     * player, and it is the element reported on a tagged click.
     */
    private val containerView: View
    /**
     * The bridge is shared by the action bar holder and every presenter child.
     */
    protected val videoBridge: VideoCellWrapper

    /**
     * dataItem and dataPosition change only in bindData; position 0 counts as the top of the list
     * for the header and ShownVideoCache.
     */
    private var dataItem: Item? = null
    private var dataPosition = 0

    private var listBarHolder: VideoComponentListBarHolder? = null
    /**
     * These are the holder tags from the last bind; performPlayVideo reports a click only when its
     * from value is one of them.
     */
    private var reportSources: Set<String> = emptySet()

    protected lateinit var itemLayout: LinearLayout
    protected lateinit var listBarContainer: ViewGroup
    protected lateinit var playerView: VideoComponentPlayer
    protected lateinit var titleView: TextView
    protected lateinit var detailHeaderStub: ViewStub

    /**
     * The header stays null until the item is first bound at position 0 with a VideoListCell
     * logic.
     */
    private var detailHeader: VideoDetailHeader? = null

    init {
        containerView = view
        // The lambda passes the cast rather than its result, so the wrapper sees whatever
        // itemLogic holds each time it calls it, not the value at construction.
        videoBridge = VideoCellWrapper(this) { itemLogic as? VideoListCell }

        // The holder is stored on the view under tag_adapter so code that only has the view can
        // get back to this holder.
        itemView.setTag(R.id.tag_adapter, this)
        itemLayout = view.findViewById(R.id.fill_container)
        listBarContainer = view.findViewById(R.id.right_side_list_bar_container)
        // Bar data comes from a tag on the container; the safe cast leaves it null when the tag is
        // missing or has another type.
        listBarHolder = VideoComponentListBarHolder(
            ActionBarParams(getContext3(), videoBridge),
            listBarContainer.getTag(R.id.tag_list_bar_data) as? WidgetListBarData,
            listBarContainer
        ).also {
            it.setBarView(itemView)
            videoBridge.setActionBarHolder(it)
        }
        playerView = view.findViewById(R.id.player_view)
        // A tap on the player starts non-fullscreen playback tagged "video", while a tap elsewhere
        // on the item starts fullscreen playback with the default from value.
        playerView.setOnClickListener { handlePlayerClick(this, it) }
        titleView = view.findViewById(R.id.title_text)
        detailHeaderStub = view.findViewById(R.id.detail_header_stub)

        view.setOnClickListener { handleItemClick(this, it) }

        // This runs last because dispatchToChildren reads itemLayout and the children need the
        // fully built bridge.
        dispatchOnInit()
    }

    override fun albumTitle(): String {
        return ListItemUtils.getDisplayTitle(dataItem)
    }

    override fun checkShowComment() {
        pauseActionBarVideo(listBarHolder)
    }

    override fun destroyItemView() {
        dispatchOnDestroyItemView()
    }

    override fun getDataItem(): Item? {
        return dataItem
    }

    override fun getDataPosition(): Int {
        return dataPosition
    }

    /**
     * Example: with style value 1, hide_title is false and show_fake_back is true; with 0,
     * hide_title is true and show_fake_back is false. Unknown keys return null, and so does
     * cover_fit_center when there is no VideoListCell or behavior.
     */
    override fun getExtraInfo(key: String?): Any? {
        if ("hide_title" == key) {
            return ClientExpHelper.getVideoDetailFirstCellNewStyle() != 1
        }
        if ("show_fake_back" == key) {
            return ClientExpHelper.getVideoDetailFirstCellNewStyle() > 0
        }
        if ("cover_fit_center" == key) {
            val coverBehavior = (itemLogic as? VideoListCell)?.getCellPlayBehavior()
            return coverBehavior?.isFitCenter
        }
        return null
    }

    override fun getItem(): Item? {
        return dataItem
    }

    override fun getPlayContainerView(): View {
        return playerView
    }

    override fun getRelativeBottomMargin(): Int {
        return getRelativeTopMargin() + playerView.height
    }

    override fun getRelativeTopMargin(): Int {
        // The tops of the three nested views are added, so with itemView.top 300, itemLayout.top
        // 20 and playerView.top 10 the result is 330; a player height of 200 makes the bottom 530.
        return itemView.top + itemLayout.top + playerView.top
    }

    override fun getSubPlayList(): SubPlayList? {
        return super<VideoPlayCell>.getSubPlayList()
    }

    override fun getVideoView(): TNVideoView {
        return playerView.videoView
    }

    override fun getView(): View {
        return itemView
    }

    override fun isList(): Boolean {
        // The result is true only when the logic is a VideoListCell whose isPlayable is false;
        // with no such logic it is false.
        return (itemLogic as? VideoListCell)?.isPlayable()?.not() ?: false
    }

    override fun layoutBaseContent() {
        val adapter = itemLogic as? VideoListCell
        val coverBehavior = adapter?.getCellPlayBehavior()
        // Player binding is left to the cover behavior, so nothing is laid out without a
        // VideoListCell.
        coverBehavior?.bindPlayer(dataItem, dataPosition, playerView, containerView)
    }

    override fun onDestroy() {
        super<VideoPlayCell>.onDestroy()
    }

    override fun onProgress(position: Long, duration: Long, bufferPercent: Int) {
        // Children get the raw values, but the bridge gets a fraction only when duration is
        // positive and position is not negative, which avoids dividing by zero. For example, 30000
        // out of 120000 sends 0.25.
        dispatchToChildren { it.videoProgress()?.onProgress(position, duration, bufferPercent) }
        if (position >= 0 && duration > 0) {
            videoBridge.dispatchProgress(position.toFloat() / duration)
        }
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        dispatchOnReceiveWriteBackEvent(event)
    }

    override fun onVideoComplete(hasRecommend: Boolean) {
        super.onVideoComplete(hasRecommend)
        dispatchOnVideoLifeCycle { it.onVideoComplete(hasRecommend) }
    }

    override fun onVideoLike(curr: Boolean): Boolean {
        var handled = false
        // The call returns true only when an item is bound, a play list exists and handleAdClick
        // reports it handled; the callback clears the bridge cache only when share guide data has
        // triggerWhenZan equal to 1.
        dataItem?.let { item ->
            val handler = (itemLogic as? VideoListCell)?.getVideoPlayList()
            handled = handler?.handleAdClick(item, dataKey, dataPosition) {
                    ShareGuideExpHolder.getChangeIconShareGuideData()?.takeIf {
                        it.triggerWhenZan == 1
                    }?.let { videoBridge.clearCache() }
                } ?: false
        }
        return handled
    }

    override fun onVideoPause() {
        super.onVideoPause()
        dispatchOnVideoLifeCycle { it.onVideoPause() }
    }

    override fun onVideoStart() {
        super.onVideoStart()
        dispatchOnVideoLifeCycle { it.onVideoStart() }
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
        dispatchOnVideoLifeCycle { it.onVideoStartRender() }
    }

    override fun onVideoStop(errWhat: Int, errCode: Int, errMsg: String?) {
        super.onVideoStop(errWhat, errCode, errMsg)
        dispatchOnVideoLifeCycle { it.onVideoStop(errWhat, errCode, errMsg) }

        // Children hear about the stop before the bridge does.
        videoBridge.dispatchStop()
    }

    override fun playVideo(from: Boolean): Boolean {
        // The Boolean is passed as isAutoPlay, and the result is true whatever the player decides.
        performPlayVideo(from)
        return true
    }

    override fun startPlay(invokeByUser: Boolean) {
        // Because continuePlay is true, canPlay ends up true whether or not the user started it.
        performPlayVideo(isAutoPlay = !invokeByUser, continuePlay = true)
    }

    override fun onBindContent(pendingHolder: ListItemHolder) {
        // The unchecked cast throws if the holder is not a VideoListItemData.
        bindData(pendingHolder as VideoListItemData)
    }

    override fun setItemLogic(logic: CanInterceptListener?) {
        super.setItemLogic(logic)
        // Only VideoListCell logic is forwarded to the children; other logic types reach only the
        // superclass.
        if (logic is VideoListCell) {
            dispatchOnBindOperatorHandler(logic)
        }
    }

    private fun dispatchOnBindData(item: Item?, dataHolder: VideoListItemData?) {
        dispatchToChildren {
            // A null holder gives the children position 0.
            it.setData(item, dataKey, dataHolder?.getPosition() ?: 0)
            it.setDataHolder(dataHolder)
        }
    }

    protected fun dispatchOnBindOperatorHandler(operatorHandler: VideoListCell) {
        dispatchToChildren { it.bindOperator(operatorHandler) }
    }

    private fun dispatchOnDestroyItemView() {
        dispatchToChildren { it.onDestroy() }
    }

    private fun dispatchOnInit() {
        dispatchToChildren {
            it.setBridge(videoBridge)
            // The function reference lets children start playback through this cell using its
            // defaults.
            it.performPlayVideo(::performPlayVideo)
        }
    }

    private fun dispatchOnReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        dispatchToChildren { it.onReceiveWriteBackEvent(event) }
    }

    private fun dispatchOnVideoLifeCycle(onEvent: (VideoPlayerListener) -> Unit) {
        dispatchToChildren {
            // Children without a lifecycle observer are skipped.
            val listener = it.videoLifeObserver() ?: return@dispatchToChildren
            onEvent(listener)
        }
    }

    protected fun dispatchOnViewRecycled() {
        dispatchToChildren { it.onRecycle() }
    }

    /**
     * Only direct children of itemLayout are visited, in index order; presenters nested deeper get
     * no events.
     */
    private fun dispatchToChildren(callback: (VideoCellPresenter) -> Unit) {
        (0 until itemLayout.childCount).forEach { idx ->
            (itemLayout.getChildAt(idx) as? VideoCellPresenter)?.let { callback(it) }
        }
    }

    fun bindData(holder: VideoListItemData?) {
        val newItem = holder?.getItem()
        val listView = itemLogic as? ChannelListView
        // Identity comparison means the presenter is told only when a different instance, or a
        // change to or from null, is bound.
        if (dataItem !== newItem) {
            listView?.presenter?.onItemReplaced(newItem, dataItem)
        }

        dataItem = newItem
        dataPosition = holder?.getPosition() ?: 0
        reportSources = holder?.tags ?: emptySet()
        // Children get the new data before the bar, player and header are updated.
        dispatchOnBindData(dataItem, holder)

        listBarHolder?.bindItem(dataItem, dataKey, dataPosition)
        playerView.setData(dataItem, dataPosition, dataKey)
        updateDetailHeader(isExpanded = holder?.expanded.isTrue(), isAutoPlay = holder?.autoPlay.isTrue())

        // This runs after playerView.setData so the cover behavior works on the new item.
        layoutBaseContent()

        // Only the top item's id is recorded as shown.
        if (dataPosition == 0) {
            dataItem?.id?.let { ShownVideoCache.addId(it) }
        }
    }

    fun performPlayVideo(
        isAutoPlay: Boolean,
        isFullScreen: Boolean = false,
        continuePlay: Boolean = false,
        playStyle: Int = 0,
        from: String = ""
    ) {
        // Without a VideoListCell the method returns here, so neither playback nor the click
        // report happens.
        val adapter = itemLogic as? VideoListCell ?: return
        val playController = adapter.getVideoPlayer()
        if (playController != null) {
            // Only an autoplay request without continuePlay gets canPlay false; user taps and
            // continued play get true.
            val canPlay = !isAutoPlay || continuePlay
            val params = Bundle().apply {
                putInt("style", playStyle)
                // The title is read from the displayed TextView, not from the item.
                putString("title", titleView.text.toString())
                putString("from", from)
            }
            playController.startPlay(this, isAutoPlay, false, params, isFullScreen, canPlay)
            // Any video in the action bar is paused once the main player has been asked to start.
            pauseActionBarVideo(listBarHolder)
        }

        if (reportSources.contains(from)) {
            ElementReporter.reportClick(containerView, emptyMap())
        }
    }

    private fun updateDetailHeader(isExpanded: Boolean, isAutoPlay: Boolean) {
        // For positions other than 0, an already inflated header is hidden and no header is
        // inflated.
        val isItemOnTop = dataPosition == 0
        if (isItemOnTop.not()) {
            detailHeader?.let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            return
        }

        val adapter = itemLogic as? VideoListCell ?: return
        if (detailHeader == null) {
            // The stub is inflated only while the header is null; after that the same instance is
            // reused.
            detailHeader = detailHeaderStub.inflate() as? VideoDetailHeader
        }
        detailHeader?.let {
            it.handler = adapter
            it.setData(dataItem, isExpanded, isAutoPlay)
            // Visibility is written only when it differs, which avoids redundant layout requests.
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
    }

    override fun videoProgressListener(): PlayProgressListener {
        // Returning this routes the player's progress into onProgress above.
        return this
    }

    override val isOneShotAd: Boolean
        get() {
            return super.isOneShotAd
        }

    override fun isVideoFinishedLayoutShowing(): Boolean {
        return super.isVideoFinishedLayoutShowing()
    }

    override fun onCpError(
        isFullscreen: Boolean,
        item: Item,
        vid: String?,
        errorCode: Int,
        errorNum: Int,
        isAutoPlay: Boolean,
        refreshClickListener: View.OnClickListener?,
        paySuccessListener: View.OnClickListener?,
        pullVideoListener: View.OnClickListener?,
        retryListener: View.OnClickListener?,
    ) {
        super.onCpError(
            isFullscreen,
            item,
            vid,
            errorCode,
            errorNum,
            isAutoPlay,
            refreshClickListener,
            paySuccessListener,
            pullVideoListener,
            retryListener
        )
    }

    override fun refresh() {
        // A refresh is passed to the children as a recycle event.
        dispatchOnViewRecycled()
    }

    /**
     * Only the two-argument overload forwards to the superclass; this one does nothing.
     */
    override fun onPlayTime(playTime: Long) {}

    override fun onPlayTime(
        playTime: Long,
        totalTime: Long,
    ) {
        super.onPlayTime(playTime, totalTime)
    }

    override fun onStatusChanged(status: Int) {
        super.onStatusChanged(status)
    }

    override fun onVideoPrepared() {
        super.onVideoPrepared()
    }

    override fun setEnablePlayBtn(isShowing: Boolean) {
        super.setEnablePlayBtn(isShowing)
    }

    override fun syncCommentNum(count: Int) {
    }

    override fun videoHeight(): Int {
        return super.videoHeight()
    }

    companion object {
        @JvmStatic
        private fun handlePlayerClick(adapter: VideoItemView, view: View?) {
            // The collector calls bracket the play request, so click collection sees the view
            // before and after playback is requested.
            EventCollector.getInstance().onViewClickedBefore(view)
            adapter.performPlayVideo(isAutoPlay = false, isFullScreen = false, from = "video")
            EventCollector.getInstance().onViewClicked(view)
        }

        @JvmStatic
        private fun handleItemClick(adapter: VideoItemView, view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            adapter.performPlayVideo(isAutoPlay = false, isFullScreen = true)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
