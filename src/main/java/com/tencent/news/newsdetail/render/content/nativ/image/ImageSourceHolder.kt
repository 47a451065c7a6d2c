package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.model.pojo.Image
import com.tencent.renews.network.netstatus.NetStatusHelper

class ImageSourceHolder(@Suppress("UNUSED_PARAMETER") image: Image) : ImageLoadFilter {
    override fun shouldLoad(info: GifLoadInfo): Boolean {
        // True on wifi or when the GIF file is already cached; the constructor's image is
        // never used.
        return NetStatusHelper.isRoaming() || ImageBitmapUtils.isCachedFileExists(info.gifUrl)
    }

}
