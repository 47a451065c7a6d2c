/*
 * A view that starts fully transparent and, when onFinalImageSet is called, shows a blurred copy
 * of the part of a bound AsyncImageView that lies under it as its own background. The
 * bindAsyncImageView call must come before onFinalImageSet, or the request fails at once.
 * onFinalImageSet does not capture anything itself. It registers a VisibilityIdleHandler with the
 * task dispatcher, and that handler later calls back either applyBitmap with the blurred bitmap or
 * onGetBitmapFail. The processFinish and url fields are shared with that handler and stop a second
 * request for the same url while one is still running.
 */
package com.tencent.news.ui.view.blur

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.IntRange
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil

class BlurBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BlurBinder, AsyncImageView.ProgressCallback {

    private var url: String? = null
    /**
     * The default processor returns its input unchanged. Whatever is bound here runs on the
     * blurred bitmap inside applyBitmap before it becomes the background.
     */
    private var bitmapProcessor: (Bitmap) -> Bitmap = { it }
    private var asyncImageView: AsyncImageView? = null
    var finalBitmap: Bitmap? = null
    /**
     * This is read by the idle handler at capture time. The IntRange annotation on setBlurRadius
     * documents 0 to 100, but nothing checks the value at runtime.
     */
    internal var blurRadius = 50
    /**
     * This is false from the start of onFinalImageSet until applyBitmap, onGetBitmapFail or the
     * handler's 10 s timeout sets it back to true.
     */
    internal var processFinish = true
    /**
     * The pending handler is kept so that a newer request can unregister it first.
     */
    private var idleHandler: VisibilityIdleHandler? = null

    init {
        alpha = 0f
    }

    override fun bindAsyncImageView(asyncImageView: AsyncImageView): BlurBinder {
        this.asyncImageView = asyncImageView
        return this
    }

    override fun bindBitmapProcessor(bitmapProcessor: (Bitmap) -> Bitmap): BlurBinder {
        this.bitmapProcessor = bitmapProcessor
        return this
    }

    @Synchronized
    override fun onFinalImageSet(url: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (RemoteValueConfig.isBlurViewDisabled()) {
            LogUtils.logWarn("BlurBackgroundView", "Blur background has been disabled.")
            return
        }
        // Without a bound image view there is nothing to capture, so the view fades out and the
        // request is marked finished.
        val imageInfos = asyncImageView ?: run {
            onGetBitmapFail()
            LogUtils.logWarn("BlurBackgroundView", "没有设置AsyncImageView，跳过")
            return
        }
        // Work is skipped only while busy with the same non-empty url. A request for url "b" while
        // "a" is still pending replaces the pending handler instead.
        if (!processFinish && StringUtil.isEqualNonEmpty(this.url, url)) {
            LogUtils.logWarn("BlurBackgroundView", "正在操作，跳过")
            return
        }
        processFinish = false
        this.url = url
        // 延迟处理，等待View绘制完成，但无论如何最多10s
        val startTime = System.currentTimeMillis()
        val idleHandler = VisibilityIdleHandler(startTime, this, imageInfos, imageInfo)
        // Unregistering the old handler means only the latest request can capture and apply a
        // bitmap.
        this.idleHandler?.let { TaskBridge.getDispatcher().removeIdleHandler(it) }
        this.idleHandler = idleHandler
        TaskBridge.getDispatcher().addIdleHandler(idleHandler)
    }

    override fun setBlurRadius(@IntRange(from = 0, to = 100) radius: Int): BlurBinder {
        this.blurRadius = radius
        return this
    }

    /**
     * Only the alpha is reset here; the background and finalBitmap keep the last blurred image.
     */
    fun reset() {
        alpha = 0f
    }

    /**
     * Setting processFinish back to true lets the next onFinalImageSet call for the same url run
     * again.
     */
    internal fun onGetBitmapFail() {
        animateGone()
        processFinish = true
    }

    private fun animateGone() {
        // The animation starts from the current alpha, so a fade that begins mid-way still ends at
        // 0 after 800 ms.
        ValueAnimator.ofFloat(alpha, 0f).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
            start()
        }
    }

    private fun animateShow() {
        ValueAnimator.ofFloat(alpha, 1f).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
            start()
        }
    }

    /**
     * The processed bitmap, not the raw blurred one, is stored in finalBitmap and used as the
     * background.
     */
    fun applyBitmap(finalBitmap: Bitmap) {
        val processed = bitmapProcessor.invoke(finalBitmap)
        this.finalBitmap = processed
        background = BitmapDrawable(context.resources, processed)
        animateShow()
        processFinish = true
    }

    /**
     * Progress updates are ignored; only the final image matters.
     */
    override fun onProgressUpdate(id: String?, progress: Float, currentFrameIndex: Int, totalFrame: Int) {
    }
}
