/*
 * Drives the video detail page. On construction it registers itself as the VideoDetailContract
 * service and as a list listener. When a view is supplied it builds a VideoDetailPlayer. On page
 * start it wires up a PlaylistController that plays the host item as a one-entry list. Playlist
 * callbacks then update currentItem, the comment title and the completion view, while a
 * ListWriteBackEvent subscription keeps the title in sync until the view is destroyed. Call
 * setView before any method that reads view, and call onPageStart after setView so the controller
 * receives a non-null player.
 */
package com.tencent.news.videodetail

import android.view.ViewStub
import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.isTrue
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.SnapshotPolicy
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.video.VideoLikeHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utilshelper.SubscriptionHelper
import java.util.LinkedList

open class VideoDetailPresenter(private val host: VideoDetailArgs) :
    VideoDetailContract,
    SnapshotProvider,
    PageLifecycleListener,
    PlaylistListener<Item> {

    /**
     * Set by setView; any method that reads it throws if called before then.
     */
    private lateinit var view: VideoDetailView

    private var player: VideoDetailPlayer? = null
    private val videoOperator = VideoLikeHelper()

    /**
     * Starts as host.item; needShowPublishDialog compares it with host.item to detect a switched
     * item.
     */
    private var currentItem = host.item
    private var tab: String = "video_detail_video_tab"
    private var playlistController: PlaylistController? = null
    private val subscriptionHelper = SubscriptionHelper()

    init {
        registerListeners()
    }

    override fun getPlayer(): VideoDetailPlayer? = player

    override fun getSnapshot() {
        player?.attachBehaviorCore?.captureVideoFrame()
    }

    override fun canGetSnapshot(): Boolean = SnapshotPolicy.isSnapshotAllowed(this)

    override fun getSnapShowMethod(): SnapshotProvider = this

    /**
     * Returns true only for the unchanged host item with zero comments on the comment tab. For
     * example, the host item with 0 comments on video_detail_comment_tab gives true, while 3
     * comments gives false.
     */
    override fun needShowPublishDialog(): Boolean {
        // 数据没变化，认为单纯是切换tab
        if (currentItem != host.item) {
            return false
        }

        // 有评论, 不需要弹出发表框
        if (SuperButtonOperator.getCommentCount(currentItem) > 0) {
            return false
        }

        return tab == "video_detail_comment_tab"
    }

    /**
     * A ready player claims the press first; otherwise the data source's config service decides,
     * and false leaves the press to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (player?.isReady().isTrue) {
            return true
        }
        val backPressHandler = host.dataSource.getConfigService()
        if (backPressHandler?.onBackPressed().isTrue) {
            return true
        }

        return false
    }

    /**
     * Like action handed to the player. It likes the data source's current item, not currentItem,
     * and returns false when there is no item or its channel is closed. If a ThumbUpInterceptor is
     * registered, that service decides and performs the like through the lambda; if the lookup or
     * its result is null, it likes directly and returns true.
     */
    private fun invokeLike(): Boolean {
        val dataSource = host.dataSource

        val currentItem = dataSource.getCurrentItem() ?: return false

        if (ListItemUtils.isVideoChannelClosed(currentItem)) {
            return false
        }

        with(videoOperator) {
            bind(currentItem, host.pageKey, "cell")
            return Services.get(ThumbUpInterceptor::class.java)?.thumbUp(host.context) {
                videoOperator.likeAndReport(host.context)
            } ?: run {
                likeAndReport(host.context)
                true
            }
        }
    }

    override fun onHide() {
        super<PageLifecycleListener>.onHide()
    }

    override fun onPageCreateView() {
        super<PageLifecycleListener>.onPageCreateView()
    }

    override fun onPageDestroyView() {
        // Drops the ListWriteBackEvent subscription made in onPageStart.
        subscriptionHelper.clearSubscription()
    }

    override fun onShow() {
        super<PageLifecycleListener>.onShow()
    }

    /**
     * Before onPageStart the controller is null, so only the field changes.
     */
    override fun setItem(item: Item) {
        this.currentItem = item
        playlistController?.resetAndPlay(item)
    }

    override fun getItem(): Item {
        return currentItem
    }

    /**
     * Reached through onItemChanged from the playlist; it refreshes the comment title and hides
     * the completion view for the new item.
     */
    open fun updateItem(adapterPosition: Int, item: Item, isOnBind: Boolean) {
        this.currentItem = item
        updateCommentTitle(item)
        view.hideCompleteView()
    }

    override fun getViewStub(): ViewStub {
        return view.getCompleteViewStub()
    }

    /**
     * Reads view, so it runs from setView; invokeLike becomes the player's like action.
     */
    open fun initPlayer() {
        player = VideoDetailPlayer(host.context, view.getVideoView(), ::invokeLike, host.listConfig).apply {
            this.shareHolder = host.dataSource.getShareService()
        }
    }

    /**
     * The autoplay lambda reads the view's video id each time it is invoked, not when it is
     * created. The tab is stored, and set as the view's id, only after the first play request.
     */
    open fun onPageStart(tab: String) {
        view.run {
            // playlist
            playlistController = PlaylistController(player, host.pageKey) {
                ClientExpHelper.isVideoDetailRedesignAutoPlay() && "video_detail_comment_tab" != getVideoId()
            }
            host.listConfig.addListener(playlistController)
            playlistController?.setTipsView(getPlayerCallback())
            bindPlaylist(this@VideoDetailPresenter)
            refreshPlayList()

            this@VideoDetailPresenter.tab = tab
            setVideoId(tab)

            // Refreshes the title only when the event changed the current item's comment data.
            subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { ev ->
                if (ListItemUtils.applyCommentEvent(ev, currentItem)) {
                    updateCommentTitle(currentItem)
                }
            }
        }
    }

    override fun onPageCreate() {
    }

    override fun onPageDestroy() {
        super<PageLifecycleListener>.onPageDestroy()
    }

    /**
     * Always rebuilds the list from host.item, never from currentItem, and starts index 0.
     */
    fun refreshPlayList() {
        view.run {
            val items = LinkedList<Item>()
            items.add(host.item)
            setPlayList(items)
            playlistController?.playIndex(0, false)
        }
    }

    fun registerListeners() {
        host.dataSource.registerService(VideoDetailContract::class.java, this)

        host.listConfig.addListener(this)
    }

    @VisibleForTesting
    fun setPlayList(list: List<Item>, item: Item? = null) {
        // Without an item only the list is replaced; with one, that item is also selected.
        if (item == null) {
            playlistController?.setItems(list)
        } else {
            playlistController?.setItemsAndSelect(list, item)
        }
    }

    /**
     * For example, action text "12" gives "评论 12", while empty text leaves just "评论".
     */
    fun updateCommentTitle(item: Item) {
        val actionText = SuperButtonOperator.getActionText(item, "").let {
            if (it.isEmpty()) "" else " $it"
        }
        view.setVideoUrl("评论$actionText")
    }

    fun setView(view: VideoDetailView) {
        this.view = view
        initPlayer()
    }

    override fun onItemChanged(adapterPosition: Int, item: Item, isOnBind: Boolean) {
        this.updateItem(adapterPosition, item, isOnBind)
    }

    /**
     * When the playlist ends, it stops playback locally and rebinds the view to currentItem.
     */
    override fun onFinished() {
        super<PlaylistListener>.onFinished()
        player?.attachBehaviorCore?.stopVideoLocally()
        view.bindItem(currentItem)
    }

    /**
     * Does nothing until onPageStart creates the controller.
     */
    fun bindPlaylist(playlistListener: PlaylistListener<Item>) {
        playlistController?.asPlaylist()?.addListener(playlistListener)
    }
}
