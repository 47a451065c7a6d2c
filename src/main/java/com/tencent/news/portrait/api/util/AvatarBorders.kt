/*
 * Puts coloured borders on AsyncImageView portraits, either as a circle or with rounded corners.
 * The instance methods choose a colour attribute from the VIP type and pass it to
 * applyDefaultWidthBorder, which fixes the width and calls applyBorder. Every path gives
 * SkinHelper.setRoundingParams two RoundingParams: the first is coloured from the theme, the
 * second from the theme or the plain colour id. A colour argument of 0 falls back to the default
 * border colour, and a null view is left untouched.
 */
package com.tencent.news.portrait.api.util

import androidx.annotation.DimenRes
import com.tencent.fresco.drawee.generic.RoundingParams
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 圆形彩色外边框
 */
class AvatarBorders {

    /**
     * Border of a portrait with the default width: a VIP avatar (vipType > 0) gets the VIP border
     * colour, any other the default colour; the skin's colours are used unless skin is disabled.
     */
    fun apply(view: AsyncImageView?, isCircle: Boolean, vipType: Int, roleType: Int, disableSkin: Boolean) {
        val colorAttr = if (vipType > 0) AttrRes2.vipBorderColor else AttrRes2.defaultBorderColor
        // Skin is inverted into themeColor: for example, vipType 3 with disableSkin false gives
        // vipBorderColor resolved through the theme for both params.
        applyDefaultWidthBorder(view, isCircle, colorAttr, !disableSkin)
    }

    /**
     * Circle border of a portrait without a role.
     */
    fun applyDefault(view: AsyncImageView?, vipType: Int, disableSkin: Boolean) {
        // Always forces the circular shape and passes -1 as the role type.
        apply(view, true, vipType, -1, disableSkin)
    }

    companion object {
        @JvmStatic
        val instance = AvatarBorders()

        @JvmStatic
        fun applyCornerBorder(view: AsyncImageView?, @DimenRes cornerRadiusRes: Int, colorAttr: Int, borderWidthRes: Int) {
            // A colour of 0 means none was given, so the default border colour is used.
            val attrColor = if (colorAttr == 0) AttrRes2.defaultBorderColor else colorAttr
            if (view != null) {
                // Both dimension ids are resolved to pixels, and the second params always take the
                // colour straight from the id, whatever the skin.
                SkinHelper.setRoundingParams(
                    view,
                    RoundingParams.fromCornersRadius(DimenUtils.getDimensionPixelSize(cornerRadiusRes).toFloat())
                        .setBorder(SkinHelper.getThemeColorInt(attrColor), DimenUtils.getDimensionPixelSize(borderWidthRes).toFloat()),
                    RoundingParams.fromCornersRadius(DimenUtils.getDimensionPixelSize(cornerRadiusRes).toFloat())
                        .setBorder(SkinHelper.getColorFromId(attrColor), DimenUtils.getDimensionPixelSize(borderWidthRes).toFloat()),
                )
            }
        }

        /**
         * 设置圆形彩色外边框，使用默认宽度
         */
        @JvmStatic
        fun applyCircleBorder(view: AsyncImageView?, colorAttr: Int, themeColor: Boolean) {
            applyDefaultWidthBorder(view, true, colorAttr, themeColor)
        }

        /**
         * 设置指定颜色的边框，使用默认宽度
         */
        @JvmStatic
        fun applyDefaultWidthBorder(view: AsyncImageView?, isCircle: Boolean, colorAttr: Int, themeColor: Boolean) {
            // Width comes from the ImageIds.IMAGE_13 dimension resolved to pixels.
            applyBorder(view, isCircle, colorAttr, DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_13), themeColor)
        }

        /**
         * 设置指定颜色指定宽度的边框
         */
        @JvmStatic
        fun applyBorder(view: AsyncImageView?, isCircle: Boolean, colorAttr: Int, borderWidth: Int, themeColor: Boolean) {
            val attrColor = if (colorAttr == 0) AttrRes2.defaultBorderColor else colorAttr
            if (view != null) {
                // Only the second params depend on themeColor; the first always use the theme
                // colour.
                val normalColor = if (themeColor) SkinHelper.getThemeColorInt(attrColor) else SkinHelper.getColorFromId(attrColor)
                if (isCircle) {
                    SkinHelper.setRoundingParams(
                        view,
                        RoundingParams.asCircle().setBorder(SkinHelper.getThemeColorInt(attrColor), borderWidth.toFloat()),
                        RoundingParams.asCircle().setBorder(normalColor, borderWidth.toFloat())
                    )
                } else {
                    // The non-circle shape always takes its radius from
                    // ResourceIds.borderCornerRadius; no radius is passed in.
                    val cornerRes = ResourceIds.borderCornerRadius
                    SkinHelper.setRoundingParams(
                        view,
                        RoundingParams.fromCornersRadius(DimenUtils.getDimensionPixelSize(cornerRes).toFloat()).setBorder(SkinHelper.getThemeColorInt(attrColor), borderWidth.toFloat()),
                        RoundingParams.fromCornersRadius(DimenUtils.getDimensionPixelSize(cornerRes).toFloat()).setBorder(normalColor, borderWidth.toFloat()),
                    )
                }
            }
        }
    }
}
