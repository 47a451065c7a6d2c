/*
 * A share-poster card that shows a topic's read count and title above a QR code for its share
 * link, and can host one extra view under the title. setData reads ShareInfo2 from the hosting
 * Context, fills the topic card, then requests the QR bitmap, which QrCodeLoadCallback places or
 * hides later. setInnerView adds content into the inflated layout. The doodle methods expose the
 * doodle container and a capture of the whole card for screenshot sharing.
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.core.list.model.ShareInfo2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView.DoodleSource
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.view.RoundedConstraintLayout

import kotlin.jvm.JvmOverloads

class PosterShareTopicDefaultCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PosterCard, DoodleSource {
    init {
        SkinInternalHelper.setSkinAttrTag(this, context, attrs)
        // Attaching to this FrameLayout is what lets findViewById on the card reach every id used
        // below.
        LayoutInflater.from(context).inflate(ShareLayoutIds.poster_share_topic_default_card, this, true)
        // Width fills the parent while height wraps content, so the card grows with any view added
        // in setInnerView.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the views present right after inflation are covered here; later inner views get
        // their own resetViewStyle call.
        TextSizeHelper.applyTextSizeToGroup(this)
    }

    override fun getView() = cardView
    /**
     * The item argument is unused; data comes only from the context. If the context is not a
     * DataStore or holds no ShareInfo2, the method returns and the views keep their layout
     * defaults.
     */
    override fun setData(item: Item?) {
        val dataStore = context as? DataStore
        val shareInfo = dataStore?.getValue(DataKey.SHARE_INFO) as? ShareInfo2 ?: return
        setTopic(shareInfo, findViewById<ViewGroup>(ShareIds.topic_card))
        setQrCode(shareInfo, findViewById<ViewGroup>(ShareIds.qr_code_container))
    }

    /**
     * 设置话题
     */
    private fun setTopic(item: ShareInfo2, topicCardView: ViewGroup) {
        // The formatted count gets a fixed suffix, and the title is shown exactly as share_title
        // holds it.
        val countText = StringUtil.formatLongCount(item.read_count) + "阅读"
        topicCardView.findViewById<TextView>(ResIds.read_count).text = countText
        topicCardView.findViewById<TextView>(ResIds.topic_title).text = item.share_title
    }

    /**
     * 设置二维码
     */
    private fun setQrCode(item: ShareInfo2, qrCodeView: ViewGroup) {
        // The !! makes a missing tip view throw instead of being skipped; both labels share one
        // size and one color resource.
        qrCodeView.findViewById<TextView>(ShareIds.qr_code_tip)!!.apply {
            text = "长按识别二维码阅读全文"
            ViewUtils.setTextSizePx(this, DimenUtils.getDimen(ResourceIds.qr_code_text_size))
            setTextColor(getColorById(AttrRes2.qr_code_text_color))
        }
        qrCodeView.findViewById<TextView>(ShareIds.disclaimer)!!.apply {
            text = "此内容不代表示例资讯观点和立场"
            ViewUtils.setTextSizePx(this, DimenUtils.getDimen(ResourceIds.qr_code_text_size))
            setTextColor(getColorById(AttrRes2.qr_code_text_color))
        }
        // The bitmap for share_url arrives through the callback, which holds the QR container so
        // it can fill or hide it.
        QrCodeHelper.createQrCodeWithPlugin(item.share_url, DimenUtils.getDimen(ResourceIds.qr_code_size), 0, true, QrCodeLoadCallback(qrCodeView))
    }

    /**
     * A null view is ignored; otherwise the view is constrained to the content layout's full
     * width, directly below share_title.
     */
    override fun setInnerView(view: View?) {
        if (view == null) return

        // This lookup chain must match the inflated layout; a missing id makes the chained calls
        // throw.
        val contentLayout = findViewById<ConstraintLayout>(ResIds.doodle_container).findViewById<RoundedConstraintLayout>(ShareIds.topic_card)
            .findViewById<ConstraintLayout>(ResIds.content_layout)
        val shareTitle = contentLayout.findViewById<View>(ResIds.share_title)
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.startToStart = contentLayout.id
        lp.endToEnd = contentLayout.id
        lp.topToBottom = shareTitle.id
        // 设置最大宽度
        ViewUtils.setMaxWidthRes(this, getDimenPixels(ResourceIds.poster_max_width))
        // 字号处理
        TextSizeHelper.resetViewStyle(view)
        contentLayout.addView(view, lp)
    }

    override fun getDoodleView() = findViewById<View>(ResIds.doodle_container)
    /**
     * The supply bitmap is a capture of the entire card, not just the doodle container.
     */
    override fun getSupplyBitmap() = ScreenCaptureHelper2.captureView(this)
    private val cardView get() = this


    private class QrCodeLoadCallback(private val qrCodeView: ViewGroup) : QrCodeHelper.BitmapCallback {
        override fun onFailed() {
            // On failure the whole QR area, including both text labels, is hidden instead of
            // showing an empty image.
            qrCodeView.isVisible = false
        }

        override fun onBitmapReady(bitmap: Bitmap) {
            qrCodeView.findViewById<ImageView>(ResIds.qr_code_image).setImageBitmap(bitmap)
        }
    }
}
