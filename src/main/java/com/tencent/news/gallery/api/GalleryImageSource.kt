/*
 * Supplies a bitmap to gallery code, together with a hasEatDown flag.
 */
package com.tencent.news.gallery.api

import android.graphics.Bitmap

/**
 * 提供图片Bitmap的来源
 */
interface GalleryImageSource {
    val hasEatDown: Boolean

    /**
     * 返回图片的Bitmap
     */
    val imageBitmap: Bitmap
}
