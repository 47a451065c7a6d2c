/*
 * Supplies the detail page's bitmap views: each call makes a new LongBitmapImageView and passes it
 * the bitmap, which may be null, the width limit and the optional apply callback.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.tencent.news.newsdetail.DetailBitmapViewFactory
import com.tencent.news.qnrouter.annotation.Service

@Service
class LongImageViewFactory : DetailBitmapViewFactory {
    override fun createView(
        context: Context,
        bitmap: Bitmap?,
        limitedMaxWidth: Int,
        onBitmapApply: (() -> Unit)?,
    ): View = LongBitmapImageView(context).apply {
        setBitmap(bitmap, limitedMaxWidth, onBitmapApply)
    }

}
