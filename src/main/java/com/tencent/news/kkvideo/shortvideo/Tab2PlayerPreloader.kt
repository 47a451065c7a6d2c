/*
 * Keeps one pre-created player for Tab2 so a tapped item can start without building a player
 * first. createPreloadPlayer builds it once, only when a small- or big-picture pre-start option is
 * on, optionally on its own callback Looper and optionally attached off-screen to the content
 * view. deferPreload stores a Runnable instead, which playItemWithDelay runs before using the
 * player. playItemWithDelay then stops the player, loads the item's video and runs the caller's
 * action once, on prepare or render or after delayTime, whichever comes first. After each play,
 * the player is registered with PlayerRecycler under tab2.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.player.VideoPositionListener
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2
import com.tencent.news.kkvideo.shortvideo.display.VideoDisplayData
import com.tencent.news.kkvideo.shortvideo.display.VideoPositionController
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.PlayListenerBridge
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.VideoPlayerFactory as PlayerFactories
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.Tab2VideoDefinitionCache
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController
import com.tencent.news.video.VideoPlayManager
import com.tencent.news.video.VideoPlayerHost
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.ui.VideoPlayerFactory
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder

/**
 * Tab2 预加载播放器：提前创建播放器，用于播放点击的视频
 */
object Tab2PlayerPreloader {

    /**
     * Assigned only in createPreloadPlayer, which returns early once this is non-null.
     */
    private var preloadPlayer: VideoPlayerHost? = null

    /**
     * Not cleared after running, so each playItemWithDelay call invokes preload again, which
     * returns early once the player exists.
     */
    private var pendingPreload: Runnable? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(2341, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    fun preload(context: Context) {
        val redirector = PatchRedirectCenter.getRedirector(2341, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), context)
            return
        }


