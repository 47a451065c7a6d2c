package com.tencent.news.newsdetail.render.content.nativ.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.view.cornerlabel.VideoCornerLabel
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.render.content.nativ.api.CardSizeRecalculable
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatPlayer
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.AccessibilityHelper
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.api.VideoFullScreenFactory
import com.tencent.news.widget.nb.view.RoundedFrameLayout

class VideoFloatCardView : RoundedFrameLayout {
    /**
     * provider and detailData are kept so that the text-mode placeholder's click handler can bind
     * the content later.
     */
    private var provider: VideoInfoProvider? = null
    private var jsApi: CardSizeRecalculable? = null
    private var detailData: DetailModel? = null

    internal lateinit var coverImgView: AsyncImageView
        private set
    internal lateinit var cornerLabel: VideoCornerLabel
        private set
    internal lateinit var copyrightLabel: View
        private set
    internal lateinit var liveStatusView: LiveStatusLayer
        private set
    internal lateinit var playBtnContainer: FrameLayout
        private set
    internal lateinit var playerContainerView: ViewGroup
        private set
    internal lateinit var coverContainerView: View
        private set
    internal lateinit var textModeView: View
        private set

    private var player: NativeFloatPlayer? = null

    /**
     * Does nothing until setJsInterface has supplied the bridge.
     */
    private fun refreshHeight() {
        jsApi?.reCalculateCardSize(false)
    }

    /**
     * Fills every overlay from the provider, then shows the cover container and hides the
     * text-mode placeholder, so calling it also leaves text mode.
     */
    private fun setDataInternal(provider: VideoInfoProvider, detailData: DetailModel) {
        coverImgView.run {
            setUrl(provider.getCoverImageUrl(), ImageType.LARGE_IMAGE, ResIdsPrimary.video_placeholder_drawable)
            setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        }
        player?.setVideoSrc(provider.getCoverImageUrl())
        val videoValue = provider.getVideoValue()
        // The play count falls back to 0 when it is missing or not a number.
        cornerLabel.setData(Item(provider.getNewsDetail().id).apply { card = provider.getNewsDetail().card }, StringUtil.parseIntSafe(videoValue?.playcount, 0), videoValue?.duration)
        ViewUtils.setVisibleOrGone(copyrightLabel, !provider.isLiveSource() && !provider.isPlayModeEnabled())

        // 直播时不显示点击按钮，只有视频播放开始后再显示
        ViewUtils.setVisibilityValue(playBtnContainer, if (provider.isLiveSource()) View.INVISIBLE else View.VISIBLE)

        // For live sources the play button starts INVISIBLE, so it keeps its layout space, and
        // this listener makes it visible once the layer reports that the stream has started.
        liveStatusView.bindLiveStatusListener(object : LiveStatusLayer.LiveStartListener {
            override fun onLiveStarted() {
                ViewUtils.setVisibleOrGone(playBtnContainer, true)
            }
        })
        liveStatusView.updateLiveStatus(provider, detailData)

        ViewUtils.setVisibleOrGone(coverContainerView, true)
        ViewUtils.setVisibleOrGone(textModeView, false)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.video_float_card, this, true)
        coverImgView = findViewById(DetailViewIds.cover_image)
        cornerLabel = findViewById(DetailViewIds.corner_label)
        copyrightLabel = findViewById(DetailViewIds.copyright_label)
        liveStatusView = findViewById(DetailViewIds.live_status_layer)
        playBtnContainer = findViewById(DetailViewIds.play_btn_container)
        playerContainerView = findViewById(DetailViewIds.player_container)
        val playButton = Services.get(VideoFullScreenFactory::class.java)?.createController(context)
        playBtnContainer.addView(playButton as View, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setCornerRadius(AdaptStrategy.DensityUtils.systemDpToPx(4).toFloat())
        coverContainerView = findViewById(DetailViewIds.cover_container)
        // The placeholder's click rebinds only after setData has stored both values; before that
        // the click has no effect.
        textModeView = findViewById<View>(DetailViewIds.text_mode_view).apply { setOnClickListener {
            provider?.let { privider ->
                detailData?.let {
                    setDataInternal(privider, it)
                    refreshHeight()
                }
            }
        } }
        AccessibilityHelper.markNotImportantLegacy(this)
    }

    internal fun bindVideoPlayer(videoPlayerController: NativeFloatPlayer?) {
        // Once the container holds a child view, later calls return early and the player that was
        // bound first stays in place.
        if (playerContainerView.childCount > 0) return
        this.player = videoPlayerController
        ViewUtils.addViewSafely(playerContainerView, videoPlayerController?.getView())
    }

    val videoCardPlayer: NativeFloatPlayer?
        get() = player

    internal fun isLiving(): Boolean = liveStatusView.isLiving

    fun onDestroy() {
        player?.onDestroy()
        liveStatusView.onDestroy()
    }

    /**
     * Hiding pauses through the player and tears down the live-status layer in the same way
     * onDestroy does.
     */
    fun onHide() {
        player?.onHide()
        liveStatusView.onDestroy()
    }

    fun onShow() {
        player?.onShow()
    }

    /**
     * In text mode the cover content is not bound here; it is deferred until the placeholder is
     * tapped.
     */
    fun setData(provider: VideoInfoProvider, detailData: DetailModel, isTextMode: Boolean) {
        this.provider = provider
        this.detailData = detailData
        if (isTextMode) {
            ViewUtils.setVisibleOrGone(coverContainerView, false)
            ViewUtils.setVisibleOrGone(textModeView, true)
        } else {
            setDataInternal(provider, detailData)
        }
    }

    fun setJsInterface(jsApi: CardSizeRecalculable) {
        this.jsApi = jsApi
    }

    /**
     * The listener goes on the cover container and the card itself is made non-clickable, so the
     * text-mode placeholder keeps its own click handler.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        isClickable = false
        coverContainerView.setOnClickListener(onClickListener)
    }
}
