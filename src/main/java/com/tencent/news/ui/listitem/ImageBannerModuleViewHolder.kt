/*
 * Shows a horizontally paging, looping image banner inside a list, with a dot indicator pinned to
 * its bottom edge. setupContext inflates the layout, looks up the pager and frame, adds the dots
 * and then wires the adapter, so it has to run before any data is bound. setItemData tags each
 * module item with the module's aspect ratio, hands the list to the adapter, sizes the dots and
 * starts auto-scrolling when the host allows it. The list show, hide and detach callbacks start
 * and stop that loop, and a tap on a page opens the item's scheme through the router.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateFromContext
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R as ResR
import com.tencent.news.topic.R
import com.tencent.news.topic.topic.star.widget.PagerDotIndicator
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.common.SlideBigImageView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.adapter.ItemListAdapter
import com.tencent.news.widget.nb.adapter.ItemListAdapter.ItemViewHolder
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 图片banner的样式
 */
class ImageBannerModuleViewHolder(context: Context) : ScrollStateListItem(context) {

    /**
     * banner根布局
     */
    private lateinit var rootView: View

    /**
     * banner内容是一个横向滑动的ViewPager
     */
    private lateinit var recyclerViewPager: RecyclerViewPager

    /**
     * banner上使用了自定义的layout目的为了使Pager的指示器显示在视图的底部上
     */
    private lateinit var frameLayout: ViewGroup

    /**
     * 指示器Pager选中指示
     */
    private lateinit var dots: PagerDotIndicator

    /**
     * ViewPager展示的内容使用的[ItemListAdapter]
     */
    lateinit var adapter: ItemListAdapter

    /**
     * 列表宿主，用于判断是否可以启动自动滚动
     */
    private var listener: ListItemHost? = null

    /**
     * Returns false until setItemActionHandler has supplied a host.
     */
    private fun isAutoPlayEnabled(): Boolean = listener?.canInterceptScroll() ?: false

