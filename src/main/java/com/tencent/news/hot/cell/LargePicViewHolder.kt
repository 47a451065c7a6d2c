/*
 * Shows one horizontal slice, up to 1024 pixels tall, of a tall list image and opens the full
 * image in a gallery preview when tapped. loadImage drives each bind. It works out the slice's row
 * range from the item's "INDEX" extra, sets margins, corner radii and view height, and then shows
 * a bitmap that loadBitmap returns for the item id. If there is none, it fetches the image through
 * ImageLoader, reads the file from Fresco's main disk cache, crops the slice off the main thread
 * and saves it with saveBitmap. boundItemId is the shared state that stops a late crop from
 * landing on a view that has been rebound to another item.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.tencent.fresco.binaryresource.FileBinaryResource
import com.tencent.fresco.cache.common.SimpleCacheKey
import com.tencent.fresco.drawee.backends.pipeline.Fresco
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.data.ItemClassifier
import com.tencent.news.hot.utils.createPartBitmapAsync
import com.tencent.news.hot.utils.loadBitmap
import com.tencent.news.hot.utils.saveBitmap
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.CommonBackground
import com.tencent.news.model.pojo.ImgTxtLiveImage
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.min

/**
 * 长图 ViewHolder
 */
class LargePicViewHolder(view: View): BaseNewsViewHolder<NewsListItem>(view) {

    /** 长图ImageView */
    private lateinit var imageView: ImageView

    /** 长图圆角容器 */
    private lateinit var roundedLayout: RoundedFrameLayout

    /** 当前绑定的条目 id */
    private var boundItemId: String? = null

    init {
        imageView = itemView.findViewById(R.id.iv)
        roundedLayout = itemView.findViewById(R.id.fl)
    }

    /**
     * The `as` cast accepts a null holder, but a non-null holder of any other type throws
     * ClassCastException.
     */
    override fun onBindContent(holder: ListItemHolder) {
        loadImage(holder as HotSpotBehaviorCell?)
    }

