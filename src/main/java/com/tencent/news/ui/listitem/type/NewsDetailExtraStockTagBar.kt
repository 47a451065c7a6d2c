/*
 * Shows the stock strip inside an article detail list, using the stock items from the article's
 * module list. A single stock is shown as one card with its name and a rate coloured by sign, and
 * two to four stocks go to a two-column grid filled by a NewsListView adapter. The views are
 * looked up lazily from container, but init resolves tagListView at once, so container must
 * already hold the layout when this class's init runs. Each call to setItemData sets visibility
 * again, so the strip switches cleanly between hidden, single-card and grid states.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.ui.utils.GridSpacingItemDecoration
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 显示股票标签条
 */
class NewsDetailExtraStockTagBar(context: Context) : NewsDetailListViewItem(context) {

    /**
     * Each lookup runs on first access against container and is cached after that.
     */
    private val tagListView by lazy { container.findViewById<BaseHorizontalRecyclerView>(
        DetailViewIds.detailViewId113) }

    private val tagListAdapter by lazy { NewsListView() }

    private val stockText by lazy { container.findViewById<TextView>(DetailViewIds.detailViewId111) }
    private val stockRate by lazy { container.findViewById<TextView>(DetailViewIds.detailViewId112) }
    private val stockTitle by lazy { container.findViewById<TextView>(DetailViewIds.detailViewId114) }
    private val stockView by lazy { container.findViewById<RoundedFrameLayout>(DetailViewIds.detailViewId116) }
    private val stockLayout by lazy { container.findViewById<LinearLayout>(DetailViewIds.detailViewId110) }


    init {
        // Two columns, so three stocks fill one full row and a second row with one cell.
        tagListView.layoutManager = GridLayoutManager(context, 2)
        tagListView.adapter = tagListAdapter
        tagListView.addItemDecoration(
            GridSpacingItemDecoration(
                DimenUtils.getDimensionPixelSize(ResourceIds.resId048),
                DimenUtils.getDimensionPixelSize(ResourceIds.resId285)
            )
        )
    }

    override fun getLayoutId(): Int {
        return DetailLayoutIds.detailLayoutId48
    }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)

        // Only the first four stocks are shown, and an empty or null list hides the whole bar
        // before returning.
        val stocks = getStockItems(item)?.take(4)
        if (stocks.isNullOrEmpty()) {
            ViewUtils.setVisibilityValue(stockLayout, View.GONE)
            return
        }

        ViewUtils.setVisibilityValue(stockLayout, View.VISIBLE)
        // The strip title comes from the article item, not from any stock.
        ViewUtils.setTextValue(stockTitle, item?.title.orEmpty())

        if (stocks.size == 1) {
            ViewUtils.setVisibilityValue(tagListView, View.GONE)
            ViewUtils.setVisibilityValue(stockView, View.VISIBLE)
            val data = stocks[0]
            // With no extraData the whole bar is hidden, even though stockView was just made
            // visible.
            if (data.extraData == null) {
                ViewUtils.setVisibilityValue(stockLayout, View.GONE)
                return
            }
            val title = data.title
            // The rate is read as text from the extra-data key "stockRate". A null value counts as
            // empty below and hides the bar.
            val rate = ItemClassifier.getExtraDataValue(stocks[0], "stockRate")?.toString()
            if (StringUtil.isEmpty(title) || StringUtil.isEmpty(rate)) {
                ViewUtils.setVisibilityValue(stockLayout, View.GONE)
                return
            }

            // The click is wrapped in EventCollector before and after calls. An invalid url only
            // logs the bar's own item url and opens nothing.
            stockView.setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                if (RouterFacade.isValidUrl(stocks[0].url)) {
                    RouterFacade.requestFromString(context, stocks[0].url).start()
                } else {
                    LogFacade.error("NewsDetailExtraStockTagAdapter","url检查异常:${this@NewsDetailExtraStockTagBar.item?.url}")
                }
                EventCollector.getInstance().onViewClicked(it)
            }
            ViewUtils.setTextValue(stockText, title)
            when {
                // Any text that parses to zero, such as "0" or "0.0", shows the fixed "0.00%" in
                // the neutral colour.
                rate?.toFloatOrNull() == 0f -> {
                    SkinHelper.setTextColorRes(stockRate, AttrRes2.attrGroup4Sub6)
                    ViewUtils.setTextValue(stockRate, "0.00%")
                }

                // The minus sign is already in the text, so "-1.23" is shown as "-1.23%".
                rate?.startsWith("-") == true -> {
                    SkinHelper.setTextColorRes(stockRate, AttrRes2.attrGroup1Sub13)
                    ViewUtils.setTextValue(stockRate, "$rate%")
                }

                else -> {
                    // Anything else, even text that is not a number, gets a plus sign, so "1.5" is
                    // shown as "+1.5%".
                    SkinHelper.setTextColorRes(stockRate, AttrRes2.attrGroup3Sub20)
                    ViewUtils.setTextValue(stockRate, "+$rate%")
                }
            }
        } else {
            stocks.forEach {
                // This writes to the Item objects returned by getNewsModuleList themselves, not to
                // copies.
                it.articletype = "556"
            }
            ViewUtils.setVisibilityValue(tagListView, View.VISIBLE)
            ViewUtils.setVisibilityValue(stockView, View.GONE)
            // The items and channel are set before refresh2 so that the refresh sees both.
            tagListAdapter.setItems(stocks)
            tagListAdapter.setChannel(channel)
            tagListAdapter.refresh2()
        }


    }

    private fun getStockItems(item: Item?): MutableList<Item>? {
        return ItemClassifier.getNewsModuleList(item)
    }
}
