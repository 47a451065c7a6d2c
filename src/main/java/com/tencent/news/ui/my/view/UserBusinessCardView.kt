/*
 * Renders a user business card with its own layout, building on UCCardView. When the view is set
 * up, it sets showUserSpaceCardCapture. Its background styling draws a colored border on the user
 * icon and sets the code background drawable. The top background image is loaded in one of two
 * ways, depending on needDraw.
 */
package com.tencent.news.ui.my.view

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.news.biz.user.UserLayoutIds
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDrawables
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 用户名片
 */
@SuppressLint("ViewConstructor")
class UserBusinessCardView @JvmOverloads constructor(
    context: Context,
    needDraw: Boolean = false
) : UCCardView(context, needDraw) {

    override fun getLayoutId(): Int {
        return UserLayoutIds.userBusinessCard
    }

    override fun initView(context: Context?) {
        super.initView(context)
        // The flag is set after the base initView has run.
        showUserSpaceCardCapture = true
    }

    override fun setBgAndLinesByUserType() {
        mImgUserIcon.setBroder(AppUtil.getColor2(ResColors.cardIconBorder), 0)
        ViewUtils.setBackgroundResourceValue(mImgCodeBg, ResDrawables.codeBackground)
        // When needDraw is true, the theme background goes through downloadImage; otherwise it is
        // passed to mTopBg.setUrl as a large image.
        if (needDraw) {
            downloadImage(mTopBg, mGuestInfo.theme_background_url)
        } else {
            mTopBg.setUrl(mGuestInfo.theme_background_url, ImageType.LARGE_IMAGE, 0)
        }
    }
}
