package com.tencent.news.video.detail.longvideo.services

import android.content.Context
import android.view.View
import com.tencent.news.extension.findContentView
import com.tencent.news.kkvideo.detail.longvideo.PageLifecycleDispatcher
import com.tencent.news.kkvideo.player.PlayerItemUtils
import com.tencent.news.qnplayer.DefaultPlayerViewFactory
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayItem
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.pip.PipParams
import com.tencent.news.video.pip.VideoPendingPipBehavior
import com.tencent.news.video.videointerface.StatusListener

/**
 * LongVideoPagePlayer is the base class for long-video playback in detail pages.
 * It holds the real normal TNVideoView and lazily creates a floating (PiP) view.
 * It also switches the current view by listening to view status changes.
 *
 * @property normalView The real in-page video view.
 * @property currentView The active view (normal or floating).
 * @property listener The dispatcher notified when the page appears or disappears.
 */
abstract class LongVideoPagePlayer(
    context: Context,
    playerType: Int = 1,
    normalView: TNVideoView,
    listener: PageLifecycleDispatcher?
) : SimpleVideoPlayer(context, DefaultPlayerViewFactory(playerType, normalView)),
    StatusListener {

    /** The in-page video view. */
    val normalView: TNVideoView

    /** The dispatcher for page appear/disappear. */
    val listener: PageLifecycleDispatcher?

    /** The floating (PiP) video view, lazily created when entering PIP. */
    private var floatingView: TNVideoView?

    /** The active view: normal view or floating view. */
    open var currentView: TNVideoView = normalView

    /** Lazily created pending-PiP behavior working on the current view. */
    private val pendingPipBehavior by lazy {
        VideoPendingPipBehavior(context, attachBehaviorCore) { currentView }
    }

    init {
        this.normalView = normalView
        this.listener = listener
        this.floatingView = null
        currentView = normalView
        // A 1.777 ratio is roughly 16:9.
        normalView.setAspectRatio(1.777f)
        normalView.setEnableRoundCorner(false)
        listenerBridge.setVideoStatusListener(this)
    }

    /**
     * Switch behavior based on player view status changes.
     */
    override fun onStatusChanged(status: Int) {
        when (status) {
            // normal in-page status
            3001 -> {
                currentView = normalView
                // Hiding the floating view only when it is not already GONE avoids redundant
                // visibility changes. The floating view is kept for reuse rather than detached.
                floatingView?.takeIf { it.getVisibility() != View.GONE }?.setVisibility(View.GONE)
                attachBehaviorCore.setVideoView(normalView)
                // Returning to the in-page view dispatches page-disappear, and entering PiP
                // dispatches page-appear. The dispatcher is notified in the opposite order to the
                // view change.
                listener?.dispatchPageDisappear()
            }

            // picture-in-picture status
            3002 -> {
                // The floating view is created on the first PiP entry and added to the activity
                // content view. If no content view is found it is never attached, yet it still
                // becomes currentView.
                val floating = floatingView ?: TNVideoView(context).also {
                    floatingView = it
                    it.getContext().findContentView()?.addView(it)
                }
                currentView = floating
                if (floating.getVisibility() != View.VISIBLE) {
                    floating.setVisibility(View.VISIBLE)
                }
                attachBehaviorCore.setVideoView(floating)
                listener?.dispatchPageAppear()
            }
        }
    }

    override fun release() {
        // Accessing the lazy property here creates the pending-PiP behavior if it was never used,
        // just to release it.
        pendingPipBehavior?.release()
    }

    override fun onBindItem(playItem: PlayItem<*>) {
        (playItem as? ItemSource)?.let {
            playerViewUi.setCoverUrl(PlayerItemUtils.getCoverUrl(it.item))
        }
        normalView.takeIf { it.getVisibility() != View.VISIBLE }?.setVisibility(View.VISIBLE)
        // Every bind requests pending PiP with the subclass's current data, which can be null
        // before any data source exists.
        pendingPipBehavior.startPip(preparePipData())
    }

    abstract fun preparePipData(): PipParams?
}
