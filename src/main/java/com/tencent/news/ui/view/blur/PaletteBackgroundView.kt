/*
 * Samples a color from each loaded static bitmap and fades its own background to that color.
 * onFinalImageSet stores the url, shapes the sample rect and asks PaletteExtractor for a color. On
 * success colorProcessor maps the color, and it is applied only if the url is unchanged. Any
 * failure fades to transparent.
 */
package com.tencent.news.ui.view.blur

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.ui.listitem.behavior.PaletteExtractor

/**
 * 从图片中取色，并以动画过渡到该颜色作为背景
 */
class PaletteBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AsyncImageView.ProgressCallback, PaletteBinder {

    /**
     * Start value of the next fade, updated on every animation frame and zeroed by reset, but not
     * by applyColorImmediately.
     */
    var currentColor = 0
    private var rectProcessor: (Rect) -> Rect = { it } // 默认使用整个区域进行采样
    private var colorProcessor: (Int) -> Int = { it } // 默认使用直接返回采样出来的颜色
    private var url = ""

    init {
        setBackgroundColor(currentColor)
    }

    /**
     * Fades over 300 ms, with ArgbEvaluator blending alpha and each color channel separately
     * instead of the packed int.
     */
    private fun animateShow(@ColorInt newColor: Int) {
        ValueAnimator.ofInt(currentColor, newColor).apply {
            duration = 300
            setEvaluator(ArgbEvaluator())
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                currentColor = animator.animatedValue as Int
                setBackgroundColor(currentColor)
            }
        }.start()
    }

    /**
     * Drops colors whose request url no longer matches the latest image.
     */
    private fun applyColor(@ColorInt newColor: Int, imageUrl: String?) {
        if (url == imageUrl) {
            animateShow(newColor)
        }
    }

    /**
     * Unlike applyColor, this has no url check.
     */
    private fun onGetColorFailed() {
        animateShow(0x00000000)
    }

    /**
     * Skips the animation and leaves currentColor unchanged, so the next fade starts from the old
     * currentColor.
     */
    fun applyColorImmediately(@ColorInt newColor: Int) {
        setBackgroundColor(newColor)
    }

    override fun bindSampleColorProcessor(sampleColorProcessor: (Int) -> Int): PaletteBackgroundView {
        colorProcessor = sampleColorProcessor
        return this
    }

    override fun bindSampleRectProcessor(sampleRectProcessor: (Rect) -> Rect): PaletteBackgroundView {
        rectProcessor = sampleRectProcessor
        return this
    }

    /**
     * A null or non-static ImageInfo goes straight to the failure fade, and a null imageUrl is
     * stored as an empty string.
     */
    override fun onFinalImageSet(imageUrl: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        (imageInfo as? CloseableStaticBitmap)?.underlyingBitmap?.let { bitmap ->
            url = imageUrl ?: ""
            // With the default rectProcessor, a 1080x720 bitmap is sampled over Rect(0, 0, 1080,
            // 720).
            val queryInfo = rectProcessor(Rect(0, 0, bitmap.width, bitmap.height))
            // 只应用与发起取色时相同url的结果
            val currentQueryUrl = url
            PaletteExtractor.extractPaletteInRegion(bitmap, object : PaletteExtractor.PaletteCallback {
                override fun onSuccess(extractedColor: Int) {
                    // currentQueryUrl was captured when sampling began, so a color arriving after
                    // a newer image has replaced url is dropped.
                    applyColor(colorProcessor(extractedColor), currentQueryUrl)
                }

                override fun onFailed() {
                    onGetColorFailed()
                }
            }, queryInfo)
        } ?: onGetColorFailed()
    }

    override fun onProgressUpdate(url: String?, progress: Float, loadedBytes: Int, totalBytes: Int) {
        // 暂时没有用得上这个progress
    }

    /**
     * Clears to transparent at once without a fade, and the stored url is kept.
     */
    override fun reset() {
        currentColor = 0
        setBackgroundColor(currentColor)
    }
}
