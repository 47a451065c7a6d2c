/*
 * A full-screen page for a vertical video pager that lays out a `TNVideoView`, a cover image and a
 * title. It implements `VideoTabPlayer` so the player logic can get the bound item, the video view
 * and layout margins. `bindData` fills the cover and title for an item. `adjustPadding` runs on
 * bind and on each configuration change to keep the title clear of a display notch.
 */
package com.tencent.news.video.fullscreen

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.ItemTextBehavior
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.behavior.GifImageBehavior
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.VideoResIds

class VideoFullScreenPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), VideoTabPlayer {

    private val videoView: TNVideoView
    private val titleTextView: TextView
    private val coverImage: AsyncImageView
    private val titleContainer: View
    private val imageBehavior = GifImageBehavior()
    private val titleBehavior = ItemTextBehavior()

    private var item: Item? = null

    init {
        // Makes the page fill its parent before the layout is inflated into it.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        inflateView(VideoResIds.fullScreenPagerLayout, this, true)
        videoView = findViewById(ResIds.videoView)
        titleTextView = findViewById(VideoResourceIds.fullScreenTitle)
        coverImage = findViewById(VideoResourceIds.fullScreenCover)
        titleContainer = findViewById(VideoResourceIds.titleContainer)
    }

    /**
     * Padding is zero in multi-window mode or without a notch. Otherwise the notch height is added
     * on the left in landscape and on the right in reverse landscape. For example, a notch height
     * of 80 in reverse landscape gives padding (0, 0, 80, 0). Any other orientation, or a context
     * that is not an `Activity`, leaves both sides at 0.
     */
    private fun adjustPadding() {
        if (ScreenUtils.isInMultiWindowMode2(context) ||
            !ScreenUtils.hasNotch(context)) {
            titleContainer.setPadding(0, 0, 0, 0)
            return
        }
        var start = 0
        var end = 0
        val activity = if (context is Activity) context as Activity else null
        when (activity?.requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> start =
                    ScreenUtils.getNotchHeight(context)
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> end =
                    ScreenUtils.getNotchHeight(context)
        }
        titleContainer.setPadding(start, 0, end, 0)
    }

    fun bindData(item: Item?, channel: String) {
        this.item = item
        imageBehavior.bindGifImage(coverImage, item, channel, false)
        // Applied again on every bind, so the cover always fits centered with no background,
        // whatever the image behavior set.
        coverImage.setActualScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        coverImage.background = null
        titleTextView.text = titleBehavior.buildTitle(channel, item)
        adjustPadding()
    }

    /**
     * Reports true for the keys "cover_fit_center" and "in_view_pager". Every other key, including
     * null, gets null.
     */
    override fun getExtraInfo(key: String?): Any? = when(key) {
        "cover_fit_center" -> true
        "in_view_pager" -> true
        else -> null
    }

    override fun getItem() = item

    /**
     * The bottom margin equals the page's own height, while the top margin is fixed at 0.
     */
    override fun getRelativeBottomMargin() = height

    override fun getVideoView() = videoView

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Rotation can move the notch to the other side, so the padding is recomputed after each
        // configuration change.
        super.onConfigurationChanged(newConfig)
        adjustPadding()
    }

    override fun getRelativeTopMargin() = 0
}
