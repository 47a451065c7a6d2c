/*
 * Plays a header video, normal or live, inside a page and keeps it from running at the same time
 * as the page's own video player. The init block wires mute handling, a blur presenter and a
 * PlayerCallback. On the first video start, that callback looks up the page's VideoPlayer and
 * registers a key handler and a progress listener on it; release() removes both. Full-screen
 * status switches playback between the inline view and a lazily created TNVideoView added to the
 * activity content view. Live status arrives through an AutoPlayController passed to bindRoseTask,
 * is cached in roseDetailData and drives updateAndHandleLiveStatus.
 */
package com.tencent.news.tag.biz.thing.controller

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.DimenRes
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.PlayerKeyHandler
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl
import com.tencent.news.kkvideo.playlogic.mute.VideoPageVideoMuteLogic
import com.tencent.news.live.manager.AutoPlayController
import com.tencent.news.live.manager.AutoPlayStatusListener
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.res.R
import com.tencent.news.tag.biz.thing.view.HeaderVideoBottomView
import com.tencent.news.tag.biz.thing.view.RoseLiveVideoHelper
import com.tencent.news.ui.listitem.common.LiveStatusHelper
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoEndCover
import com.tencent.news.video.api.VideoFullScreenFactory
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.videointerface.VideoStateListener
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.news.widget.nb.view.ModuleVideoContainer

