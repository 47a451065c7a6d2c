/*
 * Image cell for the morning list that shows an item's bottom image at a fixed height, with the
 * width scaled to the bitmap's aspect ratio. bind runs the base binding and then loadBottomImage.
 * That method hides the view when there is no URL, picks a URL by theme and requests it from
 * ImageLoader. Both the immediate load result and the later callback feed applyBitmap, which sizes
 * the view and sets the bitmap.
 */
package com.tencent.news.biz.tag724.cell

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.extension.getDimenInt
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView

class GoodMorningImageViewHolder(view: View) : AbsBaseGoodMorningItemViewHolder(view) {

    private val imageView: AsyncImageView = view.findViewById<AsyncImageView>(ResIds.image)

    /**
     * adaptView runs once per holder at construction, not on each bind.
     */
    init {
        resetImage()
    }

    override fun bindPosition(position: Int) {
    }

    override fun bind(item: Item?, channel: String?) {
        super.bind(item, channel)
        loadBottomImage(item)
    }

    private fun resetImage() {
        imageView.adaptView()
    }

    /**
     * A null item, a null bottom_img or an empty URL all hide the view and return early.
     * Visibility is written only when it differs from the target state.
     */
    private fun loadBottomImage(item: Item?) {
        val imgUrl = item?.bottom_img?.imgUrl
        if (TextUtils.isEmpty(imgUrl)) {
            if (imageView.visibility != View.GONE) {
                imageView.visibility = View.GONE
            }
            return
        } else {
            if (imageView.visibility != View.VISIBLE) {
                imageView.visibility = View.VISIBLE
            }
        }

        // Under the default theme, imgUrlNight is used when it is set and imgUrl otherwise; any
        // other theme uses imgUrl.
        val imgUrlNight = if (SkinHelper.isDefaultTheme()) {
            item?.bottom_img?.imgUrlNight ?: imgUrl
        } else {
            imgUrl
        }

        // The same URL goes into both of the first two arguments. The context is passed as a
        // lifecycle entry only when it implements ILifeCycleCallbackEntry; otherwise null is
        // passed.
        val loadResult = ImageLoader.getInstance().loadImage(
            imgUrlNight,
            imgUrlNight,
            ImageType.SMALL_IMAGE,
            object : ImageLoadCallback {
                override fun onResponse(d: ImageLoader.ImageResult?) {
                    applyBitmap(d?.bitmap)
                }

                override fun onError(d: ImageLoader.ImageResult?) {
                }

                override fun onReceiving(d: ImageLoader.ImageResult?, received: Int, total: Int) {
                }
            }, imageView.context as? ILifeCycleCallbackEntry
        )

        // A bitmap returned right away is shown now, and one delivered through onResponse is shown
        // later. Errors and progress are ignored, so a failed load leaves the view as it was.
        applyBitmap(loadResult?.bitmap)
    }

    private fun applyBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        // fixed height, width follows the bitmap's aspect ratio
        val viewHeight = getDimenInt(ResourceIds.resId025)
        // Example: if the dimen resolves to 60 px, a 400x200 bitmap gives a width of (400/200)*60
        // = 120, truncated toward zero by toInt.
        val viewWidth = ((bitmap.width.toFloat() / bitmap.height.toFloat()) * viewHeight).toInt()

        ViewUtils.setLayoutSize(imageView, viewWidth, viewHeight)
        imageView.setImageBitmap(bitmap)
    }
}
