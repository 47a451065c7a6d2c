package com.tencent.news.video.fullscreen

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.viewpager.widget.ViewPager
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.VideoPlayInfo
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.video.R
import com.tencent.news.video.playlist.PlaylistItemCallback
import com.tencent.news.widget.verticalviewpager.VerticalViewPager
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Drives a full-screen vertical pager that is inflated from a ViewStub the first time it is shown.
 * show installs the adapter and page listener, subscribes to the playlist's scroll requests and
 * refresh results, and keeps those subscriptions in a bag that hide and the next show cancel. When
 * a page is selected, the controller finds that page's view by its tag and hands it to the
 * VideoPlayer given through setPlayerController. Without a player, selection does nothing.
 * Selection also checks whether to ask the playlist for more items.
 */
class VideoFullScreenController(private val stub: ViewStub) : FullScreenContract {
    /**
     * Runs before the next draw, once the pager has laid out the requested page. It re-selects
     * only if the page listener has not already moved currentPosition to this position.
     */
    class ScrollToPositionRunnable(private val view: View, private val controller: VideoFullScreenController, private val position: Int) : Runnable {
        override fun run() {
            if (controller.getCurrentPosition() != position) {
                controller.handlePageSelected(position)
            }
        }
    }

    /**
     * Holds subscriptions so they can all be cancelled at once; the list is emptied after
     * cancelling so nothing is unsubscribed twice.
     */
    class SubscriptionBag {
        private val subscriptions = arrayListOf<Subscription>()
        fun addSubscription(subscription: Subscription) {
            subscriptions.add(subscription)
        }

        fun unsubscribeAll() {
            subscriptions.forEach { it.unsubscribe() }
            subscriptions.clear()
        }
    }

