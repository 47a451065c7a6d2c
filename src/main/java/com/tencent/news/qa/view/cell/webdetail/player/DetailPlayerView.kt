/*
 * A RelativeLayout that serves as the VideoPlayerApi player for web-detail video cards, built from
 * an inflated layout holding a TNVideoView, a cover image and a container for an end cover.
 * Playback callbacks drive it through visibility alone: start shows the whole view, stop hides it,
 * and start, pause and stop all hide the end-cover container. Completion builds the end cover if
 * it does not exist yet and shows its container. The three child views are looked up once in init,
 * so the inflated layout must contain each of those ids.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.brief_page.cell.newsdetail.player.api.VideoPlayerApi
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qa.QaLayoutIds
import com.tencent.news.qa.QaViewIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoEndCover
import com.tencent.news.video.api.VideoFullScreenFactory

class DetailPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), VideoPlayerApi {

    /**
     * Stays null until a completion finds the factory, and is what getCompleteView hands out, so
     * callers must handle null.
     */
    private var completeView: VideoEndCover? = null

    /**
     * Filled in by the creator right after construction, so it is null for any code that runs
     * inside the constructor.
     */
    internal var videoPlayBehavior: WebDetailPlayerAdapter? = null

    private var completeViewContainer: FrameLayout

    private var tnVideoView: TNVideoView

    private var coverImage: AsyncImageView

    init {
        // Attaches the inflated children to this view, which must happen first so the findViewById
        // calls below can find them.
        inflateView(QaLayoutIds.detailPlayerView, context, this, true)
        completeViewContainer = findViewById(QaViewIds.completeViewContainer)
        tnVideoView = findViewById(ResIds.tnVideoView)
        coverImage = findViewById(QaViewIds.coverImage)
    }

    // Creates the end cover lazily, the first time a video completes
    private fun initCompleteView() {
        if (completeView != null) {
            return
        }
        val container = completeViewContainer
        Services.instance()
        // The factory can be absent, which leaves the end cover null. Nothing is added then, and
        // completeView stays null so the next completion tries again.
        val factory = Services.get(VideoFullScreenFactory::class.java)
        // Builds the end cover with the container's context, so it is styled for the same screen.
        val endCover = factory?.createBottomBar(container.context)
        completeView = endCover
        endCover?.getView()?.let { container.addView(it) }
    }

    override fun getCompleteView(): VideoEndCover? = completeView

    /**
     * Always the TNVideoView found in init; no other video view is created here.
     */
    override val videoView: TNVideoView
        get() = tnVideoView

    override fun hideCompleteView() {
        if (completeViewContainer.visibility != View.GONE) {
            completeViewContainer.visibility = View.GONE
        }
    }

    override fun onVideoComplete() {
        initCompleteView()
        // The container is shown even when no end cover could be built, in which case it is simply
        // empty.
        if (completeViewContainer.visibility != View.VISIBLE) {
            completeViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * A paused video keeps its frame on screen; only a shown end cover is taken away.
     */
    override fun onVideoPause() {
        hideCompleteView()
    }

    override fun onVideoStart() {
        // The helper creates this view hidden, so the first start is what makes it appear.
        visibility = View.VISIBLE
        hideCompleteView()
    }

    override fun onVideoStop() {
        // Hides the whole player, not only its end cover, so a stopped video leaves no frame on
        // screen.
        visibility = View.GONE
        hideCompleteView()
    }

    fun setCoverImage(url: String) {
        // Loads the URL as a large image, with ResColors.coverPlaceholder passed as the
        // placeholder.
        coverImage.setUrl(url, ImageType.LARGE_IMAGE, ResColors.coverPlaceholder)
    }

    override fun bindPlayListener(listener: View.OnClickListener) {
    }

    override fun onConfigurationChanged(configuration: Configuration) {
    }
}
