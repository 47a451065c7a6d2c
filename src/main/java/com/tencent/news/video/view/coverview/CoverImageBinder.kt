/*
 * Single-method contract for filling a possibly null AsyncImageView with a cover image.
 */
package com.tencent.news.video.view.coverview

import com.tencent.news.job.image.AsyncImageView

interface CoverImageBinder {
    fun bind(imageView: AsyncImageView?)
}
