/*
 * Builds a topic share poster that shows the topic image, title and read count, plus a QR code
 * with tip texts. Its data comes from the hosting Context, which must be a DataStore holding a
 * ShareInfo2 under the share-info key; the Item passed to setData is not read. setTopic and
 * setQrCode each fill one inflated group by id, and the QR bitmap arrives asynchronously through
 * QrCallback. setInnerView can insert an extra view into the doodle container after its first
 * child and caps the card width. The captured bitmap of the whole card is the supplied poster
 * image.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.core.list.model.ShareInfo2
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 专题海报卡片
 */
class PosterShareTopicCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), PosterCard,
    ScreenCaptureDoodleView.DoodleSource {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The skin tag is set before inflation, and text sizes are applied after it, so the
        // text-size pass reaches every inflated child.
        SkinInternalHelper.setSkinAttrTag(this, context, attrs)

        LayoutInflater.from(context)
            .inflate(ShareLayoutIds.posterTopicLayout, this, true)

        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        TextSizeHelper.applyTextSizeToGroup(this)
    }

    override fun getDoodleView(): View {
        return findViewById(ResIds.doodleContainer)
    }

    override fun getView(): PosterShareTopicCardView {
        return this
    }

    override fun setData(item: Item?) {
        // Returns quietly, leaving the layout unfilled, if the context is not a DataStore or the
        // stored value is missing or not a ShareInfo2.
        val shareInfo2 = (context as? DataStore)?.getValue(DataKey.SHARE_INFO) as? ShareInfo2 ?: return
        setTopic(shareInfo2, findViewById<ViewGroup>(ShareIds.topicGroup))
        setQrCode(shareInfo2, findViewById<ViewGroup>(ShareIds.qrGroup))
    }

    override fun setInnerView(view: View?) {
        if (view == null) return
        val container = findViewById<LinearLayout>(ResIds.doodleContainer)
        // Inserting at index 1 needs at least one existing child, because adding beyond childCount
        // would throw. With an empty container, the inner view is not added.
        if (container.childCount < 1) return
        // 内嵌 View 插在第一个子 View 之后，宽度铺满
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The maximum width is applied only when an inner view is actually inserted.
        ViewUtils.setMaxWidthRes(this, getDimenPixels(ResourceIds.topicCardMaxWidth))

        // The inserted view's style is reset before it is added, since the init-time text-size
        // pass ran before this view was present.
        TextSizeHelper.resetViewStyle(view)
        container.addView(view, 1, layoutParams)
    }

    override fun getSupplyBitmap(): Bitmap? {
        return ScreenCaptureHelper2.captureView(this)
    }

    private fun setTopic(shareInfo2: ShareInfo2, topicGroup: ViewGroup) {
        // If the share image pair is null, the whole topic section returns early, so the read
        // count and title are left unset as well.
        val (imgUrl, ratio) = shareInfo2.shareImageAndRatio ?: return
        val topicImage = topicGroup.findViewById<AsyncImageView>(ShareIds.topicImage)

        // 按分享图比例设置图片宽高比
        (topicImage.layoutParams as ConstraintLayout.LayoutParams).let {
            // The ratio string goes into dimensionRatio, for example "3:4". Assigning the params
            // back to the view makes the new ratio take effect in layout.
            it.dimensionRatio = ratio
            topicImage.layoutParams = it
        }

        topicImage.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder().setUrl(imgUrl).build())

        // 专题总阅读数
        val readCount = shareInfo2.read_count
        handleReadCount(readCount, topicGroup.findViewById(ResIds.readCount))

        // 专题标题
        topicGroup.findViewById<TextView>(ResIds.title).text = shareInfo2.share_title
    }

    /**
     * Both tip texts are fixed strings, with size and colour set in code rather than taken from
     * the layout.
     */
    private fun setQrCode(shareInfo2: ShareInfo2, qrGroup: ViewGroup) {
        qrGroup.findViewById<TextView>(ShareIds.qrTipTitle).apply {
            text = "长按识别二维码阅读专题"
            val titleTextSizeRes = ResourceIds.qrTipTextSize
            ViewUtils.setTextSizePx(this, DimenUtils.getDimenPx(titleTextSizeRes))
            setTextColor(getColorById(ResColors.qrTipText))
        }

        qrGroup.findViewById<TextView>(ShareIds.qrTipText).apply {
            text = "此内容不代表星河资讯观点和立场"
            ViewUtils.setTextSizePx(this, DimenUtils.getDimenPx(ResourceIds.qrTipTextSize))
            setTextColor(getColorById(ResColors.qrTipText))
        }

        // 加载二维码
        QrCodeHelper.createQrCodeWithPlugin(
            shareInfo2.share_url,
            DimenUtils.getDimenPixelSize(ResourceIds.topicQrSize),
            0,
            true,
            QrCallback(qrGroup)
        )
    }

    /**
     * A count of 0 or less hides the view, while a positive count shows it, for example the
     * formatted count followed by the read suffix. The text is set in both cases. Visibility is
     * changed only when it differs, and a null view is skipped.
     */
    private fun handleReadCount(readCount: Long, countView: TextView?) {
        val hasReadCount = readCount > 0L
        val readText = StringUtil.formatLongCount(readCount).plus("阅读")
        if (hasReadCount) {
            if (countView?.isVisible != true) countView?.visibility = View.VISIBLE
        } else {
            if (countView?.isGone != true) countView?.visibility = View.GONE
        }
        countView?.text = readText
    }

    /**
     * Holds only the QR group, so the callback never touches the card itself.
     */
    private class QrCallback(val qrGroup: ViewGroup) : QrCodeHelper.BitmapCallback {
        override fun onBitmapReady(bitmap: Bitmap) {
            qrGroup.findViewById<ImageView>(ResIds.qrCodeImage).setImageBitmap(bitmap)
        }

        override fun onFailed() {
            // On failure the whole QR group is hidden, which removes the tip texts along with the
            // missing code.
            qrGroup.isVisible = false
        }
    }
}
