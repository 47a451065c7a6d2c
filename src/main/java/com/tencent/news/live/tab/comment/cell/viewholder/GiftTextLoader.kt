/*
 * Turns a gift line into spannable text, with an optional gift icon at its end, and hands it to
 * the caller's callback. With no icon URL, the callback runs once on the bare text. Otherwise it
 * runs right after the image request, using any bitmap the request already returned, and runs
 * again when onResponse fires. A load error adds no further call, so the first text stays.
 */
package com.tencent.news.live.tab.comment.cell.viewholder

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResDimens
import com.tencent.news.utils.view.DimenUtils

object GiftTextLoader {

    @JvmStatic
    fun loadGiftText(
        context: Context,
        url: String,
        supplier: () -> SpannableStringBuilder,
        callback: (SpannableStringBuilder) -> Unit
    ) {
        if (url.isEmpty()) {
            callback(supplier())
        } else {
            val result = ImageLoader.getInstance().loadImage(
                url,
                url,
                ImageType.SMALL_IMAGE,
                object : ImageLoadCallback {
                    override fun onResponse(response: ImageLoader.ImageResult) {
                        // Each delivery asks the supplier for a new builder, so the icon space is
                        // never appended twice to text the caller already holds.
                        val text = supplier()
                        text.applyBitmapSpan(context, response)
                        callback(text)
                    }

                    override fun onError(response: ImageLoader.ImageResult) {
                    }

                    override fun onReceiving(response: ImageLoader.ImageResult, receivedSize: Int, totalSize: Int) {
                    }
                },
                context as? ILifeCycleCallbackEntry
            )
            // Show the text at once; onResponse refreshes it when the icon arrives
            val text = supplier()
            text.applyBitmapSpan(context, result)
            callback(text)
        }
    }

    private fun SpannableStringBuilder.applyBitmapSpan(context: Context, result: ImageLoader.ImageResult?): CharSequence {
        // A missing result, a null bitmap or a recycled one adds no icon and leaves the text
        // unchanged.
        val bitmap = result?.bitmap?.takeIf { !it.isRecycled }
        if (bitmap != null) {
            val drawable = BitmapDrawable(context.resources, bitmap)
            val bitmapSize = DimenUtils.getDimens(ResDimens.giftIconSize)
            drawable.setBounds(0, 0, bitmapSize, bitmapSize)
            val span = ImageSpan(drawable)
            val startIndex = length
            // The single space is the placeholder character that the ImageSpan draws over, as a
            // square of giftIconSize on each side.
            append(" ")
            setSpan(span, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
