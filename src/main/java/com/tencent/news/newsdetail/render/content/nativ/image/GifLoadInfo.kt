/*
 * Read-only description of one image to load: its position, dimensions and scaling, plus the URLs
 * for its still and GIF forms.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.fresco.drawee.pojo.FaceDimen

interface GifLoadInfo {
    val index: Int
    val height: Int
    val width: Int
    val scaleType: ScalingUtils.ScaleType
    val faceSize: FaceDimen?
    val imageUrl: String?
    val isGif: Boolean
    val gifUrl: String?
}