    /**
     * Scales the slice's source row count by content width over source width, so the slice keeps
     * the image's aspect ratio at full available width.
     */
    fun setImageHeight(item: Item, commonBackground: CommonBackground, start: Int, end: Int) {
        //  按屏幕可用宽度等比计算当前切片的显示高度
        val contentWidth =
            if (ItemClassifier.hasCardContainerBody(item) && ItemClassifier.isChannelSupported(item)) {
                // Card-container items in a supported channel lose both the list padding and the
                // card padding on each side; other items lose only the list padding.
                ScreenUtils.getScreenWidth() - (DimenUtils.getDimenPxInt(ResourceIds.listItemHorizontalPadding) +
                    DimenUtils.getDimenPxInt(NewsListIds.cardContainerHorizontalPadding)) * 2
            } else {
                ScreenUtils.getScreenWidth() - DimenUtils.getDimenPxInt(ResourceIds.listItemHorizontalPadding) * 2
            }
        // Integer math: a 1024-row slice of a 2000-pixel-wide image shown at 1000 pixels wide
        // gives 1024 * 1000 / 2000 = 512 pixels.
        val height = (end - start) * contentWidth / commonBackground.width
        ViewUtils.setLayoutSize(imageView, ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    /**
     * Previews the whole source image, not the current slice, as a single-entry gallery. It does
     * nothing when the item has no commonBackground.
     */
    fun openImagePreview(item: Item) {
        val commonBackground = item.commonBackground ?: return
        val images = ArrayList<ImgTxtLiveImage>()
        images.add(ImgTxtLiveImage("",
            commonBackground.imgUrl,
            "",
            commonBackground.width.toString(),
            commonBackground.height.toString()))
        if (images.isNotEmpty()) {
            val extraBundle = Bundle()
            extraBundle.putParcelableArrayList("com.tencent.news.view_image", images)
            extraBundle.putSerializable("com.tencent.news.detail", item)
            extraBundle.putString("com.tencent_news_detail_chlid", dataKey)
            extraBundle.putBoolean("show_share_options_when_long_click_pic", true)

            RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                .withBundle(extraBundle)
                .start()
        }
    }

    /**
     * The flags are checked in order, so an item carrying several of them gets the first match.
     * The first slice gets a large top margin, the last a large bottom margin, and a single slice
     * both. Inner slices get the small margin and radius on all sides, so consecutive slices stack
     * almost seamlessly.
     */
    @VisibleForTesting
    fun updateCornerRadius(item: Item) {
        when {
            item.hasSigValue("is_first_large_pic") -> {
                ViewUtils.setTopMarginFromDimen(roundedLayout, ResourceIds.dimen19)
                ViewUtils.setBottomMarginFromDimen(roundedLayout, ResourceIds.dimen1)
                // Four-value radius: dimen8 for the first two values and dimen1 for the last two.
                // The last-slice branch below reverses that order.
                roundedLayout.setCornerRadius(
                    DimenUtils.getDimenFloat(ResourceIds.dimen8),
                    DimenUtils.getDimenFloat(ResourceIds.dimen8),
                    DimenUtils.getDimenFloat( ResourceIds.dimen1),
                    DimenUtils.getDimenFloat(ResourceIds.dimen1))
            }
            item.hasSigValue("is_last_large_pic") -> {
                ViewUtils.setTopMarginFromDimen(roundedLayout, ResourceIds.dimen1)
                ViewUtils.setBottomMarginFromDimen(roundedLayout, ResourceIds.dimen19)
                roundedLayout.setCornerRadius(
                    DimenUtils.getDimenFloat( ResourceIds.dimen1),
                    DimenUtils.getDimenFloat( ResourceIds.dimen1),
                    DimenUtils.getDimenFloat(ResourceIds.dimen8),
                    DimenUtils.getDimenFloat(ResourceIds.dimen8))
            }
            item.hasSigValue("is_single_large_pic") -> {
                ViewUtils.setTopMarginFromDimen(roundedLayout, ResourceIds.dimen19)
                ViewUtils.setBottomMarginFromDimen(roundedLayout, ResourceIds.dimen19)
                roundedLayout.setCornerRadius(DimenUtils.getDimenFloat(ResourceIds.dimen8))
            }
            else -> {
                ViewUtils.setTopMarginFromDimen(roundedLayout, ResourceIds.dimen1)
                ViewUtils.setBottomMarginFromDimen(roundedLayout, ResourceIds.dimen1)
                roundedLayout.setCornerRadius(DimenUtils.getDimenFloat(ResourceIds.dimen1))
            }
        }
    }

    /**
     * Looks up the file Fresco stored for this URL in its main disk cache. It returns an empty
     * string when the entry is missing or is not file-backed.
     */
    @VisibleForTesting
    fun getCachedFilePath(url: String): String {
        val file = (Fresco
            .getImagePipelineFactory()
            .mainDiskStorageCache
            .getResource(SimpleCacheKey(url, "")) as? FileBinaryResource)?.file
        return file?.absolutePath ?: ""
    }

    @VisibleForTesting
    fun cropAndShowImage(commonBackground: CommonBackground,
                         path: String,
                         start: Int,
                         end: Int,
                         itemId: String,
                         index: Int) {
        val region = Rect()
        // The region covers the full source width and rows start until end of the source image.
        region.set(0, start, commonBackground.width, end)
        createPartBitmapAsync(path, region, commonBackground.height) {
            // The bitmap is saved and shown on the main thread.
            AppUtil.postToMainThread {
                saveBitmap(itemId, it)
                // The holder may have been rebound while the crop ran; the saved result is only
                // displayed if this holder still shows the same item.
                if (itemId == boundItemId) {
                    imageView.setImageBitmap(it)
                }
            }
        }
    }

    fun loadImage(cell: HotSpotBehaviorCell?) {
        // This is assigned before the early returns, so binding a cell without an item clears it
        // and any pending crop result is not shown.
        boundItemId = cell?.item?.id
        val item = cell?.item ?: return
        val commonBackground = item.commonBackground ?: return
        // A missing index defaults to 0, the first slice.
        val index = ItemClassifier.getExtraDataOrDefault(item, "INDEX", 0)
        //  长图按每 1024 像素高度切片显示
        val start = index * 1024
        val end = min((index + 1) * 1024, commonBackground.height)

        updateCornerRadius(item)
        setImageHeight(item, commonBackground, start, end)
        // Clears any bitmap left from a previous bind, so a recycled view does not briefly show
        // another item's image.
        imageView.setImageBitmap(null)
        imageView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            openImagePreview(item)
            EventCollector.getInstance().onViewClicked(it)
        }

        // A bitmap already stored under this item id skips the download and crop entirely.
        val bitmap = loadBitmap(item.id)
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        } else {
            ImageLoader.getInstance().fetchImage(
                commonBackground.imgUrl,
                ImageRequest.ImageType.DEFAULT,
                null,
                object : ImageLoadCallback {
                    override fun onReceiving(result: ImageLoader.ImageResult?, received: Int, total: Int) {
                        // do nothing
                    }

                    // The crop reads from the disk-cache file, not from the result object, so it
                    // depends on the fetch having populated Fresco's disk cache.
                    override fun onResponse(result: ImageLoader.ImageResult?) {
                        val path = getCachedFilePath(commonBackground.imgUrl)
                        cropAndShowImage(commonBackground, path, start, end, item.id, index)
                    }

                    // On failure the image stays cleared.
                    override fun onError(result: ImageLoader.ImageResult?) {
                        // do nothing
                    }
                }, false, "", JobPriority.DEFAULT)
        }
    }

    /**
     * The only click handling this holder installs is the listener on the image view set in
     * loadImage.
     */
    override fun allowClick(): Boolean {
        return false
    }
}
