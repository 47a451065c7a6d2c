/*
 * A horizontal, page-snapping image gallery for the top of a detail page, with a "current / total"
 * counter and a sliding indicator bar. setData takes the model's image list and hides the counter
 * and indicator when there is only one image. It sizes the gallery from the first image, installs
 * the adapter, then sizes the indicator. Scroll callbacks keep the counter and the indicator
 * offset in step with the gallery. They read enableIndex and indicatorWidth, which setData sets.
 * Taps and long presses on images reach the model's handler through GalleryImageListener.
 */
package com.tencent.news.ui.view.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.findChildView
import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.render.content.nativ.image.GifLoadInfo
import com.tencent.news.newsdetail.render.content.nativ.image.ImageActionListener
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.math.max
import kotlin.math.min

class DetailTopGallery @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), DetailItemView{

    /**
     * These lookups are lazy, so they resolve only on first use, which in init comes after the
     * layout is inflated.
     */
    private val curIndex: TextView by lazy { findChildView<TextView>(DetailViewIds.curIndex, this) }
    private val gallery: BaseHorizontalRecyclerView by lazy { findChildView<BaseHorizontalRecyclerView>(DetailViewIds.gallery, this) }
    private val galleryIndexGroup: ViewGroup by lazy { findChildView<ViewGroup>(DetailViewIds.galleryIndexGroup, this) }
    private val indicator: View by lazy { findChildView<View>(DetailViewIds.indicator, this) }
    private val totalIndex: TextView by lazy { findChildView<TextView>(DetailViewIds.totalIndex, this) }
    private val indicatorContainer: ViewGroup by lazy { findChildView<ViewGroup>(DetailViewIds.indicatorContainer, this) }

    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.detailTopGallery, this, true)
        with(gallery) {
            // Snapping makes each fling settle on one whole item, so the position read when
            // scrolling goes idle is a full page.
            PagerSnapHelper().attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The counter is 1-based and changes only when scrolling stops, not during
                        // a drag.
                        curIndex.text = ((recyclerView as BaseHorizontalRecyclerView).currentPosition + 1).toString()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only a gallery of more than one image gets here, so range minus extent below
                    // is non-zero.
                    if (!enableIndex) {
                        return
                    }
                    val extent = recyclerView.computeHorizontalScrollExtent()
                    val range = recyclerView.computeHorizontalScrollRange()
                    // This is the fraction of the scrollable distance covered, from 0 at the first
                    // image to 1 at the last. With range 3000, extent 1000 and offset 1000 it is
                    // 0.5.
                    val posOffset = recyclerView.computeHorizontalScrollOffset().toFloat() / (range - extent)
                    // The bar travels the track width minus its own width. On a 300px track with
                    // three images the bar is 100px wide, and at 0.5 it sits at 100px.
                    indicator.translationX = (DimenUtils.getDimenPixels(ResourceIds.indicatorTotalWidth) - indicatorWidth) * posOffset
                }
            })
        }
    }

    private var enableIndex = false
    private var indicatorWidth = 0


    /**
     * scrollToPosition jumps without a smooth scroll, so the counter is set here directly instead
     * of waiting on the idle callback.
     */
    fun scrollToTargetImage(position: Int) {
        this.gallery.scrollToPosition(position)
        this.curIndex.text = (position + 1).toString()
    }

    private fun processGallery(list: List<Image>, model: DetailModel) {
        val firstImage: Image = list.first() // 使用已测宽高比作为高度比
        // The ratio is height over width, and a zero width gives 0, which the next line raises to
        // 0.5625.
        var firstRatio = if (firstImage.intWidth == 0) 0f else firstImage.intHeight.toFloat() / firstImage.intWidth
        // A 1080x1920 image gives 1.78, clamped to 1.3333. On a 1080px-wide screen the gallery is
        // then 1440px tall.
        firstRatio = max(0.5625f, min(firstRatio, 1.3333334f)) // 高宽比限制在 9:16 ～ 4:3 之间
        ViewUtils.setHeightValueLp(gallery, (ScreenUtils2.getScreenWidth(context) * firstRatio).toInt())

        gallery.adapter = GalleryAdapter(list, GalleryImageListener(model, this@DetailTopGallery))
        curIndex.text = "1"
        totalIndex.text = list.size.toString()
    }

    private fun processIndicator(size: Int) {
        if (!enableIndex) {
            return
        }
        // Integer division, so a 300px track with 7 images gives 42px bars.
        indicatorWidth = DimenUtils.getDimenPixels(ResourceIds.indicatorTotalWidth) / size
        ViewUtils.setWidthValue(indicator, indicatorWidth)
    }

    override fun getMarginTop(): Int {
        // Adds the status bar height to the configured gallery margin.
        return DimenUtils.getDimenPixels(ResourceIds.galleryMarginTop) + ImmersiveHelper.statusBarHeight
    }

    override fun getMarginLeft(): Int {
        return 0
    }

    override fun getMarginRight(): Int {
        return 0
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun setData(model: DetailModel) {
        val greenBookImages: List<Image>? = model.simpleNews.greenBookImages
        // A null or empty list leaves the view as it was, and list.first() in processGallery never
        // sees an empty list.
        if (greenBookImages.isNullOrEmpty()) {
            return
        }

        enableIndex = greenBookImages.size > 1
        ViewUtils.setVisibleOrGone(galleryIndexGroup, enableIndex)
        ViewUtils.setVisibleOrGone(indicatorContainer, enableIndex)

        // enableIndex must already be set here, because processIndicator does nothing while it is
        // false.
        processGallery(greenBookImages, model)
        processIndicator(greenBookImages.size)
    }

    override fun refresh(model: DetailModel, event: Any?){
        super.refresh(model, event)
    }

    class GalleryImageListener(val model: DetailModel, val topGallery: DetailTopGallery): ImageActionListener{
        override fun onClick(loadInfo: GifLoadInfo){
            // A negative index is ignored.
            if(loadInfo.index < 0) return
            val originUrl = StringUtil.nullToEmpty(loadInfo.imageUrl)
            val position: GalleryPhotoPositon = GalleryPhotoPositon()
            // 获取 gallery 的位置
            val position1 = IntArray(2)
            // This is the screen location of the whole gallery, not of the tapped image. Only
            // width and height come from loadInfo.
            topGallery.gallery.getLocationOnScreen(position1)

            position.posX = position1[0]
            position.posY = position1[1]
            position.width = loadInfo.width
            position.height = loadInfo.height
            position.marginTop = 0

            model.detailOperateHandler?.startPreviewImage(originUrl, loadInfo.index, position, true)
        }
        override fun onLongClick(loadInfo: GifLoadInfo){
            // Gifs offer their gif URL and other images their image URL. A null URL becomes an
            // empty string.
            model.detailOperateHandler?.showSaveImageDialog(if (loadInfo.isGif) loadInfo.gifUrl ?: "" else loadInfo.imageUrl ?: "")
        }
    }
}
