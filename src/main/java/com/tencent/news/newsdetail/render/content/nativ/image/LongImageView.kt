/*
 * Shows a tall image as a vertical stack of ImageViews, each displaying one horizontal band cut
 * from the image file with BitmapRegionDecoder. setUrl resets the view, then posts work that sizes
 * the bands from the view's width and launches a coroutine. That coroutine downloads the image,
 * opens a decoder on the cached file and decodes each band on IO. loadState, imageUrl, bindJob and
 * regionDecoder tie these steps together, and clear() undoes them.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.nb.view.RoundedLinearLayout
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 长图view
 */

open class LongImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundedLinearLayout(context, attrs) {
    /**
     * Each entry pairs a band's ImageView with its source rectangle. Copy-on-write lets the decode
     * loop iterate a snapshot while clear() empties the list.
     */
    val childViews: MutableList<ChildEntry> = CopyOnWriteArrayList()

    //解码 bitmap
    var regionDecoder: BitmapRegionDecoder? = null

    //图片切割的高度
    var splitHeight = 4000
    var loadState = State.NONE
    private var imageUrl: String? = null
    private var bindJob: Job? = null

    /**
     * The Main dispatcher keeps listener calls and setImageBitmap on the UI thread. SupervisorJob
     * keeps the scope usable after one job fails.
     */
    var coroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineName("LongImageView") + CoroutineErrorHandler(this))

    //加载图片回调
    var imageLoadListener: ((LoadState) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * 切割图片
     *
     * 1.通过splitHeight 获取(向上取整)想要切割的子view数量
     * 2. 依次计算子view 的边界(需要考虑最后一个边界准确,不能超过图片的高度)
     */
    fun fillChildView(width: Int, height: Int, containerWidth: Int) {
        if (containerWidth < 0 || width < 0 || height < 0) {
            return
        }
        splitImage(width, height) { rect ->
            val childViewHeight = ((rect.bottom - rect.top) / width.toDouble() * containerWidth).toInt()
            val childView = createAndAddChildView(containerWidth, childViewHeight)
            childViews.add(ChildEntry(childView, rect))
        }
    }

    private fun createAndAddChildView(w: Int, h: Int): ImageView {
        val imageView = ImageView(context)
        addView(imageView, w, h)
        return imageView
    }


    private fun splitImage(width: Int, height: Int, l: (Rect) -> Unit) {
        // For example, height 9000 with splitHeight 4000 gives ceil(2.25) = 3 bands: 0–4000,
        // 4000–8000 and 8000–9000. Height 0 gives no bands, and left stays 0.
        val childCount = ceil(height.toDouble() / splitHeight).toInt()
        for (i in 0 until childCount) {
            val rect = Rect()
            //封装边界信息
            rect.top = i * splitHeight
            rect.right = width
            rect.bottom = if (i < childCount - 1) {
                rect.top + splitHeight
            } else {
                height
            }
            l.invoke(rect)
        }
    }

    open fun setUrl(url: String?, width: Int, height: Int) {
        // The same url is ignored while LOADING or FINISH. Because onError resets the state to
        // NONE, a failed url is loaded again.
        if (loadState != State.NONE && imageUrl == url) {
            return
        }
        clear()
        if (url.isNullOrBlank()) return
        if (width <= 0 || height <= 0) return
        loadState = State.LOADING
        imageUrl = url
        // Posting runs the work later on the main thread, where getWidth() supplies the container
        // width used to size the bands.
        AppUtil.postToMainThread {
            // A later setUrl or clear() before this runs supersedes this load.
            if (imageUrl != url || loadState != State.LOADING) return@postToMainThread
            fillChildView(width, height, getWidth())
            childViewBindData(url)
        }

    }

    fun clear() {
        loadState = State.NONE
        val decoder = regionDecoder
        regionDecoder = null
        val job = bindJob
        bindJob = null
        // Recycling waits until the cancelled job completes, so a band decode still running on the
        // IO dispatcher is not recycled under it.
        if (job != null) {
            job.cancel()
            job.invokeOnCompletion { decoder?.recycle() }
        } else {
            decoder?.recycle()
        }
        childViews.clear()
        if (childCount > 0) {
            removeAllViews()
        }
    }

    private fun childViewBindData(url: String) {
        bindJob = coroutineScope.launch {
            val path = loadImage(url)
            // suspendCoroutine ignores cancellation and resumes anyway, so this check stops the
            // load if clear() cancelled the job during the download.
            if (!isActive) return@launch
            regionDecoder = createBitmapRegionDecoder(path)
            if (regionDecoder == null) {
                imageLoadListener?.invoke(LoadState.FAIL)
                return@launch onError("regionDecoder is null!")
            }
            imageLoadListener?.invoke(LoadState.SUCCESS)
            //成功后为子 view 填充 bitmap
            childViews.forEach {
                // Bands are decoded one after another on IO, and each bitmap is set back on the
                // main thread.
                it.imageView.setImageBitmap(splitBitmap(it.rect))
            }
            loadState = State.FINISH
        }
    }

    suspend fun splitBitmap(rect: Rect): Bitmap? {
        return withContext(Dispatchers.IO) {
            //如果宽高不相同,计算缩放比,适配区域解码器边界
            var targetRect = rect
            val regionDecoderWidth = regionDecoder?.width ?: 0
            val boundWidth = rect.right - rect.left
            if (regionDecoderWidth != boundWidth) {
                // Maps rects in the given width onto the decoder's pixel width. For example,
                // decoder width 2000 and rect width 1000 give scale 2, so top 4000 becomes 8000.
                val scale = regionDecoderWidth / boundWidth.toDouble()
                targetRect = Rect().apply {
                    top = ceil((rect.top * scale)).toInt()
                    bottom = ceil((rect.bottom * scale)).toInt()
                    right = ceil((rect.right * scale)).toInt()
                    left = (rect.left * scale).toInt()
                }
            }
            regionDecoder?.decodeRegion(targetRect, null)
        }
    }

    private suspend fun loadImage(url: String): String? {
        return suspendCoroutine { cont ->
            ImageLoader.getInstance().fetchImage(
                url,
                ImageRequest.ImageType.DEFAULT,
                null,
                ImageFileLoadCallback(url, cont, this),
                false,
                "",
                JobPriority.NORMAL
            )
        }
    }

    /**
     * A null path, or any throw from newInstance, is logged through onError and gives null.
     */
    private fun createBitmapRegionDecoder(filePath: String?): BitmapRegionDecoder? {
        if (filePath == null) {
            onError("filePath is null")
            return null
        }
        return try {
            BitmapRegionDecoder.newInstance(filePath, false)
        } catch (e: Throwable) {
            onError("createBitmapRegionDecoder message " + e.message, e)
            null
        }
    }

    fun onError(message: String?, e: Throwable? = null) {
        loadState = State.NONE
        LogFacade.errorWithThrowable("LongImageView", "on Fail error:$message url:$imageUrl", e)
    }
}
