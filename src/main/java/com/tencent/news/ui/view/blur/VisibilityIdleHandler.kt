/*
 * A MessageQueue idle handler that waits until the image view and the blur view are both fully on
 * screen. It then crops the region of the image that overlaps the blur view, blurs it, and passes
 * the result to the blur view. Returning true from queueIdle keeps the handler registered so it is
 * tried again at the next idle moment. Returning false removes it after a timeout, after a failure
 * with no overlap, or once a capture has been scheduled. The capture waits for the image view's
 * next pre-draw and is posted through SchedulerDispatch. It ends by posting applyBitmap, or
 * onGetBitmapFail when no bitmap can be read.
 */
package com.tencent.news.ui.view.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.MessageQueue
import androidx.core.view.OneShotPreDrawListener
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.utils.LogUtils
import com.tencent.news.utilshelper.ImageLoaderUtils

class VisibilityIdleHandler(
    private val startTime: Long, private val blurView: BlurBackgroundView,
    private val asyncImageView: AsyncImageView, private val imageInfo: ImageInfo?
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        // On timeout the request is only marked finished; the blur view's alpha is left as it is.
        if (System.currentTimeMillis() - startTime > 10_000L) {
            // 超过10秒不可视情况，不处理了
            LogUtils.logWarn("BlurBackgroundView", "Blur Image Not Visible In 10s, Hide.")
            blurView.processFinish = true
            return false // stop
        }
        val targetRect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible, so the handler
        // keeps waiting.
        if (!asyncImageView.getGlobalVisibleRect(targetRect)) {
            return true // continue
        }
        // A partly clipped view is also waited on. For example, a 600 px tall view with only 400
        // px on screen returns true, so the capture always covers the whole image view.
        if (targetRect.width() < asyncImageView.width || targetRect.height() < asyncImageView.height) {
            return true // continue
        }
        val backgroundRect = Rect()
        if (!blurView.getGlobalVisibleRect(backgroundRect)) {
            return true // continue
        }
        if (backgroundRect.width() < blurView.width || backgroundRect.height() < blurView.height) {
            return true // continue
        }
        // 获得用来截图的非空矩形
        val blurRect = Rect(
            targetRect.left, targetRect.top, targetRect.right, targetRect.bottom
        )
        // intersect narrows blurRect in place to the overlap. For example, a target of
        // (0,100,1080,700) and a background of (0,0,1080,400) give a blurRect of (0,100,1080,400).
        if (!blurRect.intersect(backgroundRect)) { // 如果和背景完全不相交，就不处理了。
            SchedulerDispatch.postNow {
                postFailBlur(blurView)
            }
            return false
        }
        // The listener fires on the image view's next pre-draw, and postInvalidate requests that
        // draw so the listener is not left waiting.
        OneShotPreDrawListener.add(asyncImageView) {
            postCapture(blurRect, targetRect, asyncImageView, imageInfo, blurView)
        }
        asyncImageView.postInvalidate()
        return false // stop
    }

    companion object {
        @JvmStatic
        private fun postCapture(
            blurRect: Rect,
            targetRect: Rect,
            asyncImageView: AsyncImageView,
            imageInfo: ImageInfo?,
            blurView: BlurBackgroundView,
        ) {
            val capture = {
                captureAndBlur(blurRect, targetRect, asyncImageView, imageInfo, blurView)
            }
            SchedulerDispatch.postToMain(capture)
        }

        @JvmStatic
        private fun captureAndBlur(
            blurRect: Rect,
            targetRect: Rect,
            asyncImageView: AsyncImageView,
            imageInfo: ImageInfo?,
            blurView: BlurBackgroundView,
        ) {
            // This shifts blurRect into the image view's own coordinates. The example above gives
            // (0,0,1080,300).
            val rectInCache = Rect(
                blurRect.left - targetRect.left,
                blurRect.top - targetRect.top,
                blurRect.right - targetRect.left,
                blurRect.bottom - targetRect.top
            )
            // The drawing cache has the view's size, so rectInCache can index it directly.
            asyncImageView.isDrawingCacheEnabled = true
            asyncImageView.buildDrawingCache()
            val cached = asyncImageView.drawingCache
            val bitmap = cached ?: run {
                LogUtils.logWarn("BlurBackgroundView", "Cannot get bitmap from draw cache, use plan B.")
                (imageInfo as? CloseableStaticBitmap)?.underlyingBitmap
            }
            if (bitmap == null) {
                // The cache is turned off here as well, because this early return skips the final
                // reset.
                asyncImageView.isDrawingCacheEnabled = false
                SchedulerDispatch.postNow {
                    postFailBlur(blurView)
                }
                return
            }
            // The fallback bitmap has its own size, so the rectangle is scaled with integer
            // division. For a 540x300 bitmap in a 1080x600 view, (0,0,1080,300) becomes
            // (0,0,540,150).
            val srcRect = if (cached != null) rectInCache else Rect(
                rectInCache.left * bitmap.width / asyncImageView.width,
                rectInCache.top * bitmap.height / asyncImageView.height,
                rectInCache.right * bitmap.width / asyncImageView.width,
                rectInCache.bottom * bitmap.height / asyncImageView.height
            )
            // The output keeps the on-screen size of the overlap, so a smaller fallback source is
            // stretched back to view pixels.
            val notNullBitmap = Bitmap.createBitmap(rectInCache.width(), rectInCache.height(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(notNullBitmap)
            canvas.drawBitmap(
                bitmap, srcRect, Rect(0, 0, rectInCache.width(), rectInCache.height()), null
            )
            // The blur uses the radius the blur view holds at this moment, not at request time.
            val blurredBitmap = ImageLoaderUtils.blurBitmap(
                    blurView.context, notNullBitmap, blurView.blurRadius
                )
            SchedulerDispatch.postNow {
                postApplyBlurred(blurView, blurredBitmap)
            }
            asyncImageView.isDrawingCacheEnabled = false // 防止一直占着图片
        }

        @JvmStatic
        private fun postApplyBlurred(blurView: BlurBackgroundView, blurredBitmap: Bitmap) {
            blurView.applyBitmap(blurredBitmap)
        }

        private fun postFailBlur(blurView: BlurBackgroundView) {
            blurView.onGetBitmapFail()
        }
    }
}
