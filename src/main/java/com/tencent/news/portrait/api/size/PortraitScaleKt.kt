/*
 * Multiplies a float by the fixed factor 11/6, so an input of 6 yields 11.
 */
package com.tencent.news.portrait.api.size

object PortraitScale {

    private const val scaleNum = 11f / 6

    /**
     * 按固定比例 11/6 放大尺寸
     */
    @JvmStatic
    fun scale(value: Float): Float {
        return value * scaleNum
    }
}
