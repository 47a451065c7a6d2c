/*
 * Inline text span that draws a bitmap loaded from a URL, falling back first to a local resource
 * and then to the base span's drawable. Both draw and getSize call getDrawable, which starts a new
 * loader request each time. When a load responds, the span runs the callback if one was given, or
 * else invalidates targetView so that a later draw can pick up the image. The drawn height is
 * displayHeight, and the width is displayWidth or a width derived from the bitmap's aspect ratio.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View

import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.job.image.config.ImageOptions
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.image.ImageUtil

class ResourceImageSpan(
    private val context: Context, val callback: ActionCallback?
) : ImageSpan(context, ImageUtil.decodeResourceArgb(AppUtil.getGlobalApplication().resources, LayoutIds.LAYOUT_30)) {
    var targetView: View? = null
    private var url: String? = ""
    var displayWidth = 0
    var displayHeight = 0
    /**
     * Resource decoded when the loader returns no bitmap for url.
     */
    private var resId = 0

    fun setUrl(url: String?) {
        this.url = url
    }

    fun setResId(resId: Int) {
        this.resId = resId
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        if (drawable == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        var transY: Int
        // For y == 100, ascent -40, descent 10 and image height 30, the text's centre is
        // (10+200-40)/2 = 85, so transY is 85-15 = 70; when y equals bottom, the image instead
        // sits on the line's bottom, raised by descent under baseline alignment.
        transY = if (y == bottom) {
            bottom - drawable.bounds.bottom - if (mVerticalAlignment == ALIGN_BASELINE) paint.fontMetricsInt.descent else 0
        } else {
            (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.bounds.bottom / 2
        }
        canvas.translate(x, transY.toFloat())
        try {
            drawable.draw(canvas)
        } catch (e: Exception) {
            // The restore comes before super.draw so that the fallback is not shifted by the
            // translation above.
            canvas.restore()
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            e.printStackTrace()
            return
        }
        canvas.restore()
    }

    override fun getDrawable(): Drawable? {
        // Only this loader call passes options (the loader's defaults).
        val options = ImageOptions()
        val imageLoader = ImageLoader.getInstance()
        val result = imageLoader.loadImageWithConfig(url, url, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
            override fun onResponse(imageResult: ImageResult?) {
                if (callback != null) {
                    callback.invoke()
                } else {
                    targetView?.postInvalidate()
                }
            }

            override fun onReceiving(imageResult: ImageResult?, current: Int, total: Int) {}
            override fun onError(imageResult: ImageResult?) {}
        }, options, context as? ILifeCycleCallbackEntry)
        // A null result and a null result bitmap both fall through to the resource decode.
        val bitmap = result?.bitmap ?: BitmapFactory.decodeResource(context.resources, resId)
        if (bitmap == null) return super.getDrawable()
        val drawable = BitmapDrawable(context.resources, bitmap)
        // With displayHeight left at 0 the drawable has zero height.
        drawable.setBounds(0, 0, computeWidth(bitmap), displayHeight)
        return drawable
    }

    /**
     * Sets ascent and top to minus the image height and descent and bottom to 0, so the line
     * reserves exactly the image height above the baseline; with no drawable the metrics are left
     * untouched.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmDPaint: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        if (drawable == null) {
            return displayWidth
        }
        val rect = drawable.bounds
        if (fmDPaint != null) {
            val fontHeight = (-rect.bottom)
            fmDPaint.ascent = fontHeight
            fmDPaint.descent = 0
            fmDPaint.top = fontHeight
            fmDPaint.bottom = 0
        }
        return rect.right
    }

    /**
     * With displayWidth 0, a 200x100 bitmap and displayHeight 40, the width is 80; a positive
     * displayWidth is used as is, as is any displayWidth when the bitmap height is 0.
     */
    private fun computeWidth(bitmap: Bitmap): Int {
        return if (displayWidth <= 0 && bitmap.height > 0) {
            ((1f * bitmap.width / bitmap.height) * displayHeight).toInt()
        } else displayWidth
    }
}
