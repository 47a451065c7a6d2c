/*
 * Presents the player area of a video cell: a cover image with play button, corner label and album
 * icon over an embedded video view, plus an optional title and fake back button. Assigning config
 * runs onConfigChange, which toggles the title, its shadow and the fake back button, applies a
 * non-default corner radius, and chooses between full-height and ratio-based sizing. setData then
 * binds an Item to the title, tag, album icon, corner label, cover image and declaration widget.
 * Because the title view exists only after a config with includeTitle, title data passed to
 * setData before that is dropped.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.kkvideo.utils.getPlayCountLabel
import com.tencent.news.kkvideo.view.VideoDeclareView
import com.tencent.news.kkvideo.view.cornerlabel.VideoCornerLabel
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.getDetailTextSize
import com.tencent.news.ui.listitem.behavior.GifImageBehavior
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.componentsexp.model.VideoTitleStyle
import com.tencent.news.video.componentsexp.model.WidgetPlayerData
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.list.cell.title.VideoCellTitle
import com.tencent.news.video.view.PlayButtonView

class VideoComponentPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var coverImage: RoundedAsyncImageView
    private var playButton: PlayButtonView
    private var cornerLabel: VideoCornerLabel
    private var hejiIcon: View

    /**
     * Stays null until a config with includeTitle inflates titleStub; every use is null-safe, so
     * title calls do nothing before then.
     */
    private var videoTitleView: VideoCellTitle? = null
    private var videoDeclareInfoWidget: VideoDeclareView
    var videoView: TNVideoView

    private var titleStub: ViewStub
    private var titleShadow: View
    private var fakeBackBtn: TextView
    private var tag: TextView

    private val imageBehavior = GifImageBehavior()

    /**
     * Every assignment, including null, reruns onConfigChange; a null config hides the title,
     * shadow and fake back button and applies the 1.777 ratio to the video view.
     */
    var config: WidgetPlayerData? = null
        set(value) {
            field = value
            onConfigChange()
        }

    init {
        VideoResIds.videoComponentPlayerLayout.inflateView(context, this, true)
        coverImage = findViewById(ResIds.coverImage)
        playButton = findViewById(ResIds.playButton)
        cornerLabel = findViewById(ResIds.cornerLabel)
        hejiIcon = findViewById(ResIds.hejiIcon)
        videoView = findViewById(ResIds.videoView)
        titleStub = findViewById(VideoResourceIds.titleStub)
        titleShadow = findViewById(VideoResourceIds.titleShadow)
        fakeBackBtn = findViewById(VideoResourceIds.fakeBackBtn)
        tag = findViewById(ResIds.tag)
        // Default sizing: the video view keeps a width-to-height ratio of 1.777 until a config or
        // a layout method changes it.
        videoView.setAspectRatio(1.777f)
        videoDeclareInfoWidget = VideoDeclareView(findViewById(VideoResourceIds.video_declare_stub))
    }

    private fun onConfigChange() {
        if (config?.includeTitle.isTrue()) {
            // The title view is inflated from its stub only the first time it is needed.
            if (videoTitleView == null) {
                val inflateView = titleStub.inflate()
                videoTitleView = inflateView as? VideoCellTitle
                // The title style is fixed once at inflation, so later configs only change its
                // visibility.
                videoTitleView?.config = WidgetTitleData().apply {
                    whiteMode = true
                    hasPreSpace = true
                    fontStyle = VideoTitleStyle.STYLE_BOLD.style
                    fontSize = getDetailTextSize().toInt()
                    lineSpacingExtra = getDimenFloat(ResourceIds.titleLineSpacing)
                }
            }
            if (videoTitleView?.visibility != View.VISIBLE) {
                videoTitleView?.visibility = View.VISIBLE
            }
            if (titleShadow?.visibility != View.VISIBLE) {
                titleShadow?.visibility = View.VISIBLE
            }
        } else {
            if (videoTitleView?.visibility != View.GONE) {
                videoTitleView?.visibility = View.GONE
            }
            if (titleShadow?.visibility != View.GONE) {
                titleShadow?.visibility = View.GONE
            }
        }

        if (config?.includeFakeBack.isTrue()) {
            // The text size is set again to 18dp in pixels on every config that includes the fake
            // back button.
            ViewUtils.setTextSizePx(fakeBackBtn, AdaptStrategy.DensityUtils.dpToPx(18))
            if (fakeBackBtn?.visibility != View.VISIBLE) {
                fakeBackBtn?.visibility = View.VISIBLE
            }
        } else {
            if (fakeBackBtn?.visibility != View.GONE) {
                fakeBackBtn?.visibility = View.GONE
            }
        }
        config?.apply {
            // Only a radius that differs from the default resource is applied; with the default,
            // the cover keeps whatever radius it already has.
            if (roundDimen != ResourceIds.defaultRoundDimen) {
                coverImage.setCornerRadius(roundDimen)
            }
        }
        if (config?.matchParent.isTrue()) {
            // A height of -1 is MATCH_PARENT, so the cover and the video fill the parent's height
            // instead of following an aspect ratio.
            coverImage.layoutParams.apply {
                height = -1
            }.let { coverImage.layoutParams = it }
            videoView.layoutParams.apply {
                height = -1
            }.let { videoView.layoutParams = it }
        } else {
            videoView.setAspectRatio(1.777f)
        }
    }

    /**
     * Switches both the cover and the video to a 1:1 ratio, then relayouts.
     */
    fun applySquareLayout() {
        coverImage.setAspectRatio(1f)
        videoView.setAspectRatio(1f)
        requestLayout()
    }

    /**
     * Hides the play button and corner label together, and showVideoInfo shows them again;
     * visibility is written only when it differs.
     */
    fun hideVideoInfo() {
        if (playButton?.visibility != View.GONE) {
            playButton?.visibility = View.GONE
        }
        if (cornerLabel?.visibility != View.GONE) {
            cornerLabel?.visibility = View.GONE
        }
    }

    fun setCoverBackground(drawable: Drawable?) {
        coverImage.setBackgroundDrawable(drawable)
    }

    fun setData(item: Item?, position: Int, subtitle: String) {
        videoTitleView?.setData(item, subtitle, position)
        playButton.setClickable(false)
        bindRecommendReason(tag, item)
        hejiIcon.run {
            // The album icon is shown only for items that ItemClassifier treats as video albums.
            if (ItemClassifier.isVideoAlbumItem(item)) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
        // If the item has no video, this block is skipped and the corner label, cover and
        // declaration widget keep their previous binding.
        item?.videoChannel?.video?.apply {
            // The play count label is parsed to an int, and 0 is used when it is not a number.
            cornerLabel.setData(item, StringUtil.parseIntOrDefault(getPlayCountLabel(item), 0), duration)
            imageBehavior.bindGifImage(coverImage, item!!, "news_video_top", false)
            videoDeclareInfoWidget.bindItem(item)
        }
    }

    fun setImageScale(type: ScalingUtils.ScaleType?) {
        coverImage.setActualScaleType(type)
    }

    /**
     * Restores ratio-driven sizing: the cover and video go back to 1.777, the video height becomes
     * WRAP_CONTENT (-2) and the linear weight is cleared. The view must sit in a LinearLayout,
     * because its layout params are cast to LinearLayout.LayoutParams.
     */
    fun setLayout() {
        coverImage.setAspectRatio(1.777f)
        videoView.setAspectRatio(1.777f)
        videoView.layoutParams.apply {
            height = -2
        }.let { videoView.layoutParams = it }
        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
            weight = 0f
        }
        requestLayout()

    }

    fun showVideoInfo() {
        if (playButton?.visibility != View.VISIBLE) {
            playButton?.visibility = View.VISIBLE
        }
        if (cornerLabel?.visibility != View.VISIBLE) {
            cornerLabel?.visibility = View.VISIBLE
        }
    }
}
