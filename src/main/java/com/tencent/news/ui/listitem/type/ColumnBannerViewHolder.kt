/*
 * A list row shows a horizontal strip of news items inside a pull layout, with a footer at the
 * right edge that invites a further drag. The init block connects the layout to the RecyclerView:
 * it sets the footer's text, thresholds, drawing strategies and exposure reports, then the
 * adapter, the spacing decoration and the scroll listener. setItemData sends the module's news
 * list to the adapter on each bind and enables the pull footer only when the list is long enough.
 * An item click opens that item through the router. FooterScrollListener shows, updates or hides
 * the footer as the strip scrolls.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.listitem.SwitchTabEvent
import com.tencent.news.ui.read24hours.view.AnimationView
import com.tencent.news.ui.read24hours.view.CubicStrategy
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout
import com.tencent.news.ui.read24hours.view.OffsetTextDrawer
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

class ColumnBannerViewHolder constructor(context: Context) : AbsListViewItem(context), HorizontalPullItem {

    private val gap by lazy { getDimenPixels(ResourceIds.columnGap) }
    private val footerWidth by lazy { getDimenPixels(ResourceIds.footerWidth) }
    private val defaultText by lazy { "左滑看更多" }
    private val releaseText by lazy { "释放看更多" }
    private val container: HorizontalPullLayout by lazy { findChildView(ResIds.containerId, itemView) }
    private val recyclerView: RecyclerView by lazy { findChildView(ResIds.recyclerViewId, itemView) }
    /**
     * Built in init while channel is still null, so setItemData hands over the real channel
     * through setChannel on each bind.
     */
    private val adapter: NewsListView by lazy { NewsListView(channel) }
    private val decoration: ColumnSpacingDecoration by lazy { ColumnSpacingDecoration() }
    private var channel: String? = null

    override fun getLayoutId(): Int = NewsListResourceIds.columnBannerLayout

    /**
     * A null item, module or list counts as size 0, so interception is off and the footer width
     * and right padding are both 0. Four items enable interception and reserve footerWidth on both
     * the footer and the padding.
     */
    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        this.channel = channel
        adapter.setChannel(channel)
        adapter.setItems(item?.getNewsModule()?.newslist).refresh2()
        val size = item?.getNewsModule()?.newslist?.size ?: 0
        // the pull footer is only offered when there are more than three items
        val canScrollHorizontal = size > 3
        container.setCanInterceptTouchEvent(canScrollHorizontal)
        val footerPullWidth = if (canScrollHorizontal) footerWidth else 0
        container.setFooterPullWidth(footerPullWidth)
        ViewUtils.setPaddingRight(recyclerView, footerPullWidth)
    }

    init {
        container.let {
            it.setSlideChildView(recyclerView)
            it.setCanScrollMonitor { direction -> recyclerView.canScrollHorizontally(direction) }
            it.footerView.textPaint.textSize = DimenUtils.getDimension(ResourceIds.footerTextSize)
            val defaultTextWidth = it.footerView.textPaint.measureText(defaultText)
            // The footer keeps updating while the pull offset is below the text width plus two
            // gaps plus half the layout height. For example, width 60, gap 8 and height 40 give a
            // limit of 96.
            it.needUpdateFooterView = { x: Float ->
                x < defaultTextWidth + gap * 2 + 0 + it.height / 2
            }
            it.interpolation = null
            it.setOnRightAnimaCompListener(this)

            val footerView = it.footerView
            footerView.alwaysDrawText = true
            footerView.moreText = defaultText
            it.setFooterPullWidth(this.footerWidth)
            footerView.moreMatchText = releaseText
            footerView.margin = 0
            // The text width plus two gaps is truncated to an Int, so 60.5 + 16 becomes 76. The
            // trigger and the curve share this value.
            val threshold: Int = (0 + defaultTextWidth + gap * 2).toInt()
            footerView.triggerThreshold = threshold
            footerView.curveThreshold = threshold
            footerView.textDrawStrategy = OffsetTextDrawer(gap)
            // The curve size is half the footer's height. It is computed each time the strategy
            // invokes the lambda, not once at init.
            footerView.backgroundDrawStrategy = CubicStrategy(arrayOf<Paint>(footerView.mBackPaint, footerView.mBackStrokePaint)) { footerView.height / 2f }
            footerView.alwaysDrawText = true
            footerView.reportExposure("em_show_all")

            it.setFooterViewMargin(
                    ResourceIds.footerMargin, ResourceIds.footerMargin,
                    ResourceIds.footerMargin, ResourceIds.footerMargin)
            // This default padding holds until setItemData replaces it with 0 or footerWidth for
            // the bound list.
            ViewUtils.setPaddingRight(recyclerView, footerWidth)
            it.setSlideChildView(recyclerView)
            it.setCanScrollMonitor { direction -> recyclerView.canScrollHorizontally(direction) }
            it.reportExposureFull("em_tag_bar", false, true)
        }

        recyclerView.let {
            it.adapter = adapter
            it.addItemDecoration(decoration)
            it.addOnScrollListener(FooterScrollListener(container))
        }

        adapter.let {
            // The casts throw if the adapter passes a holder or data of any other type.
            it.setItemClickAction { viewHolder, data -> onItemClick(viewHolder as BaseViewHolder<*>, data as ListItemHolder) }
        }

    }

    /**
     * Only NewsListItem data opens a page. Any other holder type is ignored.
     */
    fun onItemClick(viewHolder: BaseViewHolder<*>, data: ListItemHolder) {
        if (data is NewsListItem) {
            RouterFacade.requestForItemChannelType(getContext(), data.item, channel, data.position).open()
        }
    }

    override fun onRefresh() {
        // Posts on the default RxBus, so every subscriber to SwitchTabEvent receives it.
        RxBus.getDefault().post(SwitchTabEvent(193))
    }

    // The release waits as long as the interface's default pull width, like the other pull rows
    // whose delay is their footer width.
    override fun getRefreshDelay(): Int = getDefaultWidth()

    internal class FooterScrollListener(private val layout: HorizontalPullLayout) : OnScrollListener() {
        // Uses the shorter display side, so in landscape the edge test compares against the
        // smaller dimension.
        private val screenWidth: Int = ScreenUtils.getMinDisplaySize(layout.getContext())

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Once scrolling settles and the strip cannot move further toward its end (direction
            // 1), the footer is shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recyclerView.canScrollHorizontally(1)) {
                    layout.showFooterView()
                }
            }
        }

        // A single item always keeps the footer visible. Otherwise the footer is shown first, and
        // then either reset to offset 0 or hidden. It is reset when the last item is laid out and
        // its right edge leaves more than INIT_WIDTH before screenWidth; for example, 1080 - 900 =
        // 180 is compared with INIT_WIDTH. When the last item is off screen, last is null and the
        // footer is hidden.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val last: View? = findLastChildView(recyclerView)
            val count: Int = recyclerView.adapter?.itemCount ?: 0
            if (count == 1) {
                layout.showFooterView()
            } else {
                if (!layout.isFooterShowing()) {
                    layout.showFooterView()
                }
                if (last != null && screenWidth - last.right > AnimationView.INIT_WIDTH) {
                    layout.updateFooterView(0.toFloat())
                } else {
                    layout.hideFooterView()
                }
            }
        }

        // Returns null for a non-linear layout manager or a missing adapter. Otherwise it returns
        // the last adapter position's view, which exists only while that item is attached.
        private fun findLastChildView(recyclerView: RecyclerView): View? {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return null
            val adapterItemCount: Int = recyclerView.adapter?.itemCount ?: return null
            return linearLayoutManager.findViewByPosition(adapterItemCount - 1)
        }
    }

    companion object
}
