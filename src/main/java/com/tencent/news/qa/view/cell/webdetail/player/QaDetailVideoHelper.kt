/*
 * Connects a QA detail page's native floating video cards to a DetailFloatVideoController. It
 * builds DetailPlayerView players, turns a played VideoInfo into a report-ready Item before
 * handing it to the controller, and decides auto-play from settings, controller state, the page's
 * played-video record and whether the card sits on screen. The web view's scroll callback feeds
 * updateScrollPosition, which tracks the offset and stops playback once the last located card
 * leaves the visible band. Resume, stop, destroy and key events are forwarded to the controller.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isNotTrue
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatPlayer
import com.tencent.news.newsdetail.render.content.nativ.video.VideoFloatCardView
import com.tencent.news.qa.base.QaBaseIds
import com.tencent.news.qa.base.util.logDebug
import com.tencent.news.qa.utils.getAvailableWidth
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.visitmode.VisitModeMediaHandler
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.pip.VideoPipManager

open class QaDetailVideoHelper : VisitModeMediaHandler {

    private var isScrollingUp = false
    private var scrollOffset = 0
    /**
     * The last location passed to updateVideoPlayerLocation; scroll checks only run once it is
     * set.
     */
    private var floatCardLocation: NativeFloatCardLocation? = null

    private val detailPage: QADetailPage
    private val pageParams: WebDetailParams
    private val floatVideoController: DetailFloatVideoController

    constructor(detailPage: QADetailPage, webData: WebDetailData, params: WebDetailParams) : super(detailPage, webData, params) {
        this.detailPage = detailPage
        this.pageParams = params
        floatVideoController = DetailFloatVideoController(detailPage, params.source)
        // Every vertical scroll of the web view updates the offset and may stop a video that has
        // scrolled away.
        detailPage.webView.setOnScrollChangedCallback { _, t ->
            updateScrollPosition(t)
        }
    }

    override fun canAutoPlay(location: NativeFloatCardLocation?, index: Int): Boolean {
        if (location == null) {
            return false
        }
        // Every condition must hold: picture-in-picture inactive, auto-play allowed by settings,
        // nothing already playing, this card id not yet played, its centre on screen, and not in
        // text mode.
        return !VideoPipManager.isPipActive() &&
            VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() &&
            !floatVideoController.isPlaying() &&
            detailPage.hasVideoPlayed(location.id).isNotTrue &&
            isLocationInScreen(location) &&
            !ListItemUtils.isTextMode2()
    }

    override fun createVideoPlayer(): NativeFloatPlayer {
        val playerView = DetailPlayerView(detailPage.newsDetailActivity)
        playerView.videoPlayBehavior = WebDetailPlayerAdapter(playerView)
        // Stores the adapter under play_behavior_tag, the tag findVideoPlayerInView reads back
        // from a view.
        playerView.setTag(VideoResourceIds.play_behavior_tag, playerView.videoPlayBehavior)
        // Starts hidden; DetailPlayerView.onVideoStart makes it visible.
        playerView.visibility = View.GONE
        return DetailPlayerWrapper(playerView, floatVideoController)
    }

    override fun isFloatVideoPlaying(vid: String): Boolean = floatVideoController.isCurrentPlaying(vid)

    fun onDestroy() {
        floatVideoController.onDestroy()
    }

    override fun playVideo(videoInfo: VideoInfo, standVideo: Boolean, from: String, channelId: String?, floatCardLocation: NativeFloatCardLocation?, videoView: View) {
        super.playVideo(videoInfo, standVideo, from, channelId, floatCardLocation, videoView)

        // If the view is not a VideoFloatCardView holding a DetailPlayerView, only the base class
        // handles playback.
        val floatPlayerView = videoView.findPlayerView() ?: return

        val item: Item? = ItemClassifier.videoInfoToItem(videoInfo, pageParams.item)
        ListContextInfoBinder.applyParentInfo(pageParams.item, item)
        // Links the video's report data to the answer that contains it.
        item?.putExtraReportParam("answer_id", pageParams.item.id)
        item?.articletype = "40"

        floatVideoController.attachPlayerView(floatPlayerView)
        // A missing card location reports the video at index 0.
        floatVideoController.updateItem(item, pageParams.source, floatCardLocation?.index ?: 0)
        floatVideoController.playVideo(videoInfo.isFromAutoPlay)
    }

    override fun showSaveImageDialog(src: String) {
        detailPage.showSaveImageDialog(src)
    }

    override fun updateVideoPlayerLocation(floatCardLocation: NativeFloatCardLocation) {
        super.updateVideoPlayerLocation(floatCardLocation)
        this.floatCardLocation = floatCardLocation
        // Marks this card id as played, which makes canAutoPlay return false for it from then on.
        detailPage.recordVideoPlayed(floatCardLocation.id)
        logDebug("test_qa_video_scroll", "updateVideoPlayerLocation  location: $floatCardLocation")
    }

    override fun buildPreviewIntent(index: Int, photoPosition: GalleryPhotoPositon?, fromNative: Boolean): Intent {
        return super.buildPreviewIntent(index, photoPosition, fromNative).apply {
            putExtra("com.tencent.news.preview_image_enable_download", true)
        }
    }

    fun View.findPlayerView(): DetailPlayerView? {
        val floatCard = this as? VideoFloatCardView
        val player = floatCard?.videoCardPlayer
        val view = player?.getView()
        return view as? DetailPlayerView
    }

    /***
     * 滚动相关的逻辑
     */

    fun isLocationInScreen(location: NativeFloatCardLocation): Boolean {
        logDebug(
            "test_qa_video_scroll",
            "isInScreen  location: id:${location.id}----isScrollingUp: $isScrollingUp, video: ${location.yPx + location.heightPx / 2}, topLimit: ${scrollOffset + DimenUtils.getDimensionPixelSize(QaBaseIds.baseIconSlot)}, bottomLimit: ${scrollOffset + detailPage.webView.context.getAvailableWidth()}"
        )
        // The card's centre must lie strictly between the offset plus the icon slot size and the
        // offset plus the getAvailableWidth bound. Example: offset 100, slot 48, bound 1080, yPx
        // 500, height 200 gives centre 600, and 148 < 600 < 1180, so it is on screen.
        return scrollOffset + DimenUtils.getDimensionPixelSize(QaBaseIds.baseIconSlot) < location.yPx + location.heightPx / 2 &&
            location.yPx + location.heightPx / 2 < scrollOffset + detailPage.webView.context.getAvailableWidth()
    }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return floatVideoController.dispatchKeyEvent(keyCode, event)
    }

    fun onResume() {
        floatVideoController.hidePlayList()
    }

    fun onStop() {
        floatVideoController.showPlayList()
    }


    fun updateScrollPosition(scrollY: Int) {
        // Compared before scrollOffset is overwritten; after that it would always be false.
        // Example: offset 300, new scrollY 200 means scrolling up.
        isScrollingUp = scrollY < scrollOffset
        scrollOffset = scrollY
        stopPlaybackIfOutOfScreen()
    }

    fun stopPlaybackIfOutOfScreen() {
        floatCardLocation?.let {
            val isInvisible = !isLocationInScreen(it)
            val isPlaying = floatVideoController.isPlaying()

            if (isInvisible && isPlaying) {
                logDebug("test_qa_video_scroll", "停止播放  location: ${it.id}")
                // Playback is stopped through the controller's page-hide path rather than by
                // stopping the player view directly.
                floatVideoController.onPageHide()
            }
        }
    }
}
