/*
 * A full-screen guide video layered over the launch screen that closes itself when playback ends.
 * The caller sets finishAction and then calls playVideo, which records the start time, attaches
 * the player to the container and routes player completion or stop into finish. finish runs once:
 * it invokes finishAction, then removes the view and releases the player on the main thread. Skip
 * closes at any time, while the action button only responds after getSplashGuideDuration() has
 * passed since playVideo.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.mainpage.frame.MainFrameIdRes
import com.tencent.news.mainpage.frame.MainFrameLayoutRes
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.api.VideoPlayerView
import com.tencent.news.video.api.VideoViewFactory

/**
 * desc: 启动闪屏的引导播放视图
 */
class SplashGuideVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val actionBtn by lazy { findViewById<View>(MainFrameIdRes.splash_guide_action_btn) }
    private val skipBtn by lazy { findViewById<View>(MainFrameIdRes.splash_guide_skip_btn) }
    private val videoContainer by lazy { findViewById<ViewGroup>(MainFrameIdRes.splash_guide_video_container) }
    /**
     * Null when the factory service is missing or returns no view, in which case playVideo
     * finishes immediately.
     */
    private val videoPlayer: VideoPlayerView? by lazy { Services.get(VideoViewFactory::class.java)?.createVideoView(context) }

    /**
     * Set by playVideo; canClickActionBtn measures elapsed time from it.
     */
    private var startPlayTime: Long = 0
    var finishAction: (() -> Unit)? = null
    /**
     * Makes finish idempotent, because completion, stop, skip and action clicks can all arrive for
     * the same session.
     */
    private var finished = false

    init {
        inflate(getContext(), MainFrameLayoutRes.view_splash_guide_video, this)
        bindRootClick()
        bindActionBtnClick()
        bindSkipBtnClick()
    }

    private fun adjustVideoContainerHeight() {
        val screenWidth = ScreenUtils2.getScreenWidth()
        val screenHeight = ScreenUtils2.getScreenHeight()
        //设计稿上的实际设备的分辨率为 1124x2436。
        val videoHeight = screenWidth * 2436 / 1124

        // Example: width 1080 gives 1080*2436/1124 = 2340 (integer division); on a 2200-high
        // screen the container becomes 2340, otherwise its layout height is left alone.
        if (videoHeight > screenHeight) {//当前屏幕高度不足时，按设计稿比例设置视频容器高度
            LogUtils.logInfo("SplashGuideVideo", "适配闪屏宽高：当前屏幕 ${screenWidth}*${screenHeight}，引导视频高：$videoHeight")
            ViewUtils.setHeightValueLp(videoContainer, videoHeight)
        }
    }

    private fun bindActionBtnClick() {
        actionBtn.setOnClickListener {
            if (canClickActionBtn()) {
                finish()
            }
        }
    }

    //事件拦截，避免点击透传给下面设置点击事件
    private fun bindRootClick() = setOnClickListener {}

    private fun bindSkipBtnClick() = skipBtn.setOnClickListener { finish() }

    /**
     * Uses the monotonic clock, so changing the wall clock cannot unlock the button early.
     */
    private fun canClickActionBtn(): Boolean =
        getCurrentTime() - startPlayTime >= getSplashGuideDuration()

    /**
     * Runs after the same duration that unlocks the action button.
     */
    private fun delayHideSkipBtn() {
        AppUtil.postToMainThreadDelayed({
            skipBtn?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }, getSplashGuideDuration())
    }

    private fun finish() {
        if (finished) return
        finished = true
        finishAction?.invoke()
        // finishAction has already run synchronously; detaching and releasing are deferred to a
        // later main-thread pass.
        AppUtil.postToMainThread {
            ViewUtils.removeViewSafely(this)
            //释放播放器
            videoPlayer?.release()
        }
    }

    private fun getCurrentTime(): Long = SystemClock.elapsedRealtime()

    fun playVideo(url: String?) {
        startPlayTime = getCurrentTime()
        videoPlayer?.apply {
            // Posted, so the height change is applied after attachTo and listener setup in this
            // call.
            AppUtil.postToMainThread { this@SplashGuideVideoView.adjustVideoContainerHeight() }
            attachTo(videoContainer)
            setPlayerListener(object : VideoPlayerListener {
                override fun onVideoStartRender() {
                    skipBtn?.let {
                        if (it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
                override fun onVideoComplete(selfPlay: Boolean) = finish()
                // Any stop closes the guide, not only normal completion.
                override fun onVideoStop(what: Int, extra: Int, msg: String?) {
                    finish()
                }
            })
            //兜底下播放链接为空，避免一直不自动关闭
            url?.let {
                setVideoUrl(it)
                start()
                // The auto-hide timer starts only when there is a URL to play.
                delayHideSkipBtn()
            } ?: finish()
        } ?: finish()
    }
}
