/*
 * Plays an event header's own video and keeps it from running at the same time as the page-level
 * video player found through the context. On each start it looks up that page player once,
 * installs a key handler and a progress listener on it, and stops the page video when the header
 * is collapsed or the page video is playing. It then posts a top-margin UI event chosen by item
 * type. Scroll percent drives the collapse flag, and release or onPause detach from the page
 * player so the next start looks it up again.
 */
package com.tencent.news.tag.biz.thing.cell

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.PlayerKeyHandler
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.thing.view.ModuleVideoBottomView4EventMarquee
import com.tencent.news.tag.view.PageKeyListener
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.ui.event.VideoUiEvent
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.news.widget.nb.view.ModuleVideoContainer
import com.tencent.news.widget.nb.view.VideoUiCallback

/**
 * 描述：专题头模式视频容器
 */
class EventHeaderMarqueeVideoContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ModuleVideoContainer(context, attrs), ScrollPercentListener, PageKeyListener {

    /**
     * 容器是否完全收起
     */
    private var isCollapse = false

    /**
     * 页面视频顶层逻辑
     */
    private var pageVideoPageLogic: VideoPlayer? = null

    /**
     * 顶层视频进度监听器
     */
    private var pageVideoProgressListener: PlayProgressListener

    init {
        // The listener is kept in a field so that removeProgressListener can later detach the same
        // instance that setProgressListener added; each tick goes to onPageVideoProgress with this
        // container.
        pageVideoProgressListener = PlayProgressListener { now, dur, type -> onPageVideoProgress(this, now, dur, type) }

        // 配置不需要显示倒计时
        configDoNotCountDown()
        // 配置圆角大小
        configCornerSize(ResourceIds.videoCornerSize)
        configPlayCondition(ModuleVideoContainer.PlayCondition().setModulePriority().build())
        /*
            * 设置播放状态监听
            */
        setCallback(object : ModuleVideoContainer.PlayerCallback {
            override fun onVideoStart() {
                // Runs before the state check so that pageVideoPageLogic is resolved; after the
                // first successful lookup it returns at once.
                initPageVideoPageLogic()

                //播放时如果顶层视频容器已收起
                val pageContainerInCollapseState = isCollapse || pageVideoPageLogic?.isPlaying == true
                if (pageContainerInCollapseState) {
                    //停止播放顶层视频
                    pageVideoPageLogic?.stopPlayVideo()
                    // 根据视频item的类型，决定顶部的间距
                    val videoTopMargin =
                        if (ListItemUtils.isLiveItem(mVideoItem) || ItemClassifier.isArticleType575(mVideoItem)) {
                            // 直播
                            getDimenPixels(ResourceIds.videoTopMarginLive)
                        } else {
                            // 非直播
                            getDimenPixels(ResourceIds.videoTopMarginNormal)
                        }

                    // Posts UI event code 1009 with the margin as arg1; the return skips the
                    // second post below, so only one event goes out per start.
                    tnVideoView.postEvent(
                        VideoUiEvent.obtain(1009).setArg1(videoTopMargin)
                    )
                    return
                }

                // Live items or items matching isArticleType575 get videoTopMarginLive, and all
                // others get videoTopMarginNormal, whether or not the page video was stopped.
                val videoTopMargin =
                    if (ListItemUtils.isLiveItem(mVideoItem) || ItemClassifier.isArticleType575(mVideoItem)) {
                        // 直播
                        getDimenPixels(ResourceIds.videoTopMarginLive)
                    } else {
                        // 非直播
                        getDimenPixels(ResourceIds.videoTopMarginNormal)
                    }

                tnVideoView.postEvent(
                    VideoUiEvent.obtain(1009).setArg1(videoTopMargin)
                )
            }

            override fun onVideoStop(error: Int, status: Int, message: String?) {}

            override fun onVideoComplete() {}
        })
    }

