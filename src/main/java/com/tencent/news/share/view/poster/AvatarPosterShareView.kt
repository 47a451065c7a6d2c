/*
 * Renders a share poster from three images (background, head and frame), a QR view and a logo and
 * bottom strip, and returns a bitmap of itself for sharing. The constructor inflates the layout
 * and then sizes the lazily found child views from dimension resources. setData reads three image
 * urls from the item's extra data, loads them, and passes the item to the QR view. getSupplyBitmap
 * captures the whole view as laid out.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleRoot
import com.tencent.news.utils.view.setSizeFromDimen

class AvatarPosterShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ScreenCaptureDoodleView.DoodleSource, PosterCard {

    /**
     * Each child lookup is lazy and runs on first access, which happens in init after inflation;
     * reading one before the layout is inflated would fail, since findViewById would give null for
     * a non-null type.
     */
    private val avatarBg: AsyncImageView by lazy { findViewById<AsyncImageView>(ShareIds.avatarBg) }
    private val avatarIcon: AsyncImageView by lazy { findViewById<AsyncImageView>(ShareIds.avatarIcon) }
    private val avatarFrame: AsyncImageView by lazy { findViewById<AsyncImageView>(ShareIds.avatarFrame) }
    private val avatarQrView: AvatarPosterShareQrView by lazy { findViewById<AvatarPosterShareQrView>(ShareIds.avatarQrView) }
    private val root: View by lazy { findViewById<View>(ResIds.posterRoot) }
    private val logo: View by lazy { findViewById<View>(ResIds.posterLogo) }
    private val bottomView: View by lazy { findViewById<View>(ResIds.posterBottom) }

    init {
        // Inflation must come first, because every lazy view used below is looked up inside the
        // layout added here.
        LayoutInflater.from(context).inflate(ShareLayoutIds.avatarPosterShareView, this)
        root.scaleRoot()
        // The same dimen is passed for width and height, so the icon and the frame below stay
        // square.
        avatarIcon.setSizeFromDimen(ResourceIds.avatarIconSize, ResourceIds.avatarIconSize)
        avatarFrame.setSizeFromDimen(ResourceIds.avatarFrameSize, ResourceIds.avatarFrameSize)
        ViewUtils.setHeight(bottomView, DimenUtils.getDimensionPixelSize(ResourceIds.posterBottomHeight))
        // Both side margins use the same dimen, so the bottom strip is inset evenly.
        ViewUtils.setMarginLeft(bottomView, DimenUtils.getDimensionPixelSize(ResourceIds.posterBottomMargin))
        ViewUtils.setMarginRight(bottomView, DimenUtils.getDimensionPixelSize(ResourceIds.posterBottomMargin))
        logo.setSizeFromDimen(ResourceIds.logoWidth, ResourceIds.logoHeight)
    }

    override fun getDoodleView(): View = findViewById<View>(ResIds.doodleView)

    override fun setData(item: Item?) {
        // A null item leaves the view exactly as it was.
        item ?: return
        // All three image urls must be present, otherwise nothing is shown
        val headUrl = item.getExtraData("share_avatar_head_url") as? String ?: return
        val frameUrl = item.getExtraData("share_avatar_frame_url") as? String ?: return
        val bgUrl = item.getExtraData("share_avatar_bg_url") as? String ?: return

        // All three images load as large images with the same placeholder; an early return above
        // skips all of them and leaves any images from an earlier call in place.
        avatarBg.setUrl(bgUrl, ImageType.LARGE_IMAGE, AttrRes2.defaultPlaceholder)
        avatarIcon.setUrl(headUrl, ImageType.LARGE_IMAGE, AttrRes2.defaultPlaceholder)
        avatarFrame.setUrl(frameUrl, ImageType.LARGE_IMAGE, AttrRes2.defaultPlaceholder)

        // The QR view gets the same item plus its pixel size from a dimension resource.
        avatarQrView.setData(item, DimenUtils.getDimensionPixelSize(ResourceIds.avatarQrSize))
    }

    override fun getSupplyBitmap(): Bitmap? {
        // The capture covers this whole FrameLayout, so the bitmap holds the images, QR view, logo
        // and bottom strip as currently drawn.
        return ScreenCaptureHelper2.captureView(this)
    }

    override fun getView(): View = this

    override fun setInnerView(view: View?) {
    }
}
