/*
 * Adapts an Image model to GifLoadInfo by reading size, face size and URLs from the model on every
 * access, with FIT_X_CROP_Y as the default scale type.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.fresco.drawee.pojo.FaceDimen
import com.tencent.news.model.pojo.Image

class ImageInfoBuilder(private val image: Image,
                       override val index: Int,
                       override val scaleType: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_X_CROP_Y) : GifLoadInfo {
    override val height: Int get() = image.intHeight
    override val width: Int get() = image.intWidth
    override val faceSize: FaceDimen? get() = image.face_size
    /**
     * A GIF flag of "1" reports url; any other value, null included, reports origUrl.
     */
    override val imageUrl: String? get() = if (image.getIsGif() == "1") image.url else image.origUrl
    override val isGif: Boolean get() = image.isGif == "1"
    override val gifUrl: String? get() = image.gifUrl
}
