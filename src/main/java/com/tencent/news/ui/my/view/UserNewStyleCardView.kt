/*
 * Builds a personal user card on top of UCCardView, with its own layout, a poster-style QR code
 * view and a remotely configured header background. initView must find the QR view before
 * generateQR can fill it with a url and description text. setBgAndLinesByUserType borders the
 * avatar and loads the header image. setData prefixes the description text that the base class
 * fills in.
 */
package com.tencent.news.ui.my.view

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.user.UserStrings
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.view.poster.PosterShareQrView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * @description: 用户个人名片
 */
@SuppressLint("ViewConstructor")
class UserNewStyleCardView(context: Context, needDraw: Boolean = false) : UCCardView(context, needDraw) {
    /**
     * Stays null until initView finds it, so generateQR does nothing before then.
     */
    private var mPosterShareQrView: PosterShareQrView? = null

    /**
     * 展示二维码
     */
    override fun generateQR(url: String) {
        // The QR view reads its target from an Item, so the url is wrapped in a new one.
        val item = Item()
        item.url = url
        mPosterShareQrView?.setData(item, DimenUtils.getDimensionPixelSize(ResourceIds.qrCodeSize), false)
        mPosterShareQrView?.setDescText(resources.getString(UserStrings.posterQrDesc))
    }

    override fun getLayoutId(): Int {
        return UserLayouts.newStyleCardLayout
    }

    override fun initView(context: Context?) {
        super.initView(context)
        mPosterShareQrView = findViewById(ResIds.posterQrView)
    }

    /**
     * 设置头部背景，icon描边
     */
    override fun setBgAndLinesByUserType() {
        mImgUserIcon.setBroder(AppUtil.getColor(ResColors.userIconBorderColor), DimenUtils.getDimen(ResourceIds.userIconBorderWidth))
        val imageList = RDConfig.getValuesByKey("poster_share_bg_image_person_card", "poster_share_bg")
        // Uses the first configured image only when it is non-empty; an empty list or empty first
        // entry falls back to DEFAULT_URL.
        var url = if (imageList.isNotEmpty() && (imageList[0].length > 0)) imageList[0] else DEFAULT_URL

        // needDraw fetches the image through downloadImage instead of letting mTopBg load the url
        // itself.
        if (needDraw) {
            downloadImage(mTopBg, url);
        } else {
            mTopBg.setUrl(url, ImageType.LARGE_IMAGE, 0);
        }
    }

    override fun setData(info: GuestInfo?) {
        super.setData(info)
        // Runs after super.setData has filled mDesc, so the prefix goes before its text; the
        // prefixed string is never empty.
        ViewUtils.setTextOrGone(mDesc, "简介: ${mDesc.text}")
    }

    companion object {
        private const val DEFAULT_URL = "https://static.example/upload/default-card-bg.jpg"
    }
}
