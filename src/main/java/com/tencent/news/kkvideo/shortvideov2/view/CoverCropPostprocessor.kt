/*
 * Once the image pipeline hands over the decoded cover bitmap, works out on the UI thread how
 * large the cover image view should be and how far to push it down inside its container. The
 * result depends on the container size, the bitmap aspect ratio and whether the item is a vertical
 * video. It is written into the image view's FrameLayout params and reported through sizeCallback
 * as top offset and height.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import com.tencent.fresco.imagepipeline.request.BasePostprocessor
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.data.isLoid130Item
import kotlin.math.ceil

class CoverCropPostprocessor(
    private val view: View,
    private val imageView: AsyncImageView,
    private val item: Item,
    private val sizeCallback: ((Int, Int) -> Unit)
) : BasePostprocessor() {
    override fun process(bitmap: Bitmap?) {
        bitmap ?: return
        // Hops to the UI thread so view sizes are read and layout params changed there.
        SchedulerDispatch.runOnUiThread {
            val viewWidth = view.width
            val viewHeight = view.height
            val paddingBottom = view.paddingBottom
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            // Width and height are either -1 (MATCH_PARENT) or pixels; if any size is still zero,
            // both stay -1 with no offset.
            val (width, height, offsetY) = if (
                viewWidth > 0 &&
                viewHeight > 0 &&
                bitmapWidth > 0 &&
                bitmapHeight > 0
            ) {
                val imageHeight = viewHeight
                val imageWidth = viewWidth
                val bitmapRatio = (bitmapWidth / bitmapHeight.toFloat())
                if (!item.isVerticalVideo()) {
                    // 非竖版视频：宽度填满，按高度比例下移
                    val _height = imageWidth / bitmapRatio
                    // Example: container height 1000 with paddingBottom 100 gives an offset of
                    // 0.32 * 900 = 288.
                    val _offsetY = 0.32f * (imageHeight - paddingBottom)
                    Triple(-1, _height, _offsetY)
                } else {
                    val _height = imageHeight - 0f
                    // This is the container aspect divided by the bitmap aspect: a 1080x1920
                    // container with a 1080x1920 bitmap gives 1.0 and takes the uncropped branch.
                    val _width = imageWidth / _height / bitmapRatio
                    if (_width < 0.8f) {
                        // 上下白边
                        val height = imageWidth / bitmapRatio
                        // Example: a 1080x1920 container with a square bitmap gives 0.5625; height
                        // 1080 is centred with offset (1920 - 1080) / 2 = 420.
                        val _offsetY = (imageHeight - height - 0) / 2f
                        Triple(-1, height, _offsetY)
                    } else if (_width < 1.2f) {
                        // 不裁剪
                        Triple(-1, _height, 0f)
                    } else {
                        // 裁剪短边，保证填满父容器
                        Triple(_height * bitmapRatio, _height.toFloat(), 0f)
                    }
                }
            } else Triple(-1, -1, 0f)
            // loid 130 的广告不加顶部偏移
            val topOffset = if (!(item as? IStreamItem).isLoid130Item()) offsetY else 0f
            imageView.layoutParams = (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = width.toInt()
                this.height = height.toInt()
                topMargin = topOffset.toInt() // 加上顶部空白
            }
            // The callback gets the offset rounded up, while topMargin above truncates it.
            sizeCallback(ceil(topOffset).toInt(), height.toInt())
        }
    }
}
