/*
 * Shows one article image as a rounded native card, either as a GIF-capable image with GIF-size
 * and long-image tags or, in text mode, as a placeholder that loads the real image when tapped.
 * setData stores the detail model, image and display info, then picks text mode or setImageData,
 * which hooks a FloatCardCallback into the GifImageView and refreshes the tags. The load-state
 * view and the text-mode placeholder are built lazily, and flags record whether each exists so
 * that the hide paths never create them. A CardSizeRecalculable given through setJsInterface is
 * asked to recompute the card size after a placeholder tap. Clicks reach the caller only after
 * setOnClickListener has wrapped its listener in a GifClickListener.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailMiscIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.render.content.nativ.FloatCardStatReporter
import com.tencent.news.newsdetail.render.content.nativ.api.CardSizeRecalculable
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.AccessibilityHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedRelativeLayout

class ImageFloatCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedRelativeLayout(context, attributeSet, defStyleAttr), GifLoadListener {
    /**
     * Bound in init from the inflated layout, so that layout must contain each of these ids.
     */
    private val imageView: GifImageView
    internal val gifTagView: LinearLayout
    private val gifSizeView: TextView
    private val longImageTagView: LinearLayout

    /**
     * Reset to false by setData; while true, setBigGifFlag keeps the GIF tag hidden.
     */
    private var isGifPlaying = false

    /**
     * Building this view adds it full-size to the card and registers the card as its click
     * listener, so the first read of loadStateView has side effects.
     */
    private val loadStateViewDelegate = lazy {
        ImageLoadStateView(context).also {
            isLoadStateViewInflated = true
            addView(it, RelativeLayout.LayoutParams(-1, -1))
            it.setViewClickListener(this)
        }
    }

    /**
     * Lets hideLoadStateView skip its work without reading loadStateView, which would otherwise
     * inflate the view just to hide it.
     */
    internal var isLoadStateViewInflated = false

    internal val loadStateView by loadStateViewDelegate

    /**
     * Created only on first use, as a full-card placeholder image.
     */
    private val textModeImgViewDelegate = lazy {
        isTextModeViewInflated = true
        ImageView(context).also { imageview ->
            SkinUtil.setImageSrc(imageview, DetailMiscIds.textModeImagePlaceholder)
            addView(imageview, RelativeLayout.LayoutParams(-1, -1))
            // Tapping the text-mode placeholder loads the real image.
            imageview.setOnClickListener {
                // Local copies make the mutable properties smart-castable; the tap does nothing
                // until setData has stored all three values.
                val detailData = detailData
                val image = image
                val displayInfo = displayInfo
                if (detailData != null && image != null && displayInfo != null) {
                    setImageData(image, detailData, displayInfo)
                    refreshHeight()
                }
            }
        }
    }

    private var isTextModeViewInflated = false

    private val textModeImgView by textModeImgViewDelegate

    private var detailData: DetailModel? = null

    private var image: Image? = null

    private var displayInfo: ImageDisplayInfo? = null

    /**
     * Stays null until setJsInterface is called, so refreshHeight does nothing before then.
     */
    private var jsApi: CardSizeRecalculable? = null

    init {
        // Inflating with attachToRoot true puts the layout's children straight into this card,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(DetailLayoutIds.imageFloatCardLayout, this, true)
        imageView = findViewById(DetailViewIds.gifImageView)
        gifTagView = findViewById(DetailViewIds.gifTagView)
        gifSizeView = findViewById(DetailViewIds.gifSizeView)
        longImageTagView = findViewById(DetailViewIds.longImageTagView)
        setCornerRadius(DimenUtils.getDimen(ResourceIds.floatCardCornerRadius).toFloat())
        AccessibilityHelper.markNotImportant(this)
        imageView.setGifImageBg(AttrRes2.gifImageBackground)
        imageView.longImgThreshold = RemoteValueConfig.getNewsDetailLongImgThreshold()
    }

    /**
     * Clears the view's children as well as hiding it.
     */
    private fun hideLoadStateView() {
        if (isLoadStateViewInflated) {
            loadStateView.removeAllViews()
            ViewUtils.setVisibleOrGone(loadStateView, false)
        }
    }

    private fun refreshHeight() {
        jsApi?.reCalculateCardSize(false)
    }

    /**
     * The callbacks capture these arguments rather than the card's fields, so they stay tied to
     * the image bound by this call.
     */
    private fun setImage(image: Image, detailData: DetailModel, displayInfo: ImageDisplayInfo) {
        imageView.setOnGifPlayListener(
            object : FloatCardCallback {
                override fun onFinish() {
                    isGifPlaying = true
                    ViewUtils.setVisibleOrGone(gifTagView, false)
                }

                override fun onShow() {
                    hideLoadStateView()
                }

                override fun onDismiss() {
                    ViewUtils.setVisibleOrGone(gifTagView, true)
                    hideLoadStateView()
                }

                // Only intermediate progress reaches the load-state view; the final value is
                // dropped.
                override fun onScale(progress: Float, isFinal: Boolean) {
                    if (!isFinal) {
                        loadStateView.setProgress(progress)
                    }
                }

                override fun onStart() {
                    loadStateView.setState(LoadState.FAIL)
                }

                override fun onReset() {
                    // The reported flag on the Image limits this performance report to once per
                    // Image object, even if the same image is bound again.
                    if (!image.reported) {
                        FloatCardStatReporter(
                            detailData.getDetailTraceInfo(),
                            1,
                            NativeFloatCard.IMAGE.type,
                        ).reportPerformance(displayInfo.getPerformanceValue())
                        image.reported = true
                    }
                    hideLoadStateView()
                }
            },
        )
        imageView.setImageInfo(
            ImageInfoBuilder(image, displayInfo.getPerformanceValue()),
            ImageSourceHolder(image),
            displayInfo,
        )
    }

    /**
     * The placeholder is hidden only if it was ever created; then the image is bound and both tags
     * are recomputed.
     */
    private fun setImageData(image: Image, detailData: DetailModel, displayInfo: ImageDisplayInfo) {
        if (isTextModeViewInflated) {
            ViewUtils.setVisibleOrGone(textModeImgView, false)
        }
        setImage(image, detailData, displayInfo)
        setLongImageFlag(displayInfo.isLongImage())
        setBigGifFlag(image)
    }

    private fun setLongImageFlag(isLongImage: Boolean) {
        ViewUtils.setVisibleOrGone(longImageTagView, isLongImage)
    }

    /**
     * Reading textModeImgView here creates the placeholder on the first text-mode call.
     */
    private fun setTextModeData() {
        ViewUtils.setVisibleOrGone(imageView, false)
        ViewUtils.setVisibleOrGone(gifTagView, false)
        ViewUtils.setVisibleOrGone(textModeImgView, true)
    }

    @VisibleForTesting
    internal fun setBigGifFlag(image: Image) {
        // Only an isGif value of exactly "1" counts as a GIF; any other value, null included,
        // hides the tag.
        if ("1" != image.isGif) {
            ViewUtils.setVisibleOrGone(gifTagView, false)
            return
        }
        ViewUtils.setVisibleOrGone(gifTagView, !isGifPlaying)
        // The tag text is a tap-to-play prompt followed by the GIF size as formatted by
        // StringUtil.formatByteSize.
        val text = "点击播放GIF  |  " + StringUtil.formatByteSize(image.getGifSize())
        ViewUtils.setTextValue(gifSizeView, text)
    }

    /**
     * Cancels the GIF load, clears the load-state view and shows the GIF tag again.
     */
    override fun onCancelLoadGif() {
        imageView.cancelLoadingGifView()
        hideLoadStateView()
        ViewUtils.setVisibleOrGone(gifTagView, true)
    }

    /**
     * Called from the load-state view's failure state, which switches to static loading before
     * asking the image view to retry.
     */
    override fun onFailViewClicked() {
        loadStateView.setState(LoadState.LOADING_STATIC)
        imageView.retry()
    }

    /**
     * Passes the card's hiding on to the image view's onRecycled.
     */
    fun onHide() {
        imageView.onRecycled()
    }

    fun setData(detailData: DetailModel, image: Image, displayInfo: ImageDisplayInfo) {
        // Clears state from any earlier call, since the GIF flag and load-state view would
        // otherwise carry over to the new image.
        isGifPlaying = false
        this.detailData = detailData
        this.image = image
        this.displayInfo = displayInfo
        hideLoadStateView()
        if (displayInfo.textMode) {
            setTextModeData()
        } else {
            setImageData(image, detailData, displayInfo)
        }
    }

    fun setJsInterface(jsApi: CardSizeRecalculable) {
        this.jsApi = jsApi
    }

    /**
     * An overload taking ImageActionListener, not View's own setOnClickListener; the listener is
     * attached to the image view, not to the card.
     */
    fun setOnClickListener(listener: ImageActionListener) {
        imageView.setOnGifClickListener(GifClickListener(listener, this))
    }
}
