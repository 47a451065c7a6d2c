/*
 * Binds one fixed URL into an AsyncImageView as a small image, with a default video drawable, a
 * centred default image and a skinned light grey background.
 */
package com.tencent.news.video.view.coverview

import android.widget.ImageView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper

class UrlCoverBinder(private var url: String) : CoverImageBinder {
    /**
     * Takes the URL from the item's single image URL.
     */
    constructor(item: Item) : this(item.getSingleImageUrl())

    override fun bind(imageView: AsyncImageView?) {
        // A null view is skipped and nothing is set.
        if (imageView == null) return

        imageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        imageView.setUrl(url, ImageType.SMALL_IMAGE, ResDrawables.default_img_video_list)
        imageView.setPlaceHolderType(2)
        SkinHelper.setViewBackgroundRes(imageView, ResColors.background_light_grey_cell_shape)
    }
}
