/*
 * Shows the QR code block of an avatar poster by reusing PosterShareQrView with avatar-specific
 * behaviour. The QR URL comes from the item's share_avatar_url extra. The tip, description and QR
 * code get their own sizes, margin and colors, and fixed tip and description texts are written
 * after the parent fills in data. As in the helper, each member yields to a redirector from
 * PatchRedirectCenter when one is returned, and the overridden initView and setData then skip
 * their own logic.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 头像海报分享使用的二维码视图
 */
class AvatarPosterShareQrView : PosterShareQrView {
    /**
     * Delegates to the two-argument constructor with null attrs, so that constructor's body,
     * including its redirector check, runs before this one's.
     */
    constructor(context: Context) : this(context, null) {
        val redirector = PatchRedirectCenter.getRedirector(23400, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val redirector = PatchRedirectCenter.getRedirector(23400, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        }
    }

    /**
     * A missing extra, or one that is not a String, yields null through the safe cast.
     */
    override fun getUrl(item: Item?): String? {
        val redirector = PatchRedirectCenter.getRedirector(23400, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(5.toShort(), this, item) as String?
        } else item?.getExtraData("share_avatar_url") as? String
    }

    override fun initView() {
        val redirector = PatchRedirectCenter.getRedirector(23400, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // The parent's setup runs first, so the sizes, margin and colors below are applied on top
        // of the views the parent has initialised.
        super.initView()
        mShareTip.setLineSpacing(DimenUtils.getDimension(ResourceIds.shareTipLineSpacing), 1f)
        ViewUtils.setLayoutSize(mQRCode, DimenUtils.getDimenPixelSize(ResourceIds.qrCodeSize), DimenUtils.getDimenPixelSize(ResourceIds.qrCodeSize))
        ViewUtils.setLeftMargin(mQRCode, DimenUtils.getDimenPixelSize(ResourceIds.qrCodeMarginLeft))
        ViewUtils.setTextSizePx(mShareTip, DimenUtils.getDimenPixelSize(ResourceIds.shareTipTextSize))
        ViewUtils.setTextSizePx(mDescText, DimenUtils.getDimenPixelSize(ResourceIds.shareTipTextSize))
        ViewUtils.setTextColorRes(mShareTip, AttrRes2.shareTipTextColor)
        ViewUtils.setTextColorRes(mDescText, AttrRes2.shareTipTextColor)
    }

    override fun setData(item: Item?, qrCodeSize: Int) {
        val redirector = PatchRedirectCenter.getRedirector(23400, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, item, qrCodeSize)
            return
        }
        // The fixed texts are set after the parent's setData, so they are the last values this
        // method writes to the tip and description.
        super.setData(item, qrCodeSize)
        setShareTipText("长按识别二维码")
        setDescText("查看TA的主页")
    }
}