    private var container: ViewGroup? = null
    private var channelId: String = "news_news_top"
    /**
     * -1 means no page is selected; hide resets it to this value.
     */
    private var currentPosition: Int = -1
    private var pageGuide: FullScreenPageGuide? = null
    private val adapter = FullScreenPagerAdapter()
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            handlePageSelected(position)
        }
    }
    private val state = ViewHolderPool()
    private val subscriptionBag = SubscriptionBag()
    private var playlist: PlaylistItemCallback? = null

    private var initialPosition: Int? = R.layout.full_screen_page_guide
    private var viewPager: VerticalViewPager? = null
    private var playerController: VideoPlayer? = null

    /**
     * Detaching the adapter and listener before emptying the playlist keeps page-selected
     * callbacks from firing for the cleared pages.
     */
    override fun hide() {
        container?.let {
            if (it.visibility != View.GONE) it.visibility = View.GONE
        }
        viewPager?.adapter = null
        viewPager?.removeOnPageChangeListener(pageListener)
        adapter.setPlaylist(null)
        playlist = null
        subscriptionBag.unsubscribeAll()
        currentPosition = -1
        pageGuide?.hideTip()
    }

    override fun onProgress(progress: Long, duration: Long, type: Int) {
        pageGuide?.onProgress(progress, duration, type)
    }

    override fun playNextPage() {
        // From page 3 this smoothly scrolls to page 4; with no selection, -1 + 1 targets page 0.
        viewPager?.setCurrentItem(currentPosition + 1, true)
    }

    override fun show(playlist: PlaylistItemCallback?, channelId: String?, referChannel: String?) {
        // A null channel falls back to the default channel.
        this.channelId = channelId ?: "news_news_top"
        this.playlist = playlist
        ensureInflated()
        container?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        viewPager?.adapter = FullScreenPagerAdapter2(adapter, state, this.channelId, referChannel)
        viewPager?.addOnPageChangeListener(pageListener)
        adapter.setPlaylist(playlist)
        // Old subscriptions are cancelled before new ones are added, so a previous playlist can no
        // longer scroll or refresh this pager.
        subscriptionBag.unsubscribeAll()
        playlist?.let {
            it.scrollObservable
                    ?.subscribe { scrollToPosition(it) }
                    ?.run { subscriptionBag.addSubscription(this) }
        }
        // Refresh results are moved to the main thread because the adapter notifies views; errors
        // go to an empty handler and are ignored.
        playlist?.refresh()
                 ?.observeOn(AndroidSchedulers.mainThread())
                 ?.subscribe({
                     // 列表加载成功之后，更新界面
                     onItemsLoaded(it)
                 }, {})
                 ?.run { subscriptionBag.addSubscription(this) }
        pageGuide?.hideTip()
    }

    // 列表加载成功，更新界面
    private fun onItemsLoaded(items: List<Item>) {
        // Re-reads the adapter's stored playlist and notifies the whole list.
        adapter.refresh()
    }

    private fun scrollToPosition(position: Int) {
        // The jump is made without animation, and the target page view may not exist yet. The
        // pre-draw runnable selects the page again once layout has happened.
        viewPager?.setCurrentItem(position, false)
        viewPager?.run { OneShotPreDrawListener.add(this, ScrollToPositionRunnable(this, this@VideoFullScreenController, position)) }
    }

    private fun handlePageSelected(position: Int) {
        focusPager(position)
    }

    private fun focusPager(position: Int) {
        // Returns without selecting if no view with this position's tag is attached, for example a
        // page beyond the offscreen limit.
        val pager = viewPager?.findViewWithTag<View>(adapter.getPagerTag(position)) as? VideoFullScreenPager
                ?: return
        selectPager(pager, position)
    }

    private fun ensureInflated() {
        // A non-null container means the stub has already been inflated, so inflation happens only
        // once.
        if (container != null) return
        stub.layoutResource = R.layout.video_full_screen_container
        val view = stub.inflate()
        container = view as? ViewGroup ?: return
        viewPager = container?.findViewById(com.tencent.news.res.R.id.gd)
        viewPager?.let { pager ->
            pager.offscreenPageLimit = 1
            // The page guide is only created when the pager view is found.
            pageGuide = container?.findViewById<FrameLayout>(R.id.full_screen_page_guide_container)?.let { FullScreenPageGuide(it, pager, initialPosition) }
        }
    }

    // 与远端配置的阈值比较，判断是否需要预加载更多
    private fun isNearEnd(position: Int): Boolean {
        val playlist = playlist as? VideoDataProvider
        // When the playlist is not a VideoDataProvider, the distance is measured from 0. The check
        // passes only on exact equality: currentIndex 10, position 7 and threshold 3 give true,
        // while position 6 gives false.
        val dist = (playlist?.currentIndex ?: 0) - position
        return dist == RemoteValueConfig.getVideoFullscreenNextPageThreshold()
    }

    private fun getCurrentPosition() = currentPosition

    private fun selectPager(pager: VideoFullScreenPager, position: Int) {
        // With no player set, currentPosition stays unchanged and no preload check runs.
        val player = playerController ?: return
        currentPosition = position
        val viewPage = pager
        // If the player already holds this item, it is re-pointed at the page and resumed.
        // Otherwise, new play info, including the item's known duration, is bound and playback
        // restarts.
        if (player.currentItem == viewPage.item) {
            player.setCommunicator(viewPage)
            player.applyItemConfig(viewPage)
            player.startPlay(false)
        } else {
            player.bindPlayer(VideoPlayInfo(viewPage, viewPage.item,
                position, channelId, false, false,
                player.getDurationByItem(viewPage.item).toInt(), ""))
            player.stopPlayVideo()
            player.startPlay(false)
            (playlist as? VideoDataProvider)?.removeItemAt(position)
        }
        // The preload check runs after either branch.
        preloadMore(position)
    }

    fun setPlayerController(player: VideoPlayer?) {
        this.playerController = player
    }

    private fun preloadMore(position: Int) {
        if (!isNearEnd(position)) return
        (playlist as? VideoDataProvider)?.loadMore()
                ?.onErrorResumeNext(Observable.empty())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe()
    }
}
