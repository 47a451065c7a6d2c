/*
 * A RelativeLayout that holds the video surface, a cover image and an end-of-video overlay, and
 * switches their visibility on playback events. Init inflates the layout into this view and looks
 * up the three children. The end panel is not built then; a factory service creates it the first
 * time a video completes, and it is added to the overlay container. Start shows the whole view and
 * hides the overlay. Stop hides both. Pause hides only the overlay. Complete builds the panel if
 * needed and shows the overlay.
 */
package com.tencent.news.subpage.player

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.biz.common.video.VideoBizLayouts
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.newsdetail_l5.DetailViewIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.subpage.player.api.VideoPlayerView
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoEndCover
import com.tencent.news.video.api.VideoFullScreenFactory

class DetailPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), VideoPlayerView {

    /**
     * Read by DetailFloatVideoController after attachment to bind items and start playback.
     */
    internal var videoPlayBehavior: VideoPlayerAdapter? = null// 负责管理视频的播放
    private var completeView: VideoEndCover? = null// 视频结束面板
    private val completeViewContainer: FrameLayout
    private val tnVideoView: TNVideoView

    private var coverImage: AsyncImageView? = null

    init {
        inflateView(VideoBizLayouts.detailPlayerView, context, this, true)
        completeViewContainer = findViewById(DetailViewIds.VideoOverlayContainer)
        tnVideoView = findViewById(ResIds.monitor_video_view)
        coverImage = findViewById(DetailViewIds.cover_image)
    }

    private fun initCompleteView() {
        // Keeps the panel to a single instance. If the factory service is missing, completeView
        // stays null and the next completion tries again.
        if (null != completeView) {
            return
        }
        Services.instance()
        completeView = Services.get(VideoFullScreenFactory::class.java)?.createBottomBar(completeViewContainer.context)
        // When no panel view exists, the container stays empty but onVideoComplete still makes it
        // visible.
        completeView?.getView()?.let { completeViewContainer.addView(it) }
    }

    override fun getVideoView(): TNVideoView = tnVideoView

    /**
     * Null until the first completion has built the panel.
     */
    override fun getCompleteView(): VideoEndCover? = completeView

    /** A paused video keeps its frame on screen, without the end panel. */
    override fun onVideoPause() {
        hideCompleteView()
    }

    override fun hideCompleteView() {
        completeViewContainer?.run {
            // Writes visibility only when it differs, so repeated hide calls leave the view
            // untouched.
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    override fun onVideoComplete() {
        initCompleteView()
        completeViewContainer?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    override fun onVideoStart() {
        // Undoes the GONE set by onVideoStop, so a stopped player reappears when playback
        // restarts.
        visibility = View.VISIBLE
        hideCompleteView()
    }

    override fun onVideoStop() {
        visibility = View.GONE
        hideCompleteView()
    }

    fun setCoverImage(url: String) {
        coverImage?.setUrl(url, ImageType.LARGE_IMAGE, AttrRes2.defaultPlaceholder)
    }

    override fun bindPlayListener(onClickListener: View.OnClickListener) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

}
