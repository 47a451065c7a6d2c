/*
 * Builds a share card from an Item: the header image, an optional header icon, the hot-event
 * title, the timeline text and a QR code of the share link. The constructor inflates the layout,
 * sets the logo and top background, then rescales child views. Callers then pass the item and link
 * to bindData, which fills each part. Images and the QR code may arrive later through callbacks.
 * As a ScreenCaptureDoodleView.DoodleSource, the card hands a child view to the screen capture for
 * doodling.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.getDimenInt
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.R
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.share.utils.QrCodeShareUrlBuilder
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.thing.cell.getImageAspectRatio
import com.tencent.news.tag.module.R as TagR
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.scaleVerticalMargins
import com.tencent.news.utils.view.setViewSize
import kotlin.jvm.JvmOverloads

class EventHeaderWithTimelineShareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ScreenCaptureDoodleView.DoodleSource {

    /**
     * Each view is looked up lazily on first access and then cached, so nothing may read these
     * before the layout is inflated in init, or a missing lookup would be kept.
     */
    private val imageDelegate by lazy { findViewById<AsyncImageView>(R.id.share_card_img) }
    private val image get() = imageDelegate
    private val headerIconDelegate by lazy { findViewById<AsyncImageView>(TagR.id.share_card_header_icon) }
    private val headerIcon get() = headerIconDelegate
    private val topBgDelegate by lazy { findViewById<AsyncImageView>(R.id.share_card_top_bg) }
    private val topBg get() = topBgDelegate
    private val titleDelegate by lazy { findViewById<TextView>(R.id.share_card_title) }
    private val title get() = titleDelegate
    private val contentDelegate by lazy { findViewById<TextView>(R.id.share_card_content) }
    private val content get() = contentDelegate
    private val shareQrDelegate by lazy { findViewById<ImageView>(R.id.share_card_qr) }
    private val shareQr get() = shareQrDelegate
    private val shareLogoDelegate by lazy { findViewById<ImageView>(R.id.share_card_logo) }
    private val shareLogo get() = shareLogoDelegate
    private val doodleExtendViewDelegate by lazy { findViewById<View>(R.id.doodle_extend_view) }

    private val doodleExtendView get() = doodleExtendViewDelegate

    init {
        // Inflation must come first: the skin calls and adaptDensity below read the lazy views.
        LayoutInflater.from(context).inflate(TagR.layout.view_event_header_with_timeline_share_card, this, true)

        SkinHelper.setImageViewRes(shareLogo, R.drawable.tag_share_card_logo)
        SkinHelper.setImageUrl(topBg, "https://static.example/images/miaodong_topbg.png",
                "https://static.example/images/miaodong_topbg.png", 0)

        adaptDensity()
    }

    /**
     * Rescales fixed-size children, paddings and text sizes for the screen density. The header
     * layout first gets its height from D120 and is then normalized.
     */
    private fun adaptDensity() {
        findViewById<View>(R.id.arc_top).normalizeSize()
        findViewById<View>(TagR.id.share_card_header_layout)?.apply {
            scaleHeight(R.dimen.D120, false)
            normalizeSize()
        }
        headerIcon.normalizeSize()
        findViewById<View>(R.id.share_card_temp_content).normalizeSize()
        findViewById<View>(R.id.share_card_bg).normalizeSize()
        findViewById<View>(R.id.share_card_top_area).scalePadding()
        // Keeps the top background at least D97 tall whatever its loaded image measures.
        topBg.minimumHeight = DimenUtils.getDimensionPixelSize(R.dimen.D97)
        title.apply {
            normalizeSize(mark = false)
            scaleVerticalMargins(mark = false)
            scaleTextSize()
        }
        // The timeline text follows the app's text size setting through TextSizeHelper rather than
        // scaleTextSize.
        TextSizeHelper.resetTextView(content)
        findViewById<View>(R.id.share_card_splitter).normalizeSize()
        // Uses the same dimension as the pixel size requested in bindShareQr, so the view and the
        // generated bitmap match.
        shareQr.setViewSize(R.dimen.D97, R.dimen.D97)
        shareLogo.run {
            normalizeSize(mark = false)
            setViewSize(R.dimen.D61, R.dimen.D12)
        }
        findViewById<TextView>(R.id.share_card_tag)?.run {
            normalizeSize(mark = false)
            scaleTextSize()
        }
    }

    /**
     * Fills the content with timeline text that EventTimeLineBuilder builds from item.timeLine.
     */
    private fun bindContent(item: Item) {
        val text = EventTimeLineBuilder
            .buildEventTimeLineText(context, item.timeLine)
        content.text = text
    }

    private fun bindHeader(item: Item) {
        bindHeaderImage(item)
        // The icon URL comes from remote config, with MIAODONG_SHARE_ICON as the fallback. An
        // empty value hides the icon.
        val url =
            RDConfig.getString("miaodong_share_header_icon", MIAODONG_SHARE_ICON)
        if (TextUtils.isEmpty(url)) {
            headerIcon?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        } else {
            val result = ImageLoader.getInstance().loadImage(
                url,
                url,
                ImageType.SMALL_IMAGE,
                object : ImageLoadCallback {
                    override fun onResponse(result: ImageLoader.ImageResult?) {
                        setHeaderIcon(result?.bitmap)
                    }

                    override fun onError(result: ImageLoader.ImageResult?) {

                    }

                    override fun onReceiving(result: ImageLoader.ImageResult?, progress: Int, total: Int) {

                    }
                },
                context as? ILifeCycleCallbackEntry
            )
            setHeaderIcon(result?.bitmap)
        }
    }

    /**
     * Shows the icon at height D15, with the width scaled to keep the bitmap's aspect ratio. For a
     * 200x50 bitmap and a D15 of 45 px, the width is 200 / 50 * 45 = 180. A null bitmap hides the
     * icon instead.
     */
    private fun setHeaderIcon(bitmap: Bitmap?) {
        if (bitmap == null) {
            headerIcon?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            return
        } else {
            headerIcon?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
        val height = getDimenInt(R.dimen.D15)
        val width = bitmap.width.toFloat() / bitmap.height * height
        ViewUtils.setLayoutSize(headerIcon, width.toInt(), height)
        headerIcon.setImageBitmap(bitmap)
    }

    /**
     * Uses the first thumbnail when there is one, sizing the image by the item's own aspect ratio.
     * Otherwise it falls back to a fixed default background at SHARE_CARD_IMAGE_RATIO.
     */
    private fun bindHeaderImage(item: Item) {
        val url = CollectionUtils.getOrNull(item.thumbnails_qqnews, 0) ?: ""
        if (TextUtils.isEmpty(url)) {
            image.aspectRatio = SHARE_CARD_IMAGE_RATIO
            SkinHelper.setImageUrl(
                image,
                "https://static.example/images/miaodong_header_bg.png",
                "https://static.example/images/miaodong_header_bg.png",
                0
            )
        } else {
            image.aspectRatio = getImageAspectRatio(item)
            image.setUrl(url, null)
        }
    }

    private fun bindTitle(item: Item) {
        // A missing hotEvent leaves the title empty.
        title.text = item.hotEvent?.title
    }

    private fun bindShareQr(item: Item, linkUrl: String) {
        // The QR code encodes the share URL built for the item's jump type, which may differ from
        // linkUrl itself.
        val link = item.getCommonShareUrl(item.pageJumpType, linkUrl, QrCodeShareUrlBuilder())
        QrCodeHelper.createQrCode(
            link,
            DimenUtils.getDimensionPixelSize(R.dimen.D97),
            -1,
            true,
            true,
            object : QrCodeHelper.BitmapCallback {
                override fun onFailed() {
                    // INVISIBLE rather than GONE keeps the QR area's space, so the card layout
                    // does not shift when generation fails.
                    shareQr.visibility = View.INVISIBLE
                }

                override fun onBitmapReady(bitmap: Bitmap) {
                    shareQr.visibility = View.VISIBLE
                    shareQr.setImageBitmap(bitmap)
                }
            }
        )
    }

    /**
     * Public entry point, called after construction. The header, title and content are set in this
     * call. The header icon, header image and QR code may finish later through their callbacks.
     */
    fun bindData(item: Item, linkUrl: String) {
        bindHeader(item)
        bindTitle(item)
        bindContent(item)
        bindShareQr(item, linkUrl)
    }

    /**
     * Hands the extend view, not the whole card, to the capture as the area to doodle on.
     */
    override fun getDoodleView(): View {
        return doodleExtendView
    }

    // No bitmap of its own: the capture falls back to drawing the doodle view.
    override fun getSupplyBitmap(): Bitmap? = null

    companion object {
        //主题图
        private const val SHARE_CARD_IMAGE_RATIO: Float = 2.34375f

        /**
         * Fallback header icon when remote config has no value for the key.
         */
        private val MIAODONG_SHARE_ICON =
            "https://cdn.example/commonfile/miaodong_share_icon.png"
    }
}
