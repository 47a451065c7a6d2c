/*
 * Binds the optional top ad banner inside this group. It reads the ad from the hosting context's
 * DataStore and turns its extend material into an image URL through the caller's mapper. With no
 * URL it hides the banner and the whole group; otherwise it shows them, loads the image and
 * applies the optional aspect ratio and background. Passing 0 for either resource skips that step.
 */
package com.tencent.news.biz.morningpost.view.header

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import android.view.View
import android.view.ViewGroup
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tad.common.data.AdExtendMaterial
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.utils.AppUtil

/**
 * 辅助绑定顶部广告图
 */
internal fun ViewGroup.bindAdBanner(
    toImageUrl: (AdExtendMaterial) -> String?,
    @IntegerRes aspectRatioDimen: Int,
    @DrawableRes backgroundRes: Int
) {
    // Returns quietly if this layout lacks either banner view.
    val ivHomeInvestBanner = this.findViewById<AsyncImageView>(Biz724IdRes.adBannerImage) ?: return
    val ivHomeInvestBg = this.findViewById<View>(Biz724IdRes.adBannerBackground) ?: return
    // A context that is not a DataStore, a missing ad or a null or blank URL all lead to the
    // hidden branch.
    val contextStore = context as? DataStore
    val material = (contextStore?.getValue(DataKey.AD_INVEST_BANNER) as? IAdvert)?.extendMaterial
    val imageUrl = material?.let { toImageUrl(it) }

    if (imageUrl.isNullOrBlank()) {
        // Visibility is written only when it differs from the target value.
        if (ivHomeInvestBanner.getVisibility() != View.GONE) {
            ivHomeInvestBanner.setVisibility(View.GONE)
        }
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    } else {
        if (ivHomeInvestBanner.getVisibility() != View.VISIBLE) {
            ivHomeInvestBanner.setVisibility(View.VISIBLE)
        }
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // With 0 the image keeps its current aspect ratio.
        if (aspectRatioDimen != 0) {
            ivHomeInvestBanner.setAspectRatio(AppUtil.getDimension(aspectRatioDimen))
        }
        SkinHelper.loadImageWithDefault(ivHomeInvestBanner, imageUrl, imageUrl, 0)
        // With backgroundRes 0 the background view is hidden; otherwise it is shown and skinned.
        if (backgroundRes != 0) {
            if (ivHomeInvestBg.getVisibility() != View.VISIBLE) {
                ivHomeInvestBg.setVisibility(View.VISIBLE)
            }
            SkinHelper.setViewBackgroundRes(ivHomeInvestBg, backgroundRes)
        } else {
            if (ivHomeInvestBg.getVisibility() != View.GONE) {
                ivHomeInvestBg.setVisibility(View.GONE)
            }
        }
    }
}
