/*
 * Builds a share poster card that shows a cover image and a QR code for the item's link, and can
 * be screen-captured as a poster. The constructor inflates the fixed layout into this frame, so
 * the lazily looked-up child views exist before any method runs. setData sets the cover image from
 * the item's extra data and starts building the QR code, which arrives later through a callback.
 * The whole card is exposed as the doodle source's view, and its captured bitmap is the supplied
 * image.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 固定图片海报卡片：展示分享封面图和链接二维码。
 */
class PosterShareFixedPictureCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), PosterCard,
    ScreenCaptureDoodleView.DoodleSource {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Looked up on first use, which is always after the init block has inflated the layout into
     * this view, so the id resolves.
     */
    private val posterImage: AsyncImageView by lazy { findViewById(ShareIds.posterImage) }

    /**
     * 二维码ImageView.
     */
    private val posterShareQrView: ImageView by lazy { findViewById(ResIds.qrCodeImage) }

    init {
        LayoutInflater.from(context)
            .inflate(ShareLayoutIds.posterFixedLayout, this, true)
    }

    /**
     * The background is set again on every call, so the container is returned already styled for
     * doodling.
     */
    override fun getDoodleView(): View {
        return findViewById<View>(ResIds.doodleContainer).apply {
            // 涂鸦区域背景
            ViewUtils.setBackgroundResourceValue(this, ResIdsPrimary.doodleBackground)
        }
    }

    override fun setData(item: Item?) {
        // A null item leaves whatever the card showed before unchanged.
        if (item == null) return

        // 封面图URL和宽高比
        val posterUrl = ItemClassifier.getExtraDataOrDefault(item, "POSTER_SHARE_IMG", "")
        // Read as Number so a stored Int, Float or Double all work; the default 0.68 applies only
        // when the extra is missing. A stored non-numeric value would fail the cast.
        val imgAspectRatio = (ItemClassifier.getExtraDataOrDefault(item,
            "ASPECT_RATIO", 0.68F) as Number).toFloat()

        posterImage.setAspectRatio(imgAspectRatio)
        posterImage.setUrl(posterUrl, ImageType.LARGE_IMAGE, ResColors.imagePlaceholder)

        // 渲染二维码
        QrCodeHelper.createQrCodeDefault(
            item.url,
            DimenUtils.getDimenPixelSize(ResourceIds.posterQrSize),
            true,
            object : QrCodeHelper.BitmapCallback {
                // The QR bitmap comes back through this callback; if creation fails, the QR view
                // keeps its previous content.
                override fun onBitmapReady(bitmap: Bitmap) {
                    posterShareQrView.setImageBitmap(bitmap)
                }

                override fun onFailed() = Unit
            })
    }

    override fun getSupplyBitmap(): Bitmap? {
        return ScreenCaptureHelper2.captureView(this)
    }

    override fun getView(): View {
        return this
    }

    /**
     * This card does not take an inner view, so any view passed in is ignored.
     */
    override fun setInnerView(view: View?) = Unit

}
