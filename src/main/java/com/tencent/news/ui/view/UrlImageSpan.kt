/*
 * Inline text span that draws an image loaded from url, optionally clipped to a circle, with
 * placeholderBitmap and then the base span's drawable as fallbacks. getDrawable starts a loader
 * request on every call, and both draw and getSize call it. A load response runs callback if one
 * is set, or else invalidates targetView so that a later draw can show the image. The
 * verticalAlignment constructor argument reaches the base span and picks the vertical placement in
 * draw. Bounds come from displayHeight and from displayWidth or the bitmap's aspect ratio.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View

import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.image.ImageUtil

class UrlImageSpan(
    private val context: Context,
    val callback: ActionCallback? = null,
    verticalAlignment: Int = 0) : ImageSpan(context, ImageUtil.decodeResourceArgb(AppUtil.getGlobalApplication().resources, LayoutIds.LAYOUT_30), verticalAlignment) {
    val tag = "UrlImageSpan"
    var url: String? = ""
    var targetView: View? = null
    var displayWidth = 0
    var displayHeight = 0
    /**
     * When true, getDrawable wraps the bitmap it draws in a circular clip.
     */
    var isCircle = false
    /**
     * Used when the loader returns no bitmap; when it is null, the base span's drawable is used.
     */
    var placeholderBitmap: Bitmap? = null

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        if (drawable == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        var transY: Int
        // The first branch aligns the image to the line bottom, the second centres it on the
        // glyphs' ascent and descent around y, and the third, for ALIGN_CENTER, centres it in
        // top..bottom: with top 0, bottom 60 and image height 30, transY is 30-15 = 15.
        transY = if (y == bottom) {
            bottom - drawable.bounds.bottom - if (mVerticalAlignment == ALIGN_BASELINE) paint.fontMetricsInt.descent else 0
        } else if (mVerticalAlignment != ALIGN_CENTER) {
            (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.bounds.bottom / 2
        } else {
            (bottom - top) / 2 + top - drawable.bounds.height() / 2
        }
        canvas.translate(x, transY.toFloat())
        // If drawing throws, the canvas is restored and the default span draw runs on it.
        try {
            drawable.draw(canvas)
        } catch (e: Exception) {
            canvas.restore()
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            e.printStackTrace()
            return
        }
        canvas.restore()
    }

    override fun getDrawable(): Drawable? {
        val imageLoader = ImageLoader.getInstance()
        val result = imageLoader.loadImage(url, url, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
            override fun onReceiving(imageResult: ImageResult?, current: Int, total: Int) {}

            override fun onResponse(imageResult: ImageResult?) {
                if (callback != null) {
                    callback.invoke()
                } else {
                    targetView?.postInvalidate()
                }
            }

            override fun onError(imageResult: ImageResult?) {}
        }, context as? ILifeCycleCallbackEntry)
        // Fallback order is loaded bitmap, then placeholderBitmap, then the base drawable.
        val bitmap: Bitmap = result.bitmap ?: placeholderBitmap ?: return super.getDrawable()
        val drawable = BitmapDrawable(context.resources, toCircleBitmap(bitmap))
        // Width is computed from the unclipped bitmap, which has the same size as the circular
        // copy.
        drawable.setBounds(0, 0, computeWidth(bitmap), displayHeight)
        return drawable
    }

    /**
     * Sets ascent and top to minus the image height and descent and bottom to 0, so the line is
     * exactly as tall above the baseline as the image; a null drawable leaves the metrics alone
     * and returns displayWidth.
     */
    override fun getSize(paint: Paint, text: CharSequence?,
                         start: Int, end: Int,
                         fmDPaint: Paint.FontMetricsInt?): Int {
        val drawable = this.drawable
        if (drawable == null) {
            return displayWidth
        }
        val rect = drawable.bounds
        if (fmDPaint != null) {
            val fmPaintMetrics = -rect.bottom
            fmDPaint.ascent = fmPaintMetrics
            fmDPaint.descent = 0
            fmDPaint.top = fmPaintMetrics
            fmDPaint.bottom = 0
        }
        return rect.right
    }

    /**
     * Returns the input unchanged unless isCircle is set; otherwise it returns a new ARGB_8888
     * bitmap of the same size in which pixels outside the circle stay transparent.
     */
    private fun toCircleBitmap(bitmap: Bitmap): Bitmap {
        if (!isCircle) {
            return bitmap
        }
        // Clip uses the smaller half-dimension as radius, so a non-square bitmap gives a full
        // circle; for 100x60 the radius is 30.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val centerX = bitmap.width / 2f
        val centerY = bitmap.height / 2f
        val radius = Math.min(centerX, centerY)
        val path = Path()
        path.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        SLog.d(tag, "centerX $centerX; centerY: $centerY; radius: $radius")
        return output
    }

    /**
     * With displayWidth 0, a 300x150 bitmap and displayHeight 50, the width is 100; a positive
     * displayWidth, or a bitmap height of 0, makes it return displayWidth unchanged.
     */
    private fun computeWidth(bitmap: Bitmap): Int {
        return if (displayWidth <= 0 && bitmap.height > 0) {
            ((bitmap.width * 1f / bitmap.height) * displayHeight).toInt()
        } else displayWidth
    }
}
