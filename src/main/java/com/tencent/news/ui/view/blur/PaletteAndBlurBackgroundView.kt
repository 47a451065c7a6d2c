/*
 * Stacks a blur background under a palette-color background and forwards each binder and
 * image-callback call to the child that handles it. The image view, bitmap processor and radius go
 * only to the blur child, and the sample processors go only to the palette child. Image callbacks
 * and reset go to both children. Setters return this for chaining.
 */
package com.tencent.news.ui.view.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.job.image.AsyncImageView

/**
 * 既展示一个取色背景，也展示一个模糊图背景
 */
class PaletteAndBlurBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    BackgroundBinder,
    AsyncImageView.ProgressCallback {
    /**
     * This child is added in init, so reassigning the var later leaves the old child in the layout
     * while forwarded calls reach the new instance.
     */
    var blurBackgroundView = BlurBackgroundView(context)
    var paletteBackgroundView = PaletteBackgroundView(context)

    /**
     * The add order sets the drawing order: the palette child, added second, draws above the blur
     * child. The blur therefore shows only where the palette color is transparent, as at its
     * starting value 0.
     */
    init {
        addView(blurBackgroundView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))
        addView(paletteBackgroundView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * The palette child never gets the image view; it learns of images only through
     * onFinalImageSet below.
     */
    override fun bindAsyncImageView(asyncImageView: AsyncImageView): BackgroundBinder {
        blurBackgroundView.bindAsyncImageView(asyncImageView)
        return this
    }

    override fun bindBitmapProcessor(bitmapProcessor: (Bitmap) -> Bitmap): BackgroundBinder {
        blurBackgroundView.bindBitmapProcessor(bitmapProcessor)
        return this
    }

    override fun bindSampleColorProcessor(sampleColorProcessor: (Int) -> Int): BackgroundBinder {
        paletteBackgroundView.bindSampleColorProcessor(sampleColorProcessor)
        return this
    }

    override fun bindSampleRectProcessor(sampleRectProcessor: (Rect) -> Rect): BackgroundBinder {
        paletteBackgroundView.bindSampleRectProcessor(sampleRectProcessor)
        return this
    }

    /**
     * The palette child is notified before the blur child, and each reads the same ImageInfo
     * itself.
     */
    override fun onFinalImageSet(imageUrl: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        paletteBackgroundView.onFinalImageSet(imageUrl, imageInfo, animatable)
        blurBackgroundView.onFinalImageSet(imageUrl, imageInfo, animatable)
    }

    override fun onProgressUpdate(url: String?, progress: Float, loadedBytes: Int, totalBytes: Int) {
        paletteBackgroundView.onProgressUpdate(url, progress, loadedBytes, totalBytes)
        blurBackgroundView.onProgressUpdate(url, progress, loadedBytes, totalBytes)
    }

    override fun reset() {
        paletteBackgroundView.reset()
        blurBackgroundView.reset()
    }

    override fun setBlurRadius(radius: Int): BackgroundBinder {
        blurBackgroundView.setBlurRadius(radius)
        return this
    }
}
