package com.tencent.news.resource.placeholder.api

import android.graphics.Bitmap

/**
 * 图片占位：图标绘制的宽高(px)，以及按日间/夜间模式缓存的缩放后图标
 *
 * @see com.tencent.news.resource.placeholder.PlaceHolderDrawables
 */
enum class ImagePlaceHolder(val w: Int, val h: Int) {
    /** 小图标，占位图标尺寸 */
    Small(iconSize, iconSize);

    /** 日间模式图标，首次使用时生成 */
    var iconBitmap: Bitmap? = null

    /** 夜间模式图标，首次使用时生成 */
    var iconBitmapNight: Bitmap? = null
}