    /**
     * Must run after recyclerViewPager and dots are assigned, because the page-select callback
     * writes to dots.
     */
    private fun initRecyclerViewPager() {
        // Passing -1 as the smallest screen width means the adapter gets no real width at
        // creation; refreshOnWriteBack later passes the actual banner width.
        adapter = createAdapter().setSmallestScreenWidth(-1)
        // Each bind reports an exposure carrying the item's scheme and bound position, since the
        // adapter's own auto-exposure is switched off.
        adapter.onItemClick { item, _, _, _ ->
            openScheme(item as? Item)
        }.onItemDataBind { holder, item, pos ->
            (holder as RecyclerView.ViewHolder).itemView.reportExposure("em_item_banner") {
                it.putParam("banner_scheme_url", (item as? Item)?.scheme)
                it.putParam("banner_pos", pos)
            }
        }

        // Looping lets paging wrap from the last banner back to the first.
        adapter.setEnableLoop(true)
        recyclerViewPager.setForceAllowInterceptTouchEvent(false)
        recyclerViewPager.setNeedInterceptHorizontally(false)
        // False here keeps the auto-loop running while the user touches the pager.
        recyclerViewPager.stopAutoLoopWhenTouch(false)
        recyclerViewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.CENTER)
        // Positions the adapter resolves to no data are ignored, so the dots only move for pages
        // that hold an item.
        recyclerViewPager.onPageSelect { position, _ ->
            adapter.getItemData(position) ?: return@onPageSelect
            dots.setSelect(position)
        }.setAdapter(adapter)
    }

    private fun createDotIndicator(): PagerDotIndicator {
        val dotIndicator = PagerDotIndicator(context)

        // The dot size is reused as the gap between dots, so dots sit one dot-width apart.
        dotIndicator.dotSize = DimenUtils.getDimenPx(ResR.dimen.indicator_dot_size)
        dotIndicator.dotDistance = DimenUtils.getDimenPx(ResR.dimen.indicator_dot_size)
        dotIndicator.enableFadeInout = false

        dotIndicator.mDotColorNormal = AppUtil.getColor2(ResR.color.indicator_dot_normal)
        dotIndicator.mDotColorSelect = AppUtil.getColor2(ResR.color.indicator_dot_selected)

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        layoutParams.bottomMargin = DimenUtils.getDimenPxInt(ResR.dimen.indicator_bottom_margin)

        // Requires frameLayout to be looked up already; bottom gravity plus the margin place the
        // dots over the banner's lower edge.
        frameLayout.addView(dotIndicator, layoutParams)
        return dotIndicator
    }

    private fun createAdapter(): ItemListAdapter = BannerAdapter(context)

    /**
     * Durations are re-read from the current item on every call, and stopping before starting
     * restarts the loop with a fresh cycle.
     */
    fun startAutoLoop() {
        recyclerViewPager.enableAutoLoop(true).setLoopDuration(NewsModuleConfig.getAnimStayDuration(item))
            .setAnimDuration(NewsModuleConfig.getAnimScrollDuration(item))
        recyclerViewPager.stopAutoLoop().startAutoLoop()
    }

    /**
     * A null item opens nothing and returns false; otherwise the current channel id rides along in
     * the request extras.
     */
    private fun openScheme(item: Item?): Boolean {
        if (item == null) {
            return false
        }
        val request = RouterFacade.requestFromString(context, item.scheme)
        request.extras.putString("com.tencent_news_detail_chlid", channelId)
        request.go()
        return true
    }

    override fun setupContext(context: Context) {
        rootView = inflateFromContext(getLayoutId(), context)

        recyclerViewPager = findChildView(ResR.id.recycler_view_pager, rootView)
        frameLayout = findChildView(ResR.id.frame_layout, rootView)
        dots = createDotIndicator()
        // A tap on the root only notifies EventCollector and does not navigate.
        rootView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        initRecyclerViewPager()
    }

    override fun setItemData(item: Item?, channelId: String?, bindType: Int) {
        // The base class is updated even for a null item; the banner's own state is left as it was
        // in that case.
        super.setItemData(item, channelId, bindType)
        if (item == null) return

        this.channelId = channelId
        // Items without a module ratio fall back to 1f, a square image.
        setBannerData(item.moduleItemList, ItemClassifier.getNewsModuleRatio(item, 1f))

        if (isAutoPlayEnabled()) {
            startAutoLoop()
        }
    }

    override fun getItemView(): View = rootView

    override fun setItemActionHandler(handler: ListItemHost?) {
        this.listener = handler
    }

    override fun refreshOnWriteBack() {
        super.refreshOnWriteBack()
        // Replaces the -1 placeholder width with the real banner width.
        adapter.onSmallestScreenWidthChanged(recyclerViewPager, getBannerWidth(context))
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerViewPager
    }

    private fun setBannerData(data: List<Item>?, ratio: Float) {
        // A null list keeps whatever the adapter already shows.
        if (data == null) return
        // Offsets are only touched while the pager is idle, leaving a drag or fling in progress
        // alone.
        if (recyclerViewPager.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (restoreScrollState()) {
                if (!recyclerViewPager.isRunningScrollAnim) {
                    recyclerViewPager.checkOffsetAndSnapPosition(false)
                }
            } else {
                recyclerViewPager.resetOffsetPosition()
            }
        }
        data.forEach {
            // BannerImageView reads this extra to size each image.
            it.putExtraData("ASPECT_RATIO", ratio)
        }
        // The channel is set before the data so newly bound pages already see it.
        adapter.setChannel(channelId)
        adapter.setData(data)
        adapter.notifyDataSetChanged()
        dots.setCount(data.size)
    }

    override fun onListShow(recyclerView: RecyclerView?, channelId: String?) {
        super.onListShow(recyclerView, channelId)
        // Showing the list always restarts the loop, even if the host disallows autoplay in
        // setItemData.
        startAutoLoop()
    }

    override fun onListHide(recyclerView: RecyclerView?, channelId: String?) {
        super.onListHide(recyclerView, channelId)
        recyclerViewPager.stopAutoLoop()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        recyclerViewPager.stopAutoLoop()
    }

    @LayoutRes
    fun getLayoutId(): Int = R.layout.layout_module_image_banner

    /**
     * Page view: its width is the banner width, its height wraps, and its aspect ratio comes from
     * the ASPECT_RATIO extra (default 1f).
     */
    class BannerImageView(context: Context) : SlideBigImageView(context) {

        private lateinit var image: AsyncImageView
        private var imageBehavior: ImageBindingBehavior<Item> = PictureTitleBehavior()
        override fun getLayoutId(): Int = R.layout.view_image_with_title_topic

        override fun init(context: Context?) {
            super.init(context)
            // The image view is only looked up when a context is given.
            context ?: return
            image = mRoot.findViewById(ResR.id.image)
        }

        override fun setItemData(item: Item?, channelId: String?) {
            super.setItemData(item, channelId)
            image.setAspectRatio((ItemClassifier.getExtraDataOrDefault(item, "ASPECT_RATIO", 1f) as Number).toFloat())
            ViewUtils.setLayoutSize(image, getBannerWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT)
            imageBehavior.bindImage(image, item, channelId)
        }
    }

    private class BannerAdapter(context: Context) : ItemListAdapter(context, false) {
        /**
         * Every page uses one view type, this layout's id.
         */
        override fun getTrueItemViewType(position: Int): Int = R.layout.view_image_with_title_topic

        override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemViewHolder(parent, viewType)
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(BannerImageView(mContext), smallestScreenWidth)
        }

        /**
         * Null disables adapter-level exposure reporting; onItemDataBind reports instead.
         */
        override fun getAutoExposureBehavior(): AutoReportCallback<Item>? = null
    }

    companion object {
        /**
         * Smallest screen side minus a margin on each side; for example, a 1080 px side with a 24
         * px margin gives 1080 − 48 = 1032 px.
         */
        fun getBannerWidth(context: Context): Int {
            return ScreenUtils.getMinDisplaySize(context) - AppUtil.getGlobalApplication().resources.getDimensionPixelSize(ResR.dimen.banner_horizontal_margin) * 2
        }
    }
}
