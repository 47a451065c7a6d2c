/*
 * Chainable setup for a blurred background: source image view, bitmap processor and blur radius,
 * each returning the binder.
 */
package com.tencent.news.ui.view.blur

import android.graphics.Bitmap
import com.tencent.news.job.image.AsyncImageView

interface BlurBinder {
    fun bindAsyncImageView(asyncImageView: AsyncImageView): BlurBinder

    fun bindBitmapProcessor(bitmapProcessor: (Bitmap) -> Bitmap): BlurBinder

    fun setBlurRadius(radius: Int): BlurBinder
}
