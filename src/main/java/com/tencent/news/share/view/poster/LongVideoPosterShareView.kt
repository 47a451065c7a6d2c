/*
 * Builds the long-video share poster as a FrameLayout that inflates its own layout in init, sizes
 * the bottom view from the QR code dimension and applies the current text size to the inflated
 * children. Callers then fill it: setData passes the item and a pixel text size to the QR view,
 * and setInnerView inserts a content view at the front of the poster container. Capture code
 * reaches the drawable area through getDoodleView, and getView returns this card itself.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.setSizeFromDimen

/**
 * 长视频海报分享view
 */
class LongVideoPosterShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ScreenCaptureDoodleView.DoodleSource, PosterCard {
    /**
     * Each lookup waits until first access, so it only works once init has inflated the layout
     * into this view.
     */
    private val bottomViewLazy: Lazy<View> = lazy {
        findViewById(ResIds.bottom)
    }
    private val bottomView: View by bottomViewLazy
    private val posterContainerLazy: Lazy<ViewGroup> = lazy {
        findViewById(ShareIds.poster_share_poster_container)
    }
    private val posterContainer: ViewGroup by posterContainerLazy
    private val qrViewLazy: Lazy<LongVideoPosterShareQrView> = lazy {
        findViewById(ResIds.r_poster)
    }
    private val qrView: LongVideoPosterShareQrView by qrViewLazy

    init {
        LayoutInflater.from(context).inflate(ShareLayoutIds.long_video_poster_layout, this)
        // This must come after inflate because bottomView is found through findViewById on first
        // access.
        bottomView.setSizeFromDimen(0, ResDimens.pro_poster_share_qrcode_wh_102, false)
        TextSizeHelper.applyTextSizeToGroup(this)
    }

    override fun getDoodleView(): View {
        return findViewById(ResIds.doodle_view)
    }

    override fun setData(item: Item?) {
        if (item == null) {
            return
        }
        val rightTextSize = DimenUtils.getDimensionPixelSize(ResDimens.second_level_text_size_28)
        qrView.setData(item, rightTextSize)
    }

    override fun setInnerView(view: View?) {
        if (view == null) {
            return
        }

        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Index 0 makes the view the first child, ahead of the views the layout already placed;
        // repeated calls keep adding views and none are removed.
        posterContainer.addView(view, 0)
    }

    /**
     * No ready bitmap: the doodle view (the whole poster) is drawn instead.
     */
    override fun getSupplyBitmap(): Bitmap? = null

    override fun getView(): View = this
}
