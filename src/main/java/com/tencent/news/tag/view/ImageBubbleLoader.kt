/*
 * Loads an image by URL and turns it into a blurred bitmap plus one adjusted color, delivering
 * both to an ImageResultListener. loadImage starts the request; a result returned at once or
 * delivered later through onResponse reaches onBitmapReady, which blurs the bitmap and extracts a
 * palette color from a fixed region of the original. The palette callback adjusts the color and
 * calls onImageReady, while load or extraction failure calls onError. Each method here checks
 * PatchRedirectCenter under id 2236, and the anonymous callbacks under 2234 and 2235, yielding to
 * a registered redirector first.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.ui.listitem.behavior.PaletteExtractor
import com.tencent.news.ui.listitem.behavior.PaletteExtractor.PaletteCallback
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utilshelper.ImageLoaderUtils

class ImageBubbleLoader(callback: ImageResultListener, private val context: Context) {

    /**
     * Read through a getter so a registered redirector can substitute the listener; the anonymous
     * callbacks below reach the listener through this getter, not the constructor parameter.
     */
    val callback: ImageResultListener = callback
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2236, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as ImageResultListener
            }
            return field
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(2236, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, callback, context)
        }
    }

    /**
     * Takes the loader explicitly so the anonymous load callback can route its response back to
     * this instance's onBitmapReady.
     */
    private fun dispatchImageLoaded(loader: ImageBubbleLoader, result: ImageResult?) {
        val redirector = PatchRedirectCenter.getRedirector(2236, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), loader, result)
            return
        }
        loader.onBitmapReady(result)
    }

    private fun onBitmapReady(result: ImageResult?) {
        val redirector = PatchRedirectCenter.getRedirector(2236, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, result)
            return
        }
        // A null result, or a result without a bitmap, ends here silently: neither onImageReady
        // nor onError is called.
        val originBitmap = result?.bitmap ?: return
        
        // The blur is computed once, before extraction, and captured by the palette callback so
        // the same blurred bitmap is handed to onImageReady.
        val blurBitmap = blurBitmap(originBitmap)
        val cropRect = defaultCropRect()

        // The color comes from the original, unblurred bitmap, limited to cropRect.
        PaletteExtractor.extractPaletteInRegion(originBitmap, object : PaletteCallback {
            init {
                val redirector = PatchRedirectCenter.getRedirector(2234, 1.toShort())
                if (redirector != null) {
                    redirector.redirect(1.toShort(), this, this@ImageBubbleLoader, blurBitmap)
                }
            }

            override fun onFailed() {
                val redirector = PatchRedirectCenter.getRedirector(2234, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this)
                    return
                }
                callback.onError()
            }

            override fun onSuccess(color: Int) {
                val redirector = PatchRedirectCenter.getRedirector(2234, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, color)
                    return
                }
                // Two adjustments run in sequence, the second applied to the output of the first,
                // and only the final value reaches the listener.
                var adjustColor = ColorUtils.adjustColor(color, 0.75f, 0.4f, 2)
                adjustColor = ColorUtils.adjustColor(adjustColor, 0.25f, 0.05f, 1)
                callback.onImageReady(adjustColor, blurBitmap)
            }
        }, cropRect)
    }

    private fun defaultCropRect(): Rect {
        val redirector = PatchRedirectCenter.getRedirector(2236, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as Rect
        }
        // A fresh Rect is made on each call, spanning left 0 to right 100 and top 80 to bottom
        // 100, so it is 100 wide and 20 tall.
        return Rect().apply {
            left = 0
            right = 100
            top = 80
            bottom = 100
        }
    }

    fun loadImage(url: String) {
        val redirector = PatchRedirectCenter.getRedirector(2236, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, url)
            return
        }
        // The URL is passed both as the request key and as the address. The context is used as the
        // lifecycle entry only if it implements ILifeCycleCallbackEntry; otherwise null is passed.
        val result: ImageResult? = ImageLoader.getInstance().loadImage(url, url, ImageType.MIDDLE_IMAGE, object : ImageLoadCallback {
            init {
                val redirector = PatchRedirectCenter.getRedirector(2235, 1.toShort())
                if (redirector != null) {
                    redirector.redirect(1.toShort(), this, this@ImageBubbleLoader)
                }
            }
            // Progress updates do nothing locally.
            override fun onReceiving(imageResult: ImageResult?, progressLoaded: Int, sizeTotal: Int) {
                val redirector = PatchRedirectCenter.getRedirector(2235, 4.toShort())
                if (redirector != null) {
                    redirector.redirect(4.toShort(), this, imageResult, progressLoaded, sizeTotal)
                }
            }

            override fun onResponse(imageResult: ImageResult?) {
                val redirector = PatchRedirectCenter.getRedirector(2235, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, imageResult)
                    return
                }
                dispatchImageLoaded(this@ImageBubbleLoader, imageResult)
            }

            override fun onError(imageResult: ImageResult?) {
                val redirector = PatchRedirectCenter.getRedirector(2235, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, imageResult)
                    return
                }
                callback.onError()
            }
        }, context as? ILifeCycleCallbackEntry)
        // A non-null immediate result is processed right here; later results arrive only through
        // onResponse.
        if (result != null) {
            onBitmapReady(result)
        }
    }

    private fun blurBitmap(bitmap: Bitmap): Bitmap {
        val redirector = PatchRedirectCenter.getRedirector(2236, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, bitmap) as Bitmap
        }
        // Blurring uses the global application context, not the context given to the constructor.
        return ImageLoaderUtils.blurBitmap(AppUtil.getGlobalApplication(), bitmap)
    }
}