    private fun initPageVideoPageLogic() {
        // Guards against installing the key handler and progress listener twice on the same page
        // player; once release or onPause clears the field, the lookup runs again.
        if (pageVideoPageLogic != null) {
            return
        }

        // If no container is found for this context, pageVideoPageLogic stays null and every later
        // ?. call on it does nothing.
        val pageLogic = VideoPlayerContainerFinder.getVideoPlayerContainer(context)
        pageVideoPageLogic = pageLogic?.videoPageLogic

        // The page player forwards key handling here: isPlaying reports on mVideoItem, and key
        // down and up go to pageOnKeyDown and pageOnKeyUp.
        pageVideoPageLogic?.setKeyHandler(object : PlayerKeyHandler {
            override fun isPlaying(): Boolean {
                return this@EventHeaderMarqueeVideoContainer.isPlaying(mVideoItem)
            }

            override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
                return pageOnKeyDown(keyCode, event)
            }

            override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
                return pageOnKeyUp(keyCode, event)
            }
        })

        pageVideoPageLogic?.setProgressListener(pageVideoProgressListener)
    }

    override fun initVideo() {
        super.initVideo()
        mVideoPlayController.onScreenModeChanged(0, null, null, true, true)
    }

    override fun buildNormalConfig(videoInfo: VideoInfo?): VideoViewConfig {
        val config = super.buildNormalConfig(videoInfo)
        config.speedEnabled = true
        config.hdEnabled = true
        // 字幕
        config.subtitleEnabled = true
        config.panelVisible = false
        // 是否显示旋转按钮
        config.rotateEnabled = false
        config.preloaded = true
        config.seekEnabled = false
        // 不显示加载动画
        config.bufferEnabled = false
        return config
    }

    /**
     * Same settings as buildNormalConfig, plus the replay button turned off and retry turned on.
     */
    override fun buildLiveConfig(): VideoViewConfig {
        val config = super.buildLiveConfig()
        config.speedEnabled = true
        config.hdEnabled = true
        // 字幕
        config.subtitleEnabled = true
        config.panelVisible = false
        // 是否显示旋转按钮
        config.rotateEnabled = false
        // 不显示重播按钮
        config.replayEnabled = false
        config.retryEnabled = true
        config.preloaded = true
        config.seekEnabled = false
        // 不显示加载动画
        config.bufferEnabled = false
        return config
    }

    override fun createBottomView(): VideoUiCallback = ModuleVideoBottomView4EventMarquee(context)

    /**
     * 释放播放容器
     */
    override fun release() {
        // The listener and the key handler are removed before the reference is dropped; otherwise
        // the page player would keep calling into a released container.
        pageVideoPageLogic?.removeProgressListener(pageVideoProgressListener)
        pageVideoPageLogic?.setKeyHandler(null)
        pageVideoPageLogic = null

        super.release()
    }

    /**
     * Detaches from the page player in the same way as release, but leaves the container itself
     * alone; the next onVideoStart resolves the page player again.
     */
    override fun onPause() {
        pageVideoPageLogic?.removeProgressListener(pageVideoProgressListener)
        pageVideoPageLogic?.setKeyHandler(null)

        pageVideoPageLogic = null
    }

    override fun onScrollPercentChange(position: Int, percent: Float) {
        // Example: a percent of 0.99 leaves isCollapse false, a percent of 1.0 or more sets it
        // true, and scrolling back below 1 clears it again.
        isCollapse = percent >= 1
    }

    override fun getVideoScene(): Int = 1

    /**
     * 页面onKeyDown监听器
     */
    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false when no controller exists.
        return mVideoPlayController?.onKeyDown(keyCode, event) ?: false
    }

    /**
     * 页面onKeyUp监听器
     */
    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // A null event is never consumed.
        if (event == null) {
            return false
        }

        var ret = false
        // Only a first BACK key-up is consumed, and only when the controller exists and its player
        // is ready. Example: BACK with repeatCount 1 returns false, and every other key returns
        // false.
        if (event.action == KeyEvent.ACTION_UP) {
            //返回键监听
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> if (event.repeatCount == 0) {
                    val playerController = mVideoPlayController
                    if (playerController != null && playerController.isPlayerReady()) {
                        ret = true
                    }
                }

                else -> {
                }
            }
        }
        return ret
    }

    companion object {
        /**
         * Called only through the main-thread post in onPageVideoProgress.
         */
        private fun stopPageVideoPlay(self: EventHeaderMarqueeVideoContainer) {
            self.pageVideoPageLogic?.stopPlayVideo()
        }

        /**
         * Runs on each page-video progress tick. While this container's item is playing, it posts
         * the page-video stop to the main thread instead of calling it inline, so the page video
         * is stopped again on every tick that arrives.
         */
        @JvmStatic
        fun onPageVideoProgress(self: EventHeaderMarqueeVideoContainer, now: Long, dur: Long, type: Int) {
            //本容器视频播放时，停止顶层视频
            if (self.isPlaying(self.mVideoItem)) {
                AppUtil.postToMainThread { stopPageVideoPlay(self) }
            }
        }
    }
}
