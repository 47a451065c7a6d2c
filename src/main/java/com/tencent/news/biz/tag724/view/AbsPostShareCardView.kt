/*
 * Fills a shareable post card with the tag's date, English name, header background, tag icon, ad
 * banner, share logo and QR code. Child views are found by id on first use through lazy lookups,
 * so the layout named by layoutRes must already hold these ids before any getter runs. Callers
 * fill the card with setIconAndDate for tag data and setBottomShow for the item's share link, and
 * adaptDensity rescales the views. enableNightMode decides whether night URLs and drawables are
 * used or the day versions are reused at night.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.tencent.news.biz.morningpost.view.header.bindAdBanner
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.toMonthDaySpaced
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDrawableById
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.iconUrl
import com.tencent.news.model.pojo.tag.nightIconUrl
import com.tencent.news.model.pojo.tag.postEnglishName
import com.tencent.news.model.pojo.tag.postShareBgDayUrl
import com.tencent.news.model.pojo.tag.postShareBgNightUrl
import com.tencent.news.model.pojo.tag.timestamp
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.utils.QrCodeShareUrlBuilder
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tad.common.data.AdExtendMaterial
import com.tencent.news.ui.utils.highlightSlashText
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.scaleToCompact
import com.tencent.news.utils.view.setSizeFromDimen
import kotlin.jvm.JvmOverloads

abstract class AbsPostShareCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Each lookup runs only once, so the view found on first access is kept for the life of this
     * card.
     */
    private val headerImgLazy: Lazy<AsyncImageView>
    private val investAdBgImageLazy: Lazy<ViewGroup>
    private val iconLazy: Lazy<ImageView>
    private val dateTextLazy: Lazy<TextView>
    private val englishTextLazy: Lazy<TextView>
    private val shareQrLazy: Lazy<ImageView>
    private val shareLogoLazy: Lazy<ImageView>

    @get:LayoutRes
    abstract val layoutRes: Int

    /**
     * 是否启用夜间模式切换
     */
    abstract fun enableNightMode(): Boolean

    init {
        headerImgLazy = lazy {
            findViewById<AsyncImageView>(ResIds.headerImg)
        }
        investAdBgImageLazy = lazy {
            findViewById(Biz724IdRes.investAdBg)
        }
        iconLazy = lazy {
            findViewById<ImageView>(ResIds.icon)
        }
        dateTextLazy = lazy {
            findViewById(ResIds.dateText)
        }
        englishTextLazy = lazy {
            findViewById(Biz724IdRes.englishText)
        }
        shareQrLazy = lazy {
            findViewById(ResIds.shareQr)
        }
        shareLogoLazy = lazy {
            findViewById(Biz724IdRes.shareLogo)
        }
    }

    private val headerImg: AsyncImageView
        get() = headerImgLazy.value
    private val icon: ImageView
        get() = iconLazy.value
    private val investAdBgImage: ViewGroup
        get() = investAdBgImageLazy.value
    val dateText: TextView
        get() = dateTextLazy.value
    val englishText: TextView
        get() = englishTextLazy.value
    val shareLogo: ImageView
        get() = shareLogoLazy.value
    val shareQr: ImageView
        get() = shareQrLazy.value

    /**
     * The timestamp is formatted once for the span and again as the text passed to
     * highlightSlashText; both calls yield the same string, so the highlight positions match the
     * displayed text.
     */
    private fun setDate(tagInfoItem: TagInfoItem) {
        val spannableString = SpannableString(tagInfoItem.timestamp.toMonthDaySpaced())
        highlightSlashText(spannableString, tagInfoItem.timestamp.toMonthDaySpaced(), getDimenInt(ResourceIds.dateHighlightSize), AttrRes2.dateHighlightColor, ResourceIds.dateHighlightSpace)
        dateText.text = spannableString
    }

    /**
     * A null bitmap leaves the icon as it was. Otherwise the height is fixed and the width keeps
     * the bitmap's aspect ratio: a 300x100 bitmap with a 40px iconHeight gives a 120x40 icon.
     */
    private fun setIcon(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        val dimenInt = getDimenInt(ResourceIds.iconHeight)
        ViewUtils.setLayoutSize(icon, (bitmap.width.toFloat() / bitmap.height * dimenInt).toInt(), dimenInt)
        icon.setImageBitmap(bitmap)
    }

    /**
     * Open so subclasses can add their own scaling. It shrinks the top and bottom containers,
     * rescales the text views, and sets the QR and logo sizes from dimension resources.
     */
    open fun adaptDensity() {
        findViewById<View>(ResIds.cardTop).scaleToCompact()
        englishText.normalizeSize(mark = false)
        englishText.scaleTextSize()
        dateText.apply {
            normalizeSize(mark = false)
            scalePadding(false)
            scaleTextSize()
        }
        findViewById<View>(ResIds.cardBottom).scaleToCompact()
        shareQr.setSizeFromDimen(ResourceIds.qrCodeSize, ResourceIds.qrCodeSize)
        shareLogo.apply {
            setSizeFromDimen(ResourceIds.shareLogoWidth, ResourceIds.shareLogoHeight, false)
            scaleToCompact()
        }
        findViewById<TextView>(Biz724IdRes.bottomText).apply {
            normalizeSize(mark = false)
            scaleTextSize()
        }
    }

    /**
     * The logo is set through a skin provider so it can change with the theme. The QR bitmap is
     * built asynchronously at qrCodeSize pixels.
     */
    fun setBottomShow(item: Item, commonShareInfoId: String) {
        SkinHelper.setImageDrawableSkin(shareLogo, object : SkinHelper.DrawableProvider {
            override fun getDayDrawable(): Drawable? =
                getDrawableById(dayDrawableRes)

            @get:DrawableRes
            val dayDrawableRes: Int
                get() = ResIdsPrimary.shareLogoDay

            // With night mode disabled, the night theme gets the day drawable, so the logo does
            // not change.
            override fun getNightDrawable(): Drawable? =
                if (enableNightMode()) SkinHelper.getDrawableRes(dayDrawableRes) else dayDrawable
        })

        // The encoded URL depends on the item's page jump type and commonShareInfoId. On failure
        // the QR view is hidden rather than left empty.
        QrCodeHelper.createQrCodeWithNewType(item.getCommonShareUrl(item.getPageJumpType(), commonShareInfoId, QrCodeShareUrlBuilder()), DimenUtils.getDimenPixels(ResourceIds.qrCodeSize), true, true, object : QrCodeHelper.BitmapCallback {
            override fun onBitmapReady(bitmap: Bitmap) {
                shareQr.setImageBitmap(bitmap)
            }

            override fun onFailed() {
                shareQr.visibility = View.GONE
            }
        })
    }

    /**
     * A null tag item leaves every view unchanged.
     */
    fun setIconAndDate(tagInfoItem: TagInfoItem?) {
        if (tagInfoItem == null) return

        setDate(tagInfoItem)
        englishText.text = tagInfoItem.postEnglishName
        val headerImg1 = headerImg

        val url1 = tagInfoItem.postShareBgDayUrl
        // With night mode disabled, the day URL is passed for both themes, so the background looks
        // the same in both.
        val url2 = if (enableNightMode()) tagInfoItem.postShareBgNightUrl else
            tagInfoItem.postShareBgDayUrl

        SkinHelper.loadImageWithBitmap(headerImg1, url1, url2, null)

        // The night icon is chosen only when the default theme is active and night mode is
        // enabled.
        val iconUrl = if (SkinHelper.isDefaultTheme() && enableNightMode()) {
            tagInfoItem.nightIconUrl
        } else {
            tagInfoItem.iconUrl
        }

        // Returning here also skips the ad banner binding at the end, so a tag without an icon URL
        // gets no banner.
        if (iconUrl.isEmpty()) return

        // A bitmap in the returned result is applied right away below, and one delivered later
        // through onResponse goes through the same setIcon. A null bitmap is ignored on either
        // path. Errors leave the icon untouched.
        val imageResult = ImageLoader.getInstance().loadImage(iconUrl, iconUrl, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
            override fun onResponse(imageResult: ImageLoader.ImageResult?) {
                setIcon(imageResult?.bitmap)
            }

            override fun onReceiving(imageResult: ImageLoader.ImageResult?, totalCount: Int, totalReceive: Int) {}
            override fun onError(imageResult: ImageLoader.ImageResult?) {
            }
        }, null)

        setIcon(imageResult?.bitmap)
        // The banner image comes from the material's img2. The night background is only passed
        // when night mode is enabled; otherwise 0 is passed.
        investAdBgImage.bindAdBanner({ material: AdExtendMaterial -> material.img2 }, ResourceIds.adBannerStyle, if (enableNightMode()) ResIdsPrimary.investAdNightBg else 0)
    }
}
