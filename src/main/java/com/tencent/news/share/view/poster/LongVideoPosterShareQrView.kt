/*
 * Adapts the base poster QR view for long-video posters. It uses its own layout and restyles the
 * inherited tip, description and QR code views once the base initialisation has run. After the
 * base data binding, it replaces the tip and description with fixed strings.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class LongVideoPosterShareQrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PosterShareQrView(
    context, attrs
) {
    override fun getLayoutId(): Int {
        return com.tencent.news.biz.share.ShareLayoutIds.longVideoPosterShareQrView
    }

    override fun initView() {
        // The base setup runs first, so the sizes, margin and colours set below override whatever
        // it applied.
        super.initView()
        // Extra spacing comes from the dimen, and the multiplier stays at 1.0, so line height
        // grows by a fixed amount.
        mShareTip.setLineSpacing(DimenUtils.getDimension(com.tencent.news.res.ResourceIds.qrTipLineSpacing), 1.0f)
        // One dimen serves as both width and height, keeping the QR code square.
        ViewUtils.setWidthAndHeight(mQRCode, DimenUtils.getDimensionPixelSize(com.tencent.news.res.ResourceIds.qrCodeSize), DimenUtils.getDimensionPixelSize(com.tencent.news.res.ResourceIds.qrCodeSize))
        ViewUtils.setMarginTop(mQRCode, DimenUtils.getDimensionPixelSize(ResourceIds.qrCodeMarginTop))
        ViewUtils.setTextSize(mShareTip, DimenUtils.getDimensionPixelSize(com.tencent.news.res.ResourceIds.qrTextSize))
        ViewUtils.setTextSize(mDescText, DimenUtils.getDimensionPixelSize(com.tencent.news.res.ResourceIds.qrTextSize))
        ViewUtils.setTextColor(mShareTip, com.tencent.news.res.AttrRes2.qrTextColor)
        ViewUtils.setTextColor(mDescText, com.tencent.news.res.AttrRes2.qrTextColor)
    }

    override fun setData(item: Item?, shareTarget: Int) {
        // The base binding runs first with the item and share target, then the two fixed strings
        // replace any tip or description text it set.
        super.setData(item, shareTarget)
        setShareTipText("长按识别二维码")
        setDescText("立即观看精彩视频")
    }
}
