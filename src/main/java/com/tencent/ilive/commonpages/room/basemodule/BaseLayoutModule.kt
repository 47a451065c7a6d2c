/*
 * Works out the size and top padding of the live room's video area and keeps them current as the
 * room, the player and the orientation change. onUpdateLayout, refreshLayout and
 * applyLayoutByOrientation choose a case: fullscreen placeholder, portrait video, landscape or
 * portrait screen. Each case ends in applyLayoutSize, applyFallbackSize, applyPaddedSize or
 * setTopPadding, which subclasses can override to place views. Width, height, topPadding and
 * landscape are state shared by these paths. A player callback and a VideoMetaChangeEvent
 * subscription, both set up in onCreate, trigger relayouts later.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.ilive.live_base.LiveBaseIdsC
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.VideoMetaChangeEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.isRlvStreamInvalid
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.windowsize.WindowSizeUtils

open class BaseLayoutModule : RoomBizModule() {

    @JvmField
    var playerService: NewsVideoPlayer? = null
    /**
     * Filled once by getSubpageContainer and reused after that.
     */
    private var subpageContainer: ViewGroup? = null
    /**
     * Width and height keep the last size given to applyLayoutSize or applyFallbackSize.
     * applyPaddedSize and the placeholder path leave them unchanged.
     */
    private var width = 0
    private var height = 0
    private var topPadding = 0
    /**
     * Only onOrientationChanged changes this. It starts false, so the portrait branches run until
     * the first orientation event.
     */
    private var landscape = false

    open fun onPostLayout() = Unit

    companion object {
        /**
         * The event's content is not read. Any change to the video meta simply recomputes the
         * layout.
         */
        private fun handleVideoMetaChange(module: BaseLayoutModule, event: VideoMetaChangeEvent) {
            module.refreshLayout()
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        playerService = services.getService(NewsVideoPlayer::class.java)
        eventBus.subscribe(VideoMetaChangeEvent::class.java) { event: VideoMetaChangeEvent ->
            handleVideoMetaChange(this, event)
        }
        // From here on, player parameter changes reach onSetParams.
        playerService?.setOnPlayerChanged(::onSetParams)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerService?.setOnParamsChanged(::onSetParams)
    }

    override fun onUpdateLayout(z: Boolean) {
        super.onUpdateLayout(z)
        // When the player is fullscreen, only the placeholder padding is set and the normal sizing
        // below is skipped.
        if (showPlaceholderIfNeeded()) return

        if (isPlayerActive()) {
            refreshLayout()
            return
        }

        val roomInfo = guestUseCase?.getNewsRoomInfo() ?: return
        if (NewsRoomInfoHelper.isPortraitVideo(roomInfo)) {
            // Portrait video passes -1 for both sides instead of a size worked out from the aspect
            // ratio.
            applyLayoutSize(-1, -1)
            return
        }

        if (landscape) {
            // The shorter screen side is used as the height, so the result holds whichever way the
            // screen reports its sides. With 1080 and a 0.5625 ratio, the width is 1080 / 0.5625 =
            // 1920.
            val screenHeight = minOf(
                WindowSizeUtils.getScreenHeight(context),
                WindowSizeUtils.getScreenWidth(context)
            )
            applyLayoutSize((screenHeight / getAspectRatio()).toInt(), screenHeight)
            return
        }

        // Portrait screen: full width, height from the ratio. For example, 1080 * 0.5625 = 607.5,
        // which truncates to 607.
        val width = WindowSizeUtils.getScreenWidth(context)
        val height = (width * getAspectRatio()).toInt()
        applyLayoutSize(width, height)
    }

    override fun onShow(isInit: Boolean) {
        super.onShow(isInit)
        refreshLayout()
    }

    override fun onOrientationChanged(z: Boolean) {
        super.onOrientationChanged(z)
        landscape = z
        refreshLayout()
    }

    fun getPlayerService(): NewsVideoPlayer? = playerService

    fun getSubpageContainer(): ViewGroup? {
        if (subpageContainer == null) {
            // Once a ViewStub inflates, it takes itself out of the view tree. Caching the inflated
            // container is what lets later calls still return it.
            val stub = rootView?.findViewById<View>(ResIds.subpageContainerStub) as? ViewStub
            if (stub == null) {
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showWithDuration("subpageContainer is null", 1)
                }
                return null
            }

            stub.layoutResource = LiveBaseIdsC.subpageContainerLayout
            subpageContainer = stub.inflate() as? ViewGroup
        }
        return subpageContainer
    }

    fun getHeight(): Int = height

    /** Whether the page is in landscape, as onOrientationChanged last told. */
    fun isLandscape(): Boolean = landscape

    fun getTopPadding(): Int = topPadding

    fun getWidth(): Int = width

    fun isValidAspectRatio(width: Int, height: Int): Boolean {
        // Only ratios in (0, 1] pass, so the height must not exceed the width. A zero width gives
        // NaN or infinity and fails. So does a portrait stream such as 1080 wide by 1920 tall,
        // whose ratio is about 1.78.
        val ratio = height.toFloat() / width.toFloat()
        return !ratio.isNaN() && ratio <= 1.0f && ratio > 0.0f
    }

    fun isPlayerActive(): Boolean {
        // The check uses room id 0 when there is no room info. While canSeekTo holds, the player
        // is reported as inactive whatever isPlaying says.
        return if ((playerService?.canSeekTo(guestUseCase?.getNewsRoomInfo()?.roomInfo?.roomId ?: 0L) == true)
        ) {
            false
        } else {
            playerService?.isPlaying ?: false
        }
    }

    open fun applyLayoutSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        setTopPadding(width, height, computeTopPadding())
    }

    open fun applyFallbackSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        setTopPadding(width, height, computeTopPadding())
    }

    open fun setTopPadding(width: Int, height: Int, padding: Int) {
        topPadding = padding
    }

    fun showPlaceholderIfNeeded(): Boolean {
        // The placeholder height passed on depends on whether the room is a picture-and-text
        // match. Either way, the screen width is used as the width.
        if (playerService?.isFullScreen == true) {
            val roomInfo = guestUseCase?.getNewsRoomInfo()
            val isPicTextMatch = roomInfo != null && NewsRoomInfoHelper.isPicTextMatch(roomInfo)
            if (isPicTextMatch) {
                setTopPadding(
                    WindowSizeUtils.getScreenWidth(context),
                    DimenUtils.getDimensionPixelSize(ResourceIds.picTextMatchHeight),
                    computeTopPadding()
                )
            } else {
                setTopPadding(
                    WindowSizeUtils.getScreenWidth(context),
                    DimenUtils.getDimensionPixelSize(ResourceIds.defaultPlaceholderHeight), computeTopPadding()
                )
            }
            return true
        }
        return false
    }

    open fun refreshPlaceholder() {
        // This returns without effect when there is no room info, or when the room is not
        // picture-and-text live.
        if (NewsRoomInfoHelper.isPicTextLive(guestUseCase?.getNewsRoomInfo() ?: return)) {
            showPlaceholderIfNeeded()
        }
    }

    private fun computeTopPadding(): Int {
        // The padding is zero for portrait video, for landscape and when there is no room info.
        // Otherwise it takes the player's topPadding, or 0 without a player.
        if (guestUseCase?.getNewsRoomInfo() != null) {
            return when {
                NewsRoomInfoHelper.isPortraitVideo(guestUseCase?.getNewsRoomInfo()!!) -> 0
                landscape -> 0
                else -> {
                    var navigationBarHeight = 0
                    if (playerService != null) {
                        navigationBarHeight = playerService!!.topPadding
                    }
                    navigationBarHeight
                }
            }
        }
        return 0
    }

    open fun onSetParams(params: PlayerParams?) {
        val playRequest = params as? PlayRequest
        // A PlayRequest whose stream fails isRlvStreamInvalid shows the placeholder. Any other
        // parameters, null included, relayout and then call the onPostLayout hook.
        if (playRequest != null && isRlvStreamInvalid(playRequest)) {
            refreshPlaceholder()
        } else {
            refreshLayout()
            onPostLayout()
        }
    }

    fun refreshLayout() {
        val roomInfo = guestUseCase?.getNewsRoomInfo() ?: return
        if (NewsRoomInfoHelper.isPortraitVideo(roomInfo)) {
            applyFallbackSize(-1, -1)
        } else {
            applyLayoutByOrientation()
        }
    }

    fun setPlayerService(player: NewsVideoPlayer?) {
        playerService = player
    }

    private fun getAspectRatio(): Float {
        val newsRoomInfo = guestUseCase?.getNewsRoomInfo()
        val height = if (newsRoomInfo == null) 0 else NewsRoomInfoHelper.getPlayHeight(newsRoomInfo)
        // Missing room info gives 0 for both sides. That fails the validity check and falls back
        // to 16:9.
        val width = if (newsRoomInfo == null) 0 else NewsRoomInfoHelper.getPlayWidth(newsRoomInfo)
        // Falls back to 16:9 when the stream size gives no usable ratio
        return if (isValidAspectRatio(width, height)) height.toFloat() / width else 0.5625f
    }

    fun applyLayoutByOrientation() {
        if (landscape) {
            val screenHeight = WindowSizeUtils.getScreenHeight(context)
            val screenWidth = WindowSizeUtils.getScreenWidth(context).toFloat()
            // The width comes from the full screen height divided by the ratio, capped at the
            // screen width. For example, on a 2400 by 1080 screen, 1080 / 0.5625 = 1920, which
            // fits under 2400.
            val aspectRatio = (screenHeight / getAspectRatio()).toInt()
            applyPaddedSize((if (aspectRatio <= screenWidth) aspectRatio else screenWidth.toInt()), screenHeight)
            return
        }

        applyFallbackSize(
            WindowSizeUtils.getScreenWidth(context),
            (WindowSizeUtils.getScreenWidth(context) * getAspectRatio()).toInt()
        )
    }

    /**
     * The default sets only the top padding. The stored width and height are not updated.
     */
    open fun applyPaddedSize(width: Int, height: Int) {
        setTopPadding(width, height, computeTopPadding())
    }
}
