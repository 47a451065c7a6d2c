/*
 * Applies corner rounding to three list-item images. A RoundedCornerBehavior rounds the left
 * corners of the first image and the right corners of the third, while the middle image gets a
 * corner radius set on it directly. Any other behavior is applied unchanged to all three images.
 */
package com.tencent.news.ui

import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior
import com.tencent.news.ui.listitem.behavior.RoundedCornerBehavior

object ImageBinder {
    @JvmStatic
    fun bindImageViews(
        behavior: CornerImageBehavior,
        topLeft: AsyncImageView?,
        topRight: AsyncImageView?,
        bottomRight: AsyncImageView?
    ) {
        // setCornerWhich is called again before each applyCorners, so the first and third images
        // each get their own pair of corners.
        if (behavior is RoundedCornerBehavior) {
            behavior
                .setCornerWhich("topLeft|bottomLeft")
                .applyCorners(topLeft)
            (topRight as RoundedAsyncImageView)
                .setCornerRadius(ResourceIds.cornerRadius)
            behavior
                .setCornerWhich("topRight|bottomRight")
                .applyCorners(bottomRight)
        } else {
            behavior.applyCorners(topLeft)
            behavior.applyCorners(topRight)
            behavior.applyCorners(bottomRight)
        }
    }
}
