/*
 * Shows an item's picture in one of three layouts, chosen by setData from the raw pixel size and a
 * remote switch. Landscape pictures hide the mask and bottom bar, get their full aspect-ratio
 * height and load with FIT_CENTER. Portrait pictures either stretch the item's first thumbnail
 * into defaultHeight, or show the top crop of the full image. That crop is reused from a bitmap
 * saved under "<id> collapse", or else fetched, read from the Fresco disk cache, cut by
 * createPartBitmapAsync and saved. Height math runs in main-thread posts because it needs
 * mainImage.measuredWidth, and setData must store item and raw sizes before any branch runs.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import com.tencent.fresco.binaryresource.FileBinaryResource
import com.tencent.fresco.cache.common.SimpleCacheKey
import com.tencent.fresco.drawee.backends.pipeline.Fresco
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.hot.utils.createPartBitmapAsync
import com.tencent.news.hot.utils.loadBitmap as loadRegionBitmap
import com.tencent.news.hot.utils.saveBitmap
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListLayouts
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResourceIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.utils.createSizeAnimator
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.DimenUtils
import kotlin.math.min

open class LongPicView : RelativeLayout {

    private lateinit var mainImage: AsyncImageView
    private lateinit var mask: View
    private lateinit var bottomText: TextView
    private lateinit var bottomBar: LinearLayout
    private lateinit var bottomIcon: IconFontView

    /**
     * Set to true for both portrait layouts and false for landscape; nothing in this class reads
     * it.
     */
    var canClick = true
    /**
     * Collapsed height in pixels for portrait pictures, read once from resources.
     */
    private var defaultHeight = 0

    /**
     * Compared against a finished crop's id so a result for a previously bound item is not shown.
     */
    private var item: Item? = null
    /**
     * Raw picture size from setData, used only by expandHeight.
     */
    private var rawPicWidth = 0
    private var rawPicHeight = 0


    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        defaultHeight = DimenUtils.getDimen(ResDimens.longPicDefaultHeight)
        LayoutInflater.from(context).inflate(ListLayouts.longPicView, this, true)
        mask = findViewById(ResourceIds.mask)
        mainImage = findViewById(ListResourceIds.mainImage)
        bottomText = findViewById(ResourceIds.bottomText)
        bottomBar = findViewById(ListResourceIds.bottomBar)
        bottomIcon = findViewById(ListResourceIds.bottomIcon)
        bottomIcon.setClickable(false)
    }

    // Crops the top of the image file so that, scaled to the view width, it fills bottomHeight.
    private fun loadImage(id: String, rawHeight: Int, width: Int, imageFile: String, bottomHeight: Int) {
        AppUtil.postToMainThread {
            val rawRect = Rect()

            val realWidth = mainImage.measuredWidth

            // A zero width means the view has not been measured yet; the crop is then dropped with
            // no retry.
            if (realWidth == 0) {
                LogUtils.logWarn("loadImage", "realWidth == 0 ")
                return@postToMainThread

            }
            // Raw rows needed to fill bottomHeight at this scale. Example: bottomHeight 600, raw
            // width 1080, view width 360 gives 600*1080/360 = 1800 rows, capped at rawHeight.
            val realHeight = min(bottomHeight * width / realWidth, rawHeight)

            rawRect.left = 0
            rawRect.right = width
            rawRect.top = 0
            rawRect.bottom = realHeight


            createPartBitmapAsync(imageFile, rawRect, rawHeight) { bitmap ->

                AppUtil.postToMainThread {
                    // Saved before the id check, so a stale crop still lands in the cache under
                    // its own id.
                    saveBitmap("$id collapse", bitmap)
                    if (item?.id != id) return@postToMainThread
                    mainImage.setImageBitmap(bitmap)
                    // Scales the cropped rows back to view pixels: 1800*360/1080 = 600. With
                    // rawHeight 1200 the cap gives 1200*360/1080 = 400, so short pictures end up
                    // shorter than bottomHeight.
                    val displayHeight = realHeight * realWidth / width
                    val params = mainImage.layoutParams
                    params.height = displayHeight
                    mainImage.layoutParams = params
                }
            }


        }
    }

    /**
     * Applies an already cropped cached bitmap with the same height math as loadImage, but without
     * the item id check.
     */
    private fun loadBitmap(rawHeight: Int, rawWidth: Int, bitmap: Bitmap?, bottomHeight: Int) {
        AppUtil.postToMainThread {
            val realWidth = mainImage.measuredWidth
            if (realWidth == 0) {
                LogUtils.logWarn("loadImage", "realWidth == 0 ")
                return@postToMainThread
            }
            val realTopHeight = min(bottomHeight * rawWidth / realWidth, rawHeight)

            mainImage.setImageBitmap(bitmap)
            val displayHeight = realTopHeight * realWidth / rawWidth
            val params = mainImage.layoutParams
            params.height = displayHeight
            mainImage.layoutParams = params


        }
    }


    /**
     * Portrait fallback: shows the mask and bar, then loads the top crop at defaultHeight.
     */
    private fun collapse(imageId: String, imageUrl: String, rawHeight: Int, rawWidth: Int) {
        if (mask.visibility != View.VISIBLE) mask.visibility = View.VISIBLE
        if (bottomBar.visibility != View.VISIBLE) bottomBar.visibility = View.VISIBLE

        canClick = true
        loadShortPic(imageId, imageUrl, defaultHeight, rawHeight, rawWidth)
    }


    /**
     * Landscape: no mask or bar, and the image gets its full proportional height.
     */
    private fun resolveHorizontalPic(imageUrl: String) {
        if (mask.visibility != View.GONE) mask.visibility = View.GONE
        if (bottomBar.visibility != View.GONE) bottomBar.visibility = View.GONE

        canClick = false
        // When the image has not been measured, expandHeight is posted to the TaskBridge
        // dispatcher instead of running now.
        if (mainImage.measuredHeight == 0) {
            TaskBridge.getDispatcher().post {
                expandHeight(false)
            }
        } else {
            expandHeight(false)
        }
        loadMainPic(imageUrl)
    }

    private fun resolveVerticalPic(imageId: String, imageUrl: String, rawHeight: Int, rawWidth: Int) {
        collapse(imageId, imageUrl, rawHeight, rawWidth)
    }

    /**
     * Portrait with a thumbnail URL: the height is fixed at defaultHeight and the thumbnail fills
     * it.
     */
    private fun resolveVerticalWithRemotePic(imageUrl: String) {
        if (mask.visibility != View.VISIBLE) mask.visibility = View.VISIBLE
        if (bottomBar.visibility != View.VISIBLE) bottomBar.visibility = View.VISIBLE

        canClick = true
        if (mainImage.measuredHeight == 0) {
            TaskBridge.getDispatcher().post {
                expandHeightWithRemote()
            }
        } else {
            expandHeightWithRemote()
        }
        loadRemoteShortPic(imageUrl)
    }

    /**
     * The bitmap lookup uses the same "<id> collapse" key that loadImage saves under. A hit is
     * applied directly; a miss starts a fetch whose callback crops from the disk cache file.
     */
    @VisibleForTesting
    open fun loadShortPic(imageId: String, imageUrl: String, bottomHeight: Int, rawHeight: Int, rawWidth: Int) {
        mainImage.scaleType = ImageView.ScaleType.FIT_XY
        val bitmap = loadRegionBitmap("$imageId collapse")
        bitmap?.let {
            loadBitmap(rawHeight, rawWidth, bitmap, bottomHeight)
        } ?: run {
            ImageLoader.getInstance().fetchImage(imageUrl, ImageRequest.ImageType.DEFAULT, null,
                ImageCacheCallback(imageUrl, this, imageId, rawHeight, rawWidth, bottomHeight), false,
                "", JobPriority.DEFAULT)
        }
    }

    /**
     * FIT_XY stretches the thumbnail to the full width and the height set by
     * expandHeightWithRemote.
     */
    open fun loadRemoteShortPic(imageUrl: String) {
        mainImage.scaleType = ImageView.ScaleType.FIT_XY
        mainImage.setUrl(imageUrl, ImageType.LIST_LARGE_IMAGE, 0)
    }

    @VisibleForTesting
    open fun loadMainPic(imageUrl: String) {
        mainImage.scaleType = ImageView.ScaleType.FIT_CENTER
        mainImage.setUrl(imageUrl, ImageType.LIST_LARGE_IMAGE, 0)
    }

    private fun expandHeight(animate: Boolean) {
        val realWidth = mainImage.measuredWidth
        // Keeps the raw aspect ratio at the measured width. Example: view 360 wide, picture
        // 1600x900 gives 360*0.5625 = 202.
        val realHeight = (realWidth * (rawPicHeight.toFloat() / rawPicWidth)).toInt()
        if (animate) {
            // Every call in this class passes false, so the animator branch is not reached from
            // here.
            createSizeAnimator(mainImage, startHeight = defaultHeight, endHeight = realHeight).start()
        } else {
            val params = mainImage.layoutParams
            params.height = realHeight
            mainImage.layoutParams = params
        }
    }

    /**
     * Posted for the same reason as loadImage, since it returns early while measuredWidth is still
     * zero.
     */
    private fun expandHeightWithRemote() {
        AppUtil.postToMainThread {
            val realWidth = mainImage.measuredWidth
            if (realWidth == 0) {
                LogUtils.logWarn("loadImage2", "realWidth == 0 ")
                return@postToMainThread
            }
            val realHeight = defaultHeight
            val params = mainImage.layoutParams
            params.height = realHeight
            mainImage.layoutParams = params
        }
    }


    /**
     * Bridges the image fetch to loadImage. onError and onReceiving do nothing, so a failed fetch
     * leaves the image empty.
     */
    private class ImageCacheCallback(private val url: String, private val view: LongPicView,
        private val id: String,
        private val rawHeight: Int,
        private val rawWidth: Int,
        private val bottomHeight: Int) : ImageLoadCallback {
        override fun onError(result: ImageLoader.ImageResult?) {
        }

        override fun onReceiving(result: ImageLoader.ImageResult?, current: Int, total: Int) {
        }

        override fun onResponse(result: ImageLoader.ImageResult?) {
            val imageCache = Fresco.getImagePipelineFactory().mainDiskStorageCache
            // Looks up the fetched URL in Fresco's main disk cache with an empty resource id. If
            // there is no file-backed entry, nothing is loaded.
            var imageFile = (imageCache.getResource(SimpleCacheKey(url, "")) as? FileBinaryResource)?.file
            imageFile?.let {
                view.loadImage(id, rawHeight, rawWidth, it.absolutePath, bottomHeight)
            }
        }
    }

    /**
     * Entry point for binding. It stores the item and raw size, clears the old bitmap, then picks
     * landscape, remote-thumbnail portrait or cropped portrait.
     */
    fun setData(item: Item, imageUrl: String, @Px rawPicHeight: Int, @Px rawPicWidth: Int) {

        this.item = item
        this.rawPicHeight = rawPicHeight
        this.rawPicWidth = rawPicWidth
        // Clears the previous item's bitmap so it does not show while the new one loads.
        mainImage.setImageBitmap(null)

        // A square picture counts as portrait.
        if (rawPicHeight >= rawPicWidth) {
            // Defaults to 1, so the thumbnail path is on unless the remote value is set otherwise.
            val remoteVal = RemoteValueConfig.getRemoteInt("long_pic_use_remote", 1)

            // Only the first thumbnail is used. A null or empty first entry falls back to cropping
            // imageUrl.
            if (remoteVal == 1 && !item.thumbnails_qqnews.isNullOrEmpty()) {
                val remoteUrl = item.thumbnails_qqnews!![0]

                if (!remoteUrl.isNullOrEmpty()) {
                    resolveVerticalWithRemotePic(remoteUrl)
                } else {
                    resolveVerticalPic(item.id, imageUrl, rawPicHeight, rawPicWidth)
                }
            } else {
                resolveVerticalPic(item.id, imageUrl, rawPicHeight, rawPicWidth)
            }
        } else {
            resolveHorizontalPic(imageUrl)
        }
    }
}
