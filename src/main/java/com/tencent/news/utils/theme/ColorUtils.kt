/*
 * Splits ARGB ints into an alpha mask and an RGB mask with bitwise AND, and rebuilds a color with
 * a fixed alpha of 0x7F.
 */
package com.tencent.news.utils.theme

object ColorUtils {
    /**
     * 判断一个颜色是否半透明：Alpha值介于0x02到0x7E之间
     */
    @JvmStatic
    fun isTranslucent(color: Int): Boolean {
        val alpha = getAlphaChannel(color)
        // The comparison is signed, so alphas of 0x80 and above become negative Ints and fail. For
        // example, 0x80FFFFFF gives false.
        return alpha != 0x7F000000.toInt() && alpha > 0x01000000
    }

    /**
     * 设置一个颜色透明度为一半
     */
    @JvmStatic
    fun withHalfAlpha(color: Int): Int {
        val alphaChannel = 0x7F000000.toInt()
        val rgbChannel = getRgbChannel(color)
        return alphaChannel or rgbChannel
    }

    /**
     * 读取颜色的Alpha通道，格式：0xAA000000
     */
    @JvmStatic
    fun getAlphaChannel(color: Int): Int {
        return color and 0xFF000000.toInt()
    }

    /**
     * 读取颜色的RGB通道，格式：0x00RRGGBB
     */
    @JvmStatic
    fun getRgbChannel(color: Int): Int {
        return color and 0x00FFFFFF
    }
}
