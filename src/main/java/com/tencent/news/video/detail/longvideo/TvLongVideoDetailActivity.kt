/*
 * Hosts the TV long-video detail page. After the layout is inflated, it builds a TvLongVideoPlayer
 * from the video view, the page's lifecycle dispatcher, the channel and refSource. It registers
 * that player as the page's VideoPlayer and then tells the page its view exists, with no widget
 * provider. refSource is read in parseIntent, and it feeds both the player and the source2 report
 * field. On every layout pass, the ad top margin is recomputed into the activity's DataStore while
 * the video view's status is 3001, the same value quitFullScreen sets.
 */
package com.tencent.news.video.detail.longvideo

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.tencent.news.autoreport.api.BarModeHost
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.extension.findChildView
import com.tencent.news.history.api.HistoryRecordCapability
import com.tencent.news.kkvideo.detail.longvideo.PageLifecycleDispatcher
import com.tencent.news.kkvideo.detail.DarkModeUtils
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.ui.mainchannel.KeepAliveMarker
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoPlayerControls
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.detail.longvideo.services.TvLongVideoPlayer
import com.tencent.news.video.VideoResumable
import com.tencent.news.video.VideoIds
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/video/tv/detail"], alias = ["229", "228", "227"])
class TvLongVideoDetailActivity : AbsLongVideoDetailActivity(), HistoryRecordCapability, VideoPlayerControls, KeepAliveMarker, VideoResumable {
    /**
     * The default "49999" is used until parseIntent reads ref_source, and again whenever that
     * extra is missing or blank.
     */
    private var refSource = "49999"

    override fun onViewCreated(page: DetailPage, rootView: View) {
        val services = page.services
        val progressDispatcher = services.getService(PageLifecycleDispatcher::class.java)
        val videoView = findChildView<TNVideoView>(VideoIds.videoView, rootView)!!
        // refSource is captured here with its value at creation, so a later change does not reach
        // the player.
        val player: SimpleVideoPlayer = TvLongVideoPlayer(rootView.context, videoView, progressDispatcher, mChlid, refSource)
        services.registerService(VideoPlayer::class.java, player)
        page.onPageViewCreated(rootView, null)
        player.getProgressController().addListener(videoProgressController)
        // The listener fires on every global layout, so the margin follows size changes for as
        // long as the view tree lives.
        videoView.viewTreeObserver.addOnGlobalLayoutListener { updateAdMargin(videoView, this) }
    }

    override fun parseIntent(bundle: Bundle?) {
        super.parseIntent(bundle)
        // Missing, null or blank values all end at "49999"; for example, "  " fails isNotBlank and
        // falls back.
        refSource = bundle?.getString("ref_source", "49999")?.takeIf { it.isNotBlank() } ?: "49999"
    }

    override fun isHideTitle(): Boolean = false

    override fun quitActivity(needAnimation: Boolean) {
        super.quitActivity(needAnimation)
        CastGlobal.attachContext(this)
    }

    override fun getPageReportData(): MapBuilder {
        // The page's own report map is used when it has one, otherwise a fresh one; either way
        // source2 is set to refSource.
        val data = page.reportData ?: MapBuilder()
        data.put("source2", refSource)
        return data
    }

    override fun setPageInfo() {
        // Base page info is set only when the page does not report for itself.
        if (!page.isReportEnabled) {
            super.setPageInfo()
        }
    }

    override fun setupPage(page: DetailPage) {
        super.setupPage(page)
        page.services.registerService(BarModeHost::class.java, this)
        page.services.registerService(ShareDialogHolder::class.java, this)
    }

    override fun quitFullScreen() {
        findViewById<TNVideoView>(VideoIds.videoView).viewStatus = 3001
    }

    override fun forceResumeVideo() {
        // This does nothing if no VideoPlayer has been registered in the page's services.
        page.services.getService(VideoPlayer::class.java)?.resume()
    }

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) = SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) = SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)
    override fun isTransparentBg(): Boolean = false
    override fun canRecord(): Boolean = true

    override fun supportScreenCapture(): Boolean = false

    /**
     * Half-page mode is offered only outside picture-in-picture.
     */
    override fun supportHalfPage(): Boolean = !isInPictureInPictureMode()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val handle = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handle, false)
        return handle
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun calcAdTopMargin(rootView: View): Int {
        // On a tablet the status bar height is added: a status bar of 72 and a view height of 600
        // give 672, and a non-tablet gives 600.
        return (if (DarkModeUtils.isTablet(context)) ScreenUtils.getStatusBarHeight(context) else 0) + rootView.height
    }

    companion object {
        fun updateAdMargin(videoView: TNVideoView, mainActivity: TvLongVideoDetailActivity) {
            if (videoView.viewStatus == 3001) {
                // This requires the activity's context to implement DataStore; otherwise the cast
                // throws ClassCastException.
                val dataStore = mainActivity.context as DataStore
                dataStore.setValue(DataKey.AD_VIDEO_TOP_MARGIN, mainActivity.calcAdTopMargin(videoView))
            }
        }
    }
}
