/*
 * Hosts one lazily created TNVideoView inside a Hippy frame layout and exposes the container to
 * the video-tab player through the inner VideoCommInfo adapter returned by getFakeComm. A player
 * asks the adapter for the video view, which creates the TNVideoView on first use, starts it gone,
 * and re-adds it whenever it has no parent. Playback callbacks report "play", "pause", "stop" and
 * "finish" to Hippy through HippyVideoUtils. When the V2 flag is on, attaching to a window records
 * the nearest HippyFragmentContainerView ancestor, and clear() removes the video view so the next
 * request attaches it again.
 */
package com.tencent.news.hippy.ui.view.video

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import com.tencent.mtt.hippy.views.list.HippyRecycler
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.hippy.ui.HippyFragmentContainerView
import com.tencent.news.hippy.ui.utils.HippyVideoUtils
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView

open class BaseQNVideoContainer(context: Context) : QNHippyFrameLayout(context), VideoPlayable, HippyRecycler {

    companion object {
        const val TAG = "QNVideoContainer"
    }

    /**
     * removeTnVideoView does not null this field, so after clear() the next getVideoView call
     * reuses this instance and re-adds it.
     */
    private var tnVideoView: TNVideoView? = null
    var videoItem: Item? = null
    var videoPos: Int = 0

    open var fragmentContainer: HippyFragmentContainerView? = null

    /**
     * Lazy, so every getFakeComm call returns the same adapter, which reads this container's
     * fields because it is an inner class.
     */
    private val fakeCommInfo: VideoCommInfo by lazy {
        VideoCommInfo()
    }

    /**
     * Creation happens once, but attachment is checked on every call, so a view removed by clear()
     * is put back; either way it starts gone until a player shows it.
     */
    private fun initTnVideoView() {
        if (tnVideoView == null) {
            tnVideoView = TNVideoView(context).apply {
                ViewUtils.setVisibleOrGone(this, false)
            }
        }
        // Also true for a freshly created view, so the first call both creates and adds it.
        if (tnVideoView?.parent == null) {
            addView(tnVideoView)
            ViewUtils.setVisibleOrGone(tnVideoView, false)
        }
    }

    /**
     * Returns null until VideoCommInfo.getVideoView has run once; unlike that method, it never
     * creates the view.
     */
    fun attainVideoView(): TNVideoView? {
        return tnVideoView
    }

    override fun clear() {
        // 将videoView去除
        removeTnVideoView()
    }

    fun getFakeComm(): VideoCommInfo {
        return fakeCommInfo
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (HippyVideoUtils.enableHippyVideoV2) {
            // 向上查找最近的HippyFragmentContainerView
            var viewParent: ViewParent? = parent
            // Climbs until a HippyFragmentContainerView or the root. With no match viewParent ends
            // null, and the safe cast stores null over any earlier value. With the flag off the
            // field is left unchanged.
            while (viewParent != null && viewParent !is HippyFragmentContainerView) {
                viewParent = viewParent.parent
            }
            fragmentContainer = viewParent as? HippyFragmentContainerView
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only portrait asks for a new layout; a landscape change requests nothing here.
        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时通知父view刷新高度
            requestLayout()
        }
    }

    override fun onCpError(
        isManual: Boolean,
        item: Item,
        message: String?,
        code: Int,
        subCode: Int,
        showBackIcon: Boolean,
        retryListener: View.OnClickListener?,
        fullScreenListener: View.OnClickListener?,
        backScreenListener: View.OnClickListener?,
        backClickListener: View.OnClickListener?
    ) {
        dispatchCpError(
            this,
            isManual,
            item,
            message,
            code,
            subCode,
            showBackIcon,
            retryListener,
            fullScreenListener,
            backScreenListener,
            backClickListener
        )
    }

    /**
     * Ignored, so Hippy hears only the lifecycle callbacks below.
     */
    override fun onStatusChanged(newStatus: Int) {}

    override fun onVideoComplete(isLooping: Boolean) {
        VideoTabPlaybackUtils.setMuted(this, isLooping)
        HippyVideoUtils.sendPlayStatusChange(this, "finish")
    }

    override fun onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this)
        HippyVideoUtils.sendPlayStatusChange(this, "pause")
    }

    override fun onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this)
    }

    override fun onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this)
    }

    override fun onVideoStart() {
        HippyVideoUtils.sendPlayStatusChange(this, "play")
    }

    override fun onVideoStop(type: Int, code: Int, message: String?) {
        HippyVideoUtils.sendPlayStatusChange(this, "stop")
    }

    /**
     * This base container never starts playback on request and always reports false; overriding
     * members stay open to subclasses.
     */
    override fun playVideo(isAutoPlay: Boolean): Boolean {
        return false
    }

    override fun resetProps() { }

    open fun setOnPlayVideoListener(listener: VideoPlayCallback?) {}

    /**
     * Open so subclasses can add their own teardown; the field itself is kept.
     */
    open fun removeTnVideoView() {
        ViewUtils.removeViewSafely(tnVideoView)
    }

    inner class VideoCommInfo : VideoTabPlayer {
        override fun getItem(): Item? {
            return videoItem
        }

        /**
         * Both margins are window coordinates from getGlobalVisibleRect, not offsets within the
         * parent: a visible span from y 200 to 800 gives top 200 and bottom 800.
         */
        override fun getRelativeBottomMargin(): Int {
            Rect().run {
                this@BaseQNVideoContainer.getGlobalVisibleRect(this)
                return bottom
            }
        }

        override fun getRelativeTopMargin(): Int {
            Rect().run {
                this@BaseQNVideoContainer.getGlobalVisibleRect(this)
                return top
            }
        }

        /**
         * The only path that creates the video view.
         */
        override fun getVideoView(): TNVideoView? {
            initTnVideoView()
            return tnVideoView
        }

        /**
         * No extra info is offered for any name.
         */
        override fun getExtraInfo(name: String): Any? {
            return null
        }

        override val isOneShotAd: Boolean
            get() = VideoTabPlayerUtils.isFullscreen(this)

        override fun isVideoFinishedLayoutShowing(): Boolean {
            return VideoTabPlayerUtils.isPaused(this)
        }

        override fun setEnablePlayBtn(enable: Boolean) {

        }

        override fun videoHeight(): Int {
            return VideoTabPlayerUtils.getPlayPosition(this)
        }

    }
}
