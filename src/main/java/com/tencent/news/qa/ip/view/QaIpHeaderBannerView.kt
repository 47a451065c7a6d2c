/*
 * Shows a looping, paged strip of banner images with a dots indicator, and opens a tapped banner's
 * scheme through RouterFacade. On construction the view inflates its layout, wires a BannerAdapter
 * into the RecyclerViewPager and the indicator, and registers full exposure reporting for the
 * module. setData turns node contents into Item objects carrying position, thumbnail and scheme,
 * then replaces the adapter's data. Each BannerImageView sizes its image to the screen width minus
 * both side margins and reports its own exposure with its banner position. setData and clicks rely
 * on the lateinit adapter and pager that init assigns.
 */
package com.tencent.news.qa.ip.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportElement
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.qa.ip.IpResIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.view.indicator.DotsIndicator
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.common.SlideBigImageView
import com.tencent.news.ui.listitem.common.VideoCoverProviders
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.coverview.CoverImageBinder
import com.tencent.news.widget.nb.adapter.ItemListAdapter
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper

class QaIpHeaderBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var adapter: ItemListAdapter
    private lateinit var recyclerViewPager: RecyclerViewPager
    private lateinit var dotsIndicator: DotsIndicator

    init {
        // The layout must be inflated before initRecyclerViewPager looks up the pager and
        // indicator by id.
        inflateFromGroup(IpResIds.headerBannerLayout, this, true)
        initRecyclerViewPager()
        reportExposureFull("em_item_banner_module", false, true)
    }

    /**
     * Every position gets the banner image view type, and each holder wraps a new BannerImageView.
     * Null is returned for auto exposure, and per-banner exposure is reported in
     * BannerImageView.setItemData.
     */
    class BannerAdapter(context: Context) : ItemListAdapter(context, false) {
        override fun getTrueItemViewType(position: Int): Int {
            return IpResIds.bannerImageLayout
        }

        override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemViewHolder(parent, viewType)
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemListAdapter.ItemViewHolder {
            return ItemListAdapter.ItemViewHolder(BannerImageView(mContext), smallestScreenWidth)
        }

        override fun getAutoExposureBehavior(): AutoReportCallback<Item>? {
            return null
        }
    }
    class BannerImageView(context: Context) : SlideBigImageView(context) {
        /**
         * Binds the item's picture into the AsyncImageView on each setItemData call.
         */
        private var imageBehavior: ImageBindingBehavior<Item> = PictureTitleBehavior()
        private lateinit var image: AsyncImageView

        override fun getLayoutId(): Int {
            return IpResIds.bannerImageLayout
        }

        override fun init(context: Context?) {
            super.init(context)
            // With a null context the image lookup is skipped.
            if (context == null) {
                return
            }
            image = mRoot.findViewById(ResIds.image)
        }

        override fun setItemData(item: Item?, extra: String?) {
            super.setItemData(item, extra)
            // Screen width minus the horizontal margin on both sides
            ViewUtils.setLayoutSize(
                image,
                ScreenUtils.getMinDisplaySize(context) - DimenUtils.getDimenPxInt(ResourceIds.bannerHorizontalMargin) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A fixed ratio is applied together with the WRAP_CONTENT height set just above.
            image.aspectRatio = 4.9f
            imageBehavior.bindImage(image, item, extra)
            // banner_pos comes from article_pos, which setData numbers in list order, so three
            // nodes report positions 0, 1 and 2.
            reportElement("em_item_banner", true, true) {
                it.putParam("banner_pos", mItem.article_pos)
            }
        }

        override fun getCoverImageProvider(): CoverImageBinder? = VideoCoverProviders.getCoverImageProvider(this)
    }

    private fun createRecyclerPagerAdapter(): ItemListAdapter {
        return BannerAdapter(context)
    }

    private fun initRecyclerViewPager() {
        // The click callback receives an untyped item, so it is cast back to Item before it
        // reaches onItemClick.
        adapter = createRecyclerPagerAdapter().setSmallestScreenWidth(-1)
        adapter.onItemClick { item, _, _, _ ->
            onItemClick(item as Item?)
        }
        adapter.setEnableLoop(true)
        recyclerViewPager = findViewById(ResIds.recyclerViewPager)
        recyclerViewPager.setForceAllowInterceptTouchEvent(false)
        recyclerViewPager.setNeedInterceptHorizontally(false)
        recyclerViewPager.stopAutoLoopWhenTouch(false)
        recyclerViewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.CENTER)
        recyclerViewPager.setAdapter(adapter)
        dotsIndicator = findViewById(ResIds.dotsIndicator)
        // The indicator is bound only after the adapter has been set on the pager.
        dotsIndicator.setRecyclerViewPager(recyclerViewPager)
    }

    private fun onItemClick(item: Item?) {
        // A null item returns through the elvis, and a null or blank scheme returns below, so only
        // non-blank schemes reach the router.
        val scheme: String? = item?.scheme ?: return
        if (scheme.isNullOrBlank()) {
            return
        }
        RouterFacade.requestFromString(context, scheme).start()
    }

    fun setData(list: List<ItemHelper.NodeContents>) {
        // The pager's offset is reset only while it is idle, so a drag or settle that is in
        // progress keeps its position.
        if (recyclerViewPager.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerViewPager.resetOffsetPosition()
        }
        // The counter runs once per node in order, giving article_pos values of 0 to size minus 1.
        var index = 0
        val list1: MutableList<Item> = list.map {
            val item = Item()
            item.article_pos = index++
            item.setThumbnails_qqnews(arrayOf(it.image))
            item.setScheme(it.scheme)
            item
        }.toMutableList()
        // The whole list is replaced and fully refreshed, so an empty input leaves the pager with
        // no banners.
        adapter.setData(list1)
        adapter.notifyDataSetChanged()
    }
}
