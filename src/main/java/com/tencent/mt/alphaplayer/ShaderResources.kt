package com.tencent.mt.alphaplayer

import com.tencent.news.R

/**
 * The raw resources holding the vertex shader of each AlphaMode.
 */
object ShaderResources {

    @JvmField
    val leftColorRightAlpha = R.raw.alpha_left_color_right_alpha

    @JvmField
    val leftColorRightHalfAlpha = R.raw.alpha_left_color_right_half_alpha

    @JvmField
    val leftAlphaRightColor = R.raw.alpha_left_alpha_right_color

    @JvmField
    val leftHalfAlphaRightColor = R.raw.alpha_left_half_alpha_right_color

    @JvmField
    val topAlphaBottomColor = R.raw.alpha_top_alpha_bottom_color

    @JvmField
    val topHalfAlphaBottomColor = R.raw.alpha_top_half_alpha_bottom_color

    @JvmField
    val topColorBottomAlpha = R.raw.alpha_top_color_bottom_alpha

    @JvmField
    val topColorBottomHalfAlpha = R.raw.alpha_top_color_bottom_half_alpha
}
