/*
 * Builds the cast-mode overlay from one inflated layout and wraps its parts: a status view at the
 * top, a retry area at the bottom, an exit area, and a progress bar with a play button added into
 * its own container. attachTo places the overlay in a parent. updateState then turns each player
 * event into a status and a progress-bar visibility. bindController hands one CastController to
 * every part, so retry, exit, seek and play taps all reach it.
 */
package com.tencent.news.video.cast.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.isActive
import com.tencent.news.cast.api.isError
import com.tencent.news.cast.api.isFinished
import com.tencent.news.cast.api.getPlaying
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.utils.view.scaleView
import com.tencent.news.video.VideoLayouts
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoTags

class CastControllerView(context: Context, layoutId: Int = VideoLayouts.layout_player_controller) : CastControllerBinder {

    private lateinit var rootView: View
    lateinit var topController: CastStatusView
        private set
    private lateinit var bottomView: View
    private lateinit var bottomController: CastRetryBinder
    private lateinit var middleView: View
    private lateinit var exitController: CastQuitController
    /**
     * init stores one CastProgressController in all three of these fields, so progress, play state
     * and binding reach the same object through different types.
     */
    private val progressController: CastProgressController?
    private val progressListener: CastProgressListener?
    private val playStateListener: CastVisibilityListener?
    private var keepVisible = false

    val view: View
        get() = rootView

    init {
        // Because the root is clickable, it takes touches on its empty areas instead of letting
        // them reach views beneath; the tag identifies the overlay.
        rootView = layoutId.inflateView(context).apply {
            isClickable = true
            tag = VideoTags.castControllerTag
        }
        topController = CastStatusView(rootView)
        bottomView = findChildView(VideoResIds.layoutBottom, rootView)
        bottomController = CastRetryBinder(bottomView)
        middleView = findChildView(VideoResIds.layoutExit, rootView)
        exitController = CastQuitController(middleView)
        val progress = CastProgressController(context)
        progressController = progress
        progressListener = progress
        playStateListener = progress
        findChildView<FrameLayout>(VideoResIds.layout_cast_progress, rootView).addView(progress.rootView)
        findChildView<View>(VideoResIds.gradient_top, rootView).scaleView()
    }

    fun attachTo(group: ViewGroup) {
        // Returns early if the overlay is already in this group, since adding a view that already
        // has a parent throws. The parent is then forced visible.
        if (rootView.parent == group) return
        rootView.hideView()
        group.addView(rootView, MATCH_PARENT, MATCH_PARENT)
        if (group.visibility != View.VISIBLE) {
            group.visibility = View.VISIBLE
        }
    }

    fun detach() {
        rootView.hideView()
    }

    /**
     * Reports true for any parent, not only the group passed to attachTo.
     */
    fun isAttached(): Boolean = rootView.parent != null

    /**
     * Setting INVISIBLE rather than GONE keeps the progress bar's space in the layout; the two
     * hide methods differ only in the status they show.
     */
    fun hidePlayControls() {
        topController.showConnecting()
        progressController?.rootView?.let { controllerView ->
            if (controllerView.visibility != View.INVISIBLE) controllerView.visibility = View.INVISIBLE
        }
    }

    fun hideCastControls() {
        topController.showConnectFailed()
        progressController?.rootView?.let { controllerView ->
            if (controllerView.visibility != View.INVISIBLE) controllerView.visibility = View.INVISIBLE
        }
    }

    fun updateState(event: PlayerEvent?, info: VideoInfo2?) {
        // The play button shows its playing state only when the event equals getPlaying().
        playStateListener?.setControlsVisible(event == getPlaying())

        // These checks are separate ifs, so if an event matched more than one, the later check's
        // status and visibility would be what remains.
        if (event.isActive()) {
            topController.showPlaying()
            // While keepVisible is true, an active event updates the status but leaves a hidden
            // progress bar hidden.
            if (!keepVisible) {
                progressController?.rootView?.let { controllerView ->
                    if (controllerView.visibility != View.VISIBLE) controllerView.visibility = View.VISIBLE
                }
            }
        }
        if (event.isFinished()) {
            topController.showExited()
            progressController?.rootView?.let { controllerView ->
                if (controllerView.visibility != View.INVISIBLE) controllerView.visibility = View.INVISIBLE
            }
        }
        if (event.isError()) {
            topController.showDisconnected()
            progressController?.rootView?.let { controllerView ->
                if (controllerView.visibility != View.INVISIBLE) controllerView.visibility = View.INVISIBLE
            }
        }
        // Progress updates whenever info is non-null, whatever the event, with offset as the
        // position.
        info?.let { videoInfo ->
            progressListener?.updateProgress(videoInfo.offset, videoInfo.duration)
        }
    }

    fun setKeepVisible(visible: Boolean) {
        keepVisible = visible
    }

    override fun bindController(controller: CastController) {
        topController.bindController(controller)
        bottomController.bindController(controller)
        exitController.bindController(controller)
        if (progressController != null) {
            progressController.bindController(controller)
        } else {
            progressListener?.bindController(controller)
            playStateListener?.bindController(controller)
        }
    }
}
