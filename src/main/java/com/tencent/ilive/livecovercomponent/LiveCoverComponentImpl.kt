/*
 * Displays a live room cover that switches between a scaled copy of the loaded image and a
 * blurred, darkened copy. setData clears the old bitmaps and loads the image, and each loaded
 * result is scaled so its width is at most half the screen's smaller side. setCoverVisible turns
 * blur mode on or off. The blur is built on a background task from the scaled bitmap and applied
 * by a posted call to updateCoverImage, and the scaled image is shown until then. Any new scaled
 * bitmap discards the old blur.
 */
package com.tencent.ilive.livecovercomponent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.ilive.blurimageview.BlurUtils
import com.tencent.ilive.livecovercomponent_interface.LiveCoverComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

class LiveCoverComponentImpl : UIBaseComponent(), LiveCoverComponent {
    private var rootView: View? = null
    private var coverImage: ImageView? = null
    /**
     * Whether the blurred version is wanted; setData does not reset it, so a new image keeps the
     * current mode.
     */
    private var blurEnabled = false
    private var scaledBitmap: Bitmap? = null
    /**
     * Blur of scaledBitmap with a dark layer on top; written from the background task and cleared
     * whenever scaledBitmap changes.
     */
    private var blurredBitmap: Bitmap? = null

    override fun onCreate(view: View?) {
        super.onCreate(view)
        // The cast throws if the given view is not a ViewStub, and the layout params cast below
        // needs FrameLayout params.
        view as ViewStub
        view.layoutResource = LiveCoverId.resId1
        rootView = view.inflate()
        (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        coverImage = rootView?.findViewById(LiveCoverIdsC.resId1)
        setEnable(false)
    }

    override fun setData(data: String) {
        // Clearing first keeps the previous cover and its blur from showing while the new image
        // loads.
        coverImage?.setImageDrawable(null)
        scaledBitmap = null
        blurredBitmap = null
        val imageLoader = ImageLoader.getInstance()
        val imageType = ImageType.LARGE_IMAGE
        val imageLoadCallback = object : ImageLoadCallback {

            override fun onResponse(imageResult: ImageResult?) {
                onImageLoaded(this@LiveCoverComponentImpl, imageResult)
            }

            override fun onError(imageResult: ImageResult?) {
            }

            override fun onReceiving(imageResult: ImageResult?, current: Int, total: Int) {
            }
        }
        val context: Context? = rootView?.context
        val lifeCycleCallbackEntry: ILifeCycleCallbackEntry? = context as? ILifeCycleCallbackEntry
        // The returned result is applied at once when it already holds a bitmap, and results
        // delivered to onResponse take the same path. Load errors are ignored.
        setScaledBitmap(imageLoader.loadImage(data, data, imageType, imageLoadCallback, lifeCycleCallbackEntry))
    }

    override fun setEnable(enable: Boolean) {
        rootView?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun setCoverVisible(visible: Boolean) {
        blurEnabled = visible
        // A blur is started only when none exists, so repeated calls do not rebuild it.
        // updateCoverImage below shows the scaled image until the blur is ready.
        if (visible && blurredBitmap == null) {
            val liveCoverComponentImpl = this
            TaskBridge.getInstance().postToBackground { prepareBlurredBitmap(liveCoverComponentImpl) }
        }
        updateCoverImage()
    }

    // Copies the bitmap and covers it with a translucent black layer
    private fun createDarkenedBitmap(bitmap: Bitmap): Bitmap {
        val bitmap2 = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.getConfig())
        val canvas = Canvas(bitmap2)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val paint = Paint()
        paint.setColor(Color.BLACK)
        // Alpha 153 of 255 puts a black layer at 60 percent opacity over the blurred image.
        paint.setAlpha(153)
        canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
        return bitmap2
    }

    // Keeps the loaded cover no wider than half of the screen's smaller side
    private fun setScaledBitmap(imageResult: ImageResult?) {
        if (imageResult != null && imageResult.bitmap != null) {
            if (!imageResult.bitmap.isRecycled) {
                val minDisplaySize = ScreenUtils.getMinDisplaySize(rootView?.context).toFloat()
                // A width of 0 counts as 1, which avoids division by zero. Example: a smaller side
                // of 1080 and a width of 1000 give scale 0.54, so a 1000x800 image becomes
                // 540x432. A width of 400 gives 1.35, so the image is copied at its own size.
                val scale = 0.5f * minDisplaySize / imageResult.bitmap.width.coerceAtLeast(1)
                if (scale >= 1.0f) {
                    scaledBitmap = imageResult.bitmap.copy(imageResult.bitmap.config, true)
                } else {
                    var width = (imageResult.bitmap.width.toFloat() * scale).toInt()
                    var height = (imageResult.bitmap.height.toFloat() * scale).toInt()
                    scaledBitmap = ImageUtil.scaleToCover(imageResult.bitmap, width, height)
                }
                // The old blur came from the previous scaled bitmap, so it is dropped and then
                // rebuilt through setCoverVisible if blur is enabled.
                blurredBitmap = null
                setCoverVisible(blurEnabled)
            }
        }
    }

    // Shows the blurred cover when blur is enabled and ready, otherwise the scaled one
    private fun updateCoverImage() {
        if (blurEnabled && blurredBitmap != null && !blurredBitmap!!.isRecycled) {
            coverImage?.setImageDrawable(BitmapDrawable(coverImage?.resources, blurredBitmap))
        } else if (scaledBitmap != null && !scaledBitmap!!.isRecycled) {
            coverImage?.setImageDrawable(BitmapDrawable(coverImage?.resources, scaledBitmap))
        }
    }

    override fun setLayout(width: Int, height: Int, topMargin: Int) {
        ViewUtils.setWidthValue(rootView, width)
        ViewUtils.setHeightValueLp(rootView, height)
        ViewUtils.setTopMargin(rootView, topMargin)
    }

    companion object {
        private fun onImageLoaded(liveCoverComponentImpl: LiveCoverComponentImpl, imageResult: ImageResult?) {
            liveCoverComponentImpl.setScaledBitmap(imageResult)
        }

        /**
         * Runs on the background task; with no usable scaled bitmap, nothing is built or posted.
         */
        private fun prepareBlurredBitmap(liveCoverComponentImpl: LiveCoverComponentImpl) {
            val scaledBitmap = liveCoverComponentImpl.scaledBitmap
            if (scaledBitmap != null && !scaledBitmap.isRecycled) {
                val blurRadius = 100
                val blurredBitmap = BlurUtils.blur(scaledBitmap, blurRadius, false)
                liveCoverComponentImpl.blurredBitmap = liveCoverComponentImpl.createDarkenedBitmap(blurredBitmap)
                // The result is applied on a posted task rather than on the background thread that
                // built it.
                TaskBridge.getInstance().post { refreshCoverImage(liveCoverComponentImpl) }
            }
        }

        private fun refreshCoverImage(liveCoverComponentImpl: LiveCoverComponentImpl) {
            liveCoverComponentImpl.updateCoverImage()
        }
    }
}