        createPreloadPlayer(context)
    }

    /**
     * 可延迟预加载
     */
    fun deferPreload(context: Context) {
        val redirector = PatchRedirectCenter.getRedirector(2341, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context)
            return
        }
        // Captures context so the player is built on the next playItemWithDelay call; a second
        // call replaces the earlier Runnable.
        pendingPreload = Runnable { preload(context) }
    }

    /**
     * 使用 PlayController 进行视频播放
     *
     * @param item 要播放的视频流
     * @param action 只执行一次，在视频即将播放时回调
     * @return 是否可以延迟到视频渲染时才执行 action
     */
    fun playItemWithDelay(item: Item, delayTime: Long, action: () -> Unit): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2341, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), arrayOf<Any?>(this, item, delayTime, action)) as Boolean
        }


        // Builds the player now if preloading was deferred.
        pendingPreload?.run()

        // With no player, or one that is not a PlayController, false is returned and action is
        // never called from here.
        val controller = preloadPlayer as? PlayController ?: return false
        // Shared by the timeout and the listener callbacks so action runs at most once.
        var hasExecute = false
        val onceAction = object : Runnable {
            override fun run() {
                val runRedirector = PatchRedirectCenter.getRedirector(2339, 2.toShort())
                if (runRedirector != null) {
                    runRedirector.redirect(2.toShort(), this)
                    return
                }
                // Cancels the pending timeout, so a listener-triggered run stops the delayed one
                // from firing too.
                SchedulerDispatch.removeCallbacks(this)
                if (!hasExecute) {
                    action.invoke()
                    hasExecute = true
                }
            }
        }
        // Example: delayTime 500 posts onceAction for 500 ms and yields true; delayTime 0 marks it
        // executed, so action never runs here and false is returned.
        val isEnableDelay = if (delayTime > 0) {
            // 如果在 delayTime 后仍未播放，则执行操作
            SchedulerDispatch.postDelayed(onceAction, delayTime)
            true
        } else {
            hasExecute = true
            false
        }
        // Stops any previous video before the reused player is rebound to the new item.
        controller.stop()

        (controller.getController() as? VideoPositionController)?.bindItem(item)

        val params = VideoParams.Builder()
            .setTitle("")
            .setVideoType(false)
            .setCpInfo(null)
            .setZanCount("")
            .setPvCount("")
            .setAdOn(false)
            .create()

        // For an item without play info, the posted timeout is cancelled and action disabled, and
        // false is returned even though the player was already stopped.
        val videoValue = item.getPlayVideoInfo() ?: run {
            SchedulerDispatch.removeCallbacks(onceAction)
            hasExecute = true
            return false
        }

        params.setItem(item)
        params.setVid(videoValue.getVid())
        params.updateTitle(item.getTitle())
        params.formatList = videoValue.formatList

        val bridge = PlayListenerBridge()
        // Listeners are attached only when a delay was posted. Config flags choose whether prepare
        // or first render triggers action early, and the listener then detaches itself.
        if (isEnableDelay) {
            bridge.onAttach(object : VideoPlayerListener {
                override fun onVideoPrepared() {
                    val listenerRedirector = PatchRedirectCenter.getRedirector(2340, 2.toShort())
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect(2.toShort(), this)
                        return
                    }
                    if (Tab2OptimizeOptions2.isSmallPicPreStartWhenOpen()) {
                        onceAction.run()
                        bridge.onDetach(this)
                    }
                }

                override fun onVideoStartRender() {
                    val listenerRedirector = PatchRedirectCenter.getRedirector(2340, 3.toShort())
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect(3.toShort(), this)
                        return
                    }
                    if (Tab2OptimizeOptions2.isSmallPicPreStartWhenRender()) {
                        onceAction.run()
                        bridge.onDetach(this)
                    }
                }
            })
        }
        controller.playListener = bridge
        controller.videoParams = params
        controller.viewConfig = VideoViewConfig()
        // Which call starts the video depends on the pre-render option.
        if (Tab2OptimizeOptions2.isEnableSmallPicPreRender()) {
            controller.playVideo()
        } else {
            controller.openVideo(true)
        }
        // Registers the player with PlayerRecycler under tab2, wrapped in ShortVideoPlayerWrapper.
        PlayerRecycler.addProvider(
            "tab2",
            ShortVideoPlayerWrapper(controller)
        )
        return isEnableDelay
    }

    fun createPreloadPlayer(context: Context) {
        val redirector = PatchRedirectCenter.getRedirector(2341, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, context)
            return
        }


        if (preloadPlayer != null) {
            return
        }

        val localOptions = Tab2OptimizeOptions2
        // No player is built unless a small- or big-picture pre-start option is enabled.
        if (!localOptions.isEnableSmallPicPreStart() && !Tab2OptimizeOptions2.isEnableBigPicPreStart()) {
            return
        }

        // 子播放器独立 Looper
        val looper = if (localOptions.isEnableCallbackLooper()) {
            // The handler thread is started here, and its looper receives the player callbacks.
            ExecutorHolder.getInstance().newHandlerThread("Tab2PreloadPlayer")
                .apply { start() }
                .looper
        } else null
        // A null looper is passed when the callback-looper option is off.
        val wrapper = VideoPlayerWrapper(context, null, PlayerFactories.UnReuseFactory(looper) as PlayerFactories.PlayerFactory<VideoPlayManager>)
        preloadPlayer = wrapper.player
        val tnVideoView = TNVideoView(context)
        wrapper.setVideoView(
            VideoPlayerFactory.createPlayer(context, 32, tnVideoView)
        )

        if (RDConfig.getBoolean("config_tab2_not_replace_player_view", true)) {
            tnVideoView.configNotReplacePlayerView()
        }
        // Colour 0 is fully transparent, so neither the player nor the view paints an opaque
        // background.
        tnVideoView.playerBackground = 0
        tnVideoView.setBackgroundColor(0)

        val videoDisplayData = VideoDisplayData(0.32f, 1f)
        val videoPositionController = VideoPositionController(
            tnVideoView, tnVideoView,
            videoDisplayData, object : VideoPositionListener {
                override fun onVideoPositionChange(top: Int, extra: Int, fixTop: Int) {
                    val listenerRedirector = PatchRedirectCenter.getRedirector(2338, 2.toShort())
                    // Only forwards to a redirector; without one, position changes are ignored.
                    listenerRedirector?.redirect(2.toShort(), arrayOf<Any?>(this, top, extra, fixTop))
                }
            })
        preloadPlayer?.setXYaxis(8)
        preloadPlayer?.setController(videoPositionController)
        preloadPlayer?.setPlayerCallback(Tab2VideoDefinitionCache)

        // Attaches the view full-size to the content view, starting below the status bar and
        // stopping above a bottom margin. translationY of 10000 moves it off-screen without
        // changing its layout.
        if (localOptions.isEnableSmallPicUseVideoView()) {
            context.findContentView()?.apply {
                val adParams = FrameLayout.LayoutParams(-1, -1)
                adParams.bottomMargin = getDimenPixels(ResourceIds.preloadPlayerBottomMargin)
                adParams.topMargin = ScreenUtils.getStatusBarHeight(context)
                addView(tnVideoView, adParams)
            }

            // 移到屏幕外
            if (localOptions.isVideoVideoOutOfScreen()) tnVideoView.translationY = 10000f
        }
    }

}