open class ThingHeaderVideoContainer @JvmOverloads constructor(
    context: Context,
    val isLive: Boolean = false,
    attrs: AttributeSet? = null,
) : ModuleVideoContainer(
    context,
    attrs
), AutoPlayStatusListener {
    /**
     * Set only by the full-screen status branches of onStatusChanged; it picks the view handed to
     * the blur presenter, whether the end cover hides the inline play button, and which path
     * onRoseLiveFinish takes.
     */
    private var isFullScreen = false
    /**
     * Lazy because it first needs mVideoPlayController when init registers it as a listener. The
     * view lambda is evaluated on each request, so the presenter follows switches between the
     * inline and full-screen views.
     */
    private val videoBlurPresenter by lazy {
        ThingVideoBlurPresenter(mVideoPlayController) {
            if (isFullScreen) fullVideoView else tnVideoView
        }
    }

    // 页面其他视频播放进度回调时，若头部视频正在播放，则停止页面视频
    private val pageVideoProgressListener = PlayProgressListener { _, _, _ ->
        if (isPlaying(mVideoItem)) {
            // The stop is posted to the main thread rather than run inside the progress callback
            // itself.
            AppUtil.postToMainThread {
                pageVideoPageLogic?.stopPlayVideo()
            }
        }
    }
    /**
     * Updated by onScrollPercentChange: alphaPercent 0.99 leaves it false and 1.0 sets it true.
     * onVideoStart reads it to decide whether to stop the page video.
     */
    private var isCollapse = false
    private var liveStatusWidget: LiveStatusHelper? = null
    private var liveEnterRoomWidget: RoseLiveVideoHelper? = null
    private var roseStatusTask: AutoPlayController? = null
    /**
     * Its shouldMute(true) result becomes the container's initial mute decision. Only sound-button
     * clicks write back through applyMute.
     */
    private val muteLogic: VideoMuteControl = VideoPageVideoMuteLogic(context)
    /**
     * Created on the first full-screen entry and then kept; later entries and exits only toggle
     * its visibility.
     */
    private var fullVideoView: TNVideoView? = null
    /**
     * May stay null; every call on it is null-safe, so the container also works without page-level
     * logic.
     */
    open var videoLogic: ThingHeaderVideoLogic? = null

    init {
        configDoNotCountDown()

        val playCondition = ModuleVideoContainer.PlayCondition().build()
        configPlayCondition(playCondition)
        configMuteLogic {
            muteLogic.shouldMute(true)
        }
        mVideoPlayController.getVideoUi()
            .setOnMuteListener(object : VideoStateListener {
                override fun onStateChanged(state: Boolean, isClickSoundBtn: Boolean) {
                    // Only user clicks are persisted, so mute changes made by the player itself do
                    // not overwrite the stored preference.
                    if (isClickSoundBtn) {
                        muteLogic.applyMute(state)
                    }
                }
            })
        mVideoPlayController.getTvkHolder().addListener(videoBlurPresenter)
        setCallback(object : ModuleVideoContainer.PlayerCallback {
            override fun onVideoReset() {
                videoLogic?.onResetState()
            }

            override fun onVideoStart() {
                // The page player is looked up lazily here. Then, if the header is fully collapsed
                // or the page video is playing, the page video is stopped; both branches do the
                // same thing.
                initPageVideoPageLogic()
                videoLogic?.onHeaderCollapsed()
                pageVideoPageLogic?.apply {
                    when {
                        isCollapse -> {
                            stopPlayVideo()
                        }

                        isPlaying() -> {
                            stopPlayVideo()
                        }

                        else -> {}
                    }
                }
                liveStatusWidget?.updateLiveStatus(mVideoItem)
                // A floating window showing an item that could enter picture-in-picture is
                // dismissed once the header starts playing.
                if (VideoPipManager.canEnterPip(mVideoItem)) {
                    VideoPipManager.dismissPip()
                }
            }

            override fun onVideoPrepared() {
                videoBlurPresenter.onVideoPrepared()
            }

            override fun onVideoPause() {
                videoLogic?.onResetState()

                super.onVideoPause()
            }

            override fun onVideoStop(errorType: Int, errorCode: Int, errorInfo: String) {
                videoLogic?.onResetState()
                videoBlurPresenter.onVideoStop(0, 0, "")
            }

            override fun onVideoComplete() {
                // The end cover is set up first, and only then is the blur presenter told about
                // completion.
                doOnVideoComplete()
                videoBlurPresenter.onVideoComplete(false)
            }

            override fun onStatusChanged(status: Int) {
                super.onStatusChanged(status)
                when (status) {
                    // 进入全屏
                    3002 -> {
                        isFullScreen = true
                        hideStatusBar()
                        // Reuses the stored full-screen view, or creates it once and attaches it
                        // to the activity content view.
                        val fullVideoView = this@ThingHeaderVideoContainer.fullVideoView ?: TNVideoView(context).also {
                            this@ThingHeaderVideoContainer.fullVideoView = it
                            context.findContentView()?.addView(it)
                        }
                        if (fullVideoView.visibility != View.VISIBLE) {
                            fullVideoView.visibility = View.VISIBLE
                        }
                        // Playback is moved onto the full-screen view; the exit branch moves it
                        // back to getVideoView().
                        mVideoPlayController.setVideoView(fullVideoView)

                        // 拦截全屏视图上的点击
                        this@ThingHeaderVideoContainer.fullVideoView?.setOnClickListener { }

                        val playController = mVideoPlayController
                        // If the player is stopped at the moment of switching, it is resumed and
                        // restarted only when the view config enables auto-play; otherwise it
                        // stays stopped.
                        if (playController != null && playController.isInStoppedState) {
                            if (playController.viewConfig?.autoPlayEnabled.isTrue()) {
                                playController.onResumeView()
                                playController.start()
                            }
                        }
                    }

                    // 退出全屏
                    3001 -> {
                        isFullScreen = false
                        showStatusBar()
                        if (fullVideoView?.visibility != View.GONE)
                            fullVideoView?.visibility = View.GONE

                        mVideoPlayController.setVideoView(getVideoView())
                    }
                }
            }
        })
    }

    /**
     * Both config builders call this. The follow callback goes to clickShareButton, and the avatar
     * callback reads an Int position from the clicked view's tag and ignores views without a tag.
     */
    private fun addShareClickListener(cfg: VideoViewConfig) {
        cfg.onFollowClick = View.OnClickListener {
            videoLogic?.clickShareButton()
        }
        cfg.onAvatarClick = View.OnClickListener { v: View? ->
            if (v != null && v.tag != null) {
                val position = v.tag as Int
                videoLogic?.doShare(position)
            }
        }
    }

    /**
     * Only the bottom view is notified here; the player is not touched.
     */
    override fun videoStop() {
        mBottomView.onStop()
    }

    private var completeView: VideoEndCover? = null
    /**
     * The end cover is created once through the VideoFullScreenFactory service. If that service
     * returns null, the apply block below is skipped and nothing is shown.
     */
    private fun doOnVideoComplete() {
        videoLogic?.onResetState()
        if (completeView == null) {
            Services.instance()
            completeView =
                Services.get(VideoFullScreenFactory::class.java)?.createBottomBar(rootView.context)
            addView(completeView?.getView())
        }

        completeView?.apply {
            getView().apply {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
            }

            // The replay listener is set again on each completion. It hides the cover and replays
            // the current mVideoItem.
            initReplayClickListener { view: View ->
                getView().apply {
                    if (this.visibility != View.GONE) {
                        this.visibility = View.GONE
                    }
                }
                playVideo(mVideoItem, false)
            }

            setData(mVideoItem, mChannel)

            // Inline only, the cover's play button is hidden with state 3001; in full screen it is
            // left as is.
            if (!isFullScreen) {
                //隐藏播放按钮
                tnMediaPlayer?.getVideoView()?.coverView?.setPlayButtonState(false, 3001)
            }
        }
    }

    private var pageVideoPageLogic: VideoPlayer? = null
    /**
     * The result is kept once it is non-null. If no container is found, the field stays null and
     * the lookup is retried on the next video start. The key handler reports this header's playing
     * state to the page player.
     */
    private fun initPageVideoPageLogic() {
        if (pageVideoPageLogic == null) {
            val con = VideoPlayerContainerFinder.getVideoPlayerContainer(context)
            pageVideoPageLogic = con?.videoPageLogic
            pageVideoPageLogic?.setKeyHandler(object : PlayerKeyHandler {
                override fun isPlaying(): Boolean {
                    return isPlaying(mVideoItem)
                }
            })
            pageVideoPageLogic?.setProgressListener(pageVideoProgressListener)
        }
    }

    override fun release() {
        // The page player's hooks are removed before the base release, and the field is cleared,
        // so a later start looks the player up again.
        pageVideoPageLogic?.removeProgressListener(pageVideoProgressListener)
        pageVideoPageLogic?.setKeyHandler(null)
        pageVideoPageLogic = null
        super.release()
    }

    /**
     * Empty override: cornerId is ignored and no round styling is applied.
     */
    override fun applyRoundStyle(@DimenRes cornerId: Int) {
        // 不应用圆角样式
    }


    /**
     * Requires the context to be an Activity, as does showStatusBar. The force-not-fullscreen flag
     * is cleared before FULLSCREEN is set; showStatusBar applies the reverse.
     */
    private fun hideStatusBar() {
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        (context as Activity).window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private fun showStatusBar() {
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (context as Activity).window.setFlags(
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        )
    }

    override fun attach(moduleItem: Item?, videoItem: Item?): ModuleVideoContainer {
        // The widgets are refreshed with the new videoItem after the base attach. Before initVideo
        // has run, both widgets are still null and are skipped.
        val c = super.attach(moduleItem, videoItem)
        liveStatusWidget?.updateLiveStatus(videoItem)
        liveEnterRoomWidget?.setupRoseLiveClick(videoItem, mChannel)
        return c
    }

    override fun createBottomView(): HeaderVideoBottomView {
        return HeaderVideoBottomView(context = context)
    }

    /**
     * Open so that subclasses can change the top margin of the live status badge.
     */
    open fun getLiveStatusMarginTop(): Int {
        return getDimenPixels(R.dimen.D76)
    }

    override fun getVideoScene(): Int {
        return if (isLive) 3 else 1
    }

    override fun initVideo() {
        // The base setup runs first, because the helpers below use tnVideoView and the play
        // controller's UI. The badge sits at the top-start corner. Tapping the cover's play button
        // replays the current item without auto-play.
        super.initVideo()
        val liveStatusWidget = LiveStatusHelper(context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.leftMargin = getDimenPixels(R.dimen.D138)
        layoutParams.topMargin = getLiveStatusMarginTop()
        addView(liveStatusWidget.getContainer(), layoutParams)
        this.liveStatusWidget = liveStatusWidget
        liveEnterRoomWidget = RoseLiveVideoHelper(this, tnVideoView)
        mVideoPlayController.videoUi?.coverView?.setOnPlayClickListener { view ->
            playVideo(mVideoItem, false)
        }
    }

    override fun onStatusChange(roseDetailData: AutoPlayRoseLiveInfo) {
        // The latest info is cached for updateAndHandleLiveStatus and for the comparison in
        // onRoseLivePlay. A mapped status of 3 or higher stops playback, hides the whole container
        // and resets the page logic.
        this.roseDetailData = roseDetailData
        if (roseDetailData.mappedStatus() >= 3) {
            mVideoPlayController?.stop()
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            videoLogic?.onResetState()
        }
    }

    override fun onRoseLivePlay(info: AutoPlayRoseLiveInfo?) {
        // An end check is asked for only when the incoming info differs from the cached one, and
        // only after bindRoseTask has set a task.
        if (info != null && info != roseDetailData) {
            roseStatusTask?.checkEnd(info)
        }
    }

    override fun onRoseLiveFinish(): Boolean {
        // The toast always shows. In full screen the cover is made visible and false is returned;
        // inline, the base class decides.
        ToastHelper2.getInstance().showWithDuration("直播已结束", Toast.LENGTH_SHORT)
        return if (isFullScreen) {
            mVideoPlayController?.coverView?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }

            false
        } else {
            super.onRoseLiveFinish()
        }
    }

    private var roseDetailData: AutoPlayRoseLiveInfo? = null
    /**
     * A null task is ignored. Otherwise the container registers itself for status callbacks, and
     * the cover's retry button runs an end check.
     */
    fun bindRoseTask(statusTask: AutoPlayController?) {
        statusTask ?: return
        roseStatusTask = statusTask
        statusTask.addStatusListener(this)
        tnMediaPlayer?.getVideoView()?.coverView?.setOnRetryClickListener {
            statusTask.checkEnd()
        }
    }

    override fun updateAndHandleLiveStatus(videoItem: Item?) {
        // Without cached rose data the base handling applies. Otherwise the mapped status is
        // written into the item as a string (for example 2 becomes "2"), the badge is refreshed,
        // and the matching handler runs; values other than 1 to 3 only update the item and the
        // badge.
        val roseDetailData = roseDetailData
        if (roseDetailData == null) {
            super.updateAndHandleLiveStatus(videoItem)
            return
        }
        val liveStatus = roseDetailData.mappedStatus()
        videoItem?.roseLiveStatus = liveStatus.toString()
        liveStatusWidget?.updateLiveStatus(videoItem)
        // 1 预告，2 直播中，3 已结束
        when (liveStatus) {
            1 -> {
                handleLiveComing(videoItem)
            }

            2 -> {
                handleLiving(roseDetailData, videoItem)
            }

            3 -> {
                handleLiveOver(videoItem)
            }
        }
    }

    override fun onResume() {
        // Resume is skipped while picture-in-picture is active, so the header does not play
        // alongside the floating window.
        if (!VideoPipManager.isPipActive()) {
            doResumeVideo()
        }
    }

    override fun onPause() {
        doPauseVideo()
    }

    fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false when there is no controller.
        return mVideoPlayController?.onKeyDown(keyCode, event) ?: false
    }

    fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back key release with repeatCount 0 can be consumed, and only when the player is
        // ready. For example, repeatCount 1 returns false.
        return if (event!!.action == KeyEvent.ACTION_UP) {
            if (event.keyCode != KeyEvent.KEYCODE_BACK || event.repeatCount != 0) {
                false
            } else {
                mVideoPlayController?.isPlayerReady() ?: false
            }
        } else {
            false
        }
    }

    fun hideCompleteView() {
        completeView?.apply {
            getView().apply {
                if (this.visibility != View.GONE) this.visibility = View.GONE
            }
        }
    }

    fun onScrollPercentChange(scrollY: Int, alphaPercent: Float) {
        // scrollY is unused; only full opacity (alphaPercent 1 or more) counts as collapsed.
        isCollapse = alphaPercent >= 1f
    }

    override fun playNormalVideo(videoItem: Item?) {
        // The blur is turned on only for normal videos; live playback leaves the blur setting
        // unchanged.
        videoBlurPresenter.setBlurEnabled(true)
        super.playNormalVideo(videoItem)
    }

    override fun buildLiveConfig(): VideoViewConfig {
        // Apart from the normal config's settings, live also disables replay and enables retry.
        val cfg: VideoViewConfig = super.buildLiveConfig() // 获取默认配置项
        cfg.speedEnabled = true
        cfg.hdEnabled = true
        cfg.subtitleEnabled = true
        cfg.rotateEnabled = false
        cfg.replayEnabled = false
        cfg.retryEnabled = true
        cfg.preloaded = true
        cfg.seekEnabled = false
        cfg.bufferEnabled = false

        addShareClickListener(cfg)
        return cfg
    }

    override fun buildNormalConfig(videoInfo: VideoInfo): VideoViewConfig {
        val cfg: VideoViewConfig = super.buildNormalConfig(videoInfo) // 获取默认配置项
        cfg.speedEnabled = true
        cfg.hdEnabled = true
        cfg.subtitleEnabled = true
        cfg.rotateEnabled = false
        cfg.preloaded = true
        cfg.seekEnabled = false
        cfg.bufferEnabled = false

        addShareClickListener(cfg)

        return cfg
    }

    companion object {
        /**
         * The page video's progress, as ThingHeaderProgressListener hands it on: the same check as
         * pageVideoProgressListener (the page video stops while this header plays its own item).
         */
        @JvmStatic
        fun onPageVideoProgress(container: ThingHeaderVideoContainer, now: Long, dur: Long, type: Int) {
            container.pageVideoProgressListener.onProgress(now, dur, type)
        }
    }
}
