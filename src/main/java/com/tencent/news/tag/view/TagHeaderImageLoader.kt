/*
 * Loads a header image by URL, blurs it and extracts a palette color from a fixed region of the
 * unblurred bitmap, then hands the color and blurred bitmap to the ImageResultListener. The
 * loader's asynchronous response and any result that loadImage returns directly both pass through
 * applyBitmap. Load failures and palette failures both reach callback.onError.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.ui.listitem.behavior.PaletteExtractor
import com.tencent.news.utils.AppUtil
import com.tencent.news.utilshelper.ImageLoaderUtils

class TagHeaderImageLoader(val callback: ImageResultListener, private var context: Context) {
    /**
     * This region is passed to PaletteExtractor.extractPaletteInRegion as the area to sample.
     */
    private fun createDefaultRect() = Rect().apply {
        left = 0
        right = 100
        top = 80
        bottom = 100
    }

    private fun applyBitmap(imageResult: ImageResult?) {
        // A null result or bitmap returns silently, so the callback gets neither onImageReady nor
        // onError.
        val bitmap = imageResult?.bitmap ?: return

        // Blurring runs before extraction starts, and the palette callback sends this blurred
        // copy.
        val blurred = bitmap.blurBitmap()
        val defaultRect = createDefaultRect()

        PaletteExtractor.extractPaletteInRegion(bitmap, object : PaletteExtractor.PaletteCallback {
            override fun onSuccess(color: Int) {
                callback.onImageReady(color, blurred)
            }

            override fun onFailed() {
                callback.onError()
            }
        }, defaultRect)
    }

    fun loadImage(imgUrl: String) {
        ImageLoader.getInstance().run {
            loadImage(
                imgUrl, imgUrl, ImageType.MIDDLE_IMAGE, object : ImageLoadCallback {
                    override fun onResponse(imageResult: ImageResult?) = applyBitmap(imageResult)

                    override fun onReceiving(image: ImageResult?, currentLength: Int, totalLength: Int) {}

                    override fun onError(imageResult: ImageResult?) = callback.onError()
                }, context as? ILifeCycleCallbackEntry
            )?.let {
                applyBitmap(it)
            }
        }
    }

    private fun Bitmap.blurBitmap(): Bitmap =
            ImageLoaderUtils.blurBitmap(AppUtil.getGlobalApplication(), this)
}
