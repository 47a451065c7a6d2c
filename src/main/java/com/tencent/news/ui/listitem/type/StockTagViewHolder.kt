/*
 * Shows a stock tag row with a title and a signed, colored change rate taken from the item's extra
 * data. onBindContent hands the bound holder to bindStockItem. bindStockItem hides the whole row
 * when the item, its extraData, the title or the stockRate value is missing. Otherwise it shows
 * the row, routes clicks to the item URL and formats the rate.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.log.LogFacade
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

// 新闻详情股票标签
class StockTagViewHolder(view: View): BaseNewsViewHolder<NewsListItem>(view) {

    @JvmField
    var titleView: TextView
    @JvmField
    var rateView: TextView

    init {
        titleView = view.findViewById(ListResourceIds.stockTtitleTextView)
        rateView = view.findViewById(ListResourceIds.stockRateTextView)
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindStockItem(data as NewsModelB?)
    }

    fun bindStockItem(data: NewsModelB?) {
        val item = data?.getItem()
        item?.extraData?.run {
            val title = item.title
            val rate = ItemClassifier.getExtraDataJsonValue(item, "stockRate")?.toString()
            // A missing title or stockRate hides the row and returns before any click listener or
            // text is set.
            if (StringUtil.isEmpty(title) || StringUtil.isEmpty(rate)) {
                // 数据不完整，隐藏视图
                itemView.visibility = View.GONE
                return
            }

            itemView.visibility = View.VISIBLE
            // The router runs only for a URL it accepts; any other URL is logged, and the
            // click-report calls wrap both cases.
            itemView.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                if (RouterFacade.isValidUrl(item.url)) {
                    RouterFacade.requestFromString(itemView.context, item.url).start()
                } else {
                    LogFacade.error("NewsDetailExtraStockTagAdapter", "url检查异常:" + item.url)
                }
                EventCollector.getInstance().onViewClicked(v)
            }

            ViewUtils.setTextValue(titleView, title)

            // toFloatOrNull makes any spelling of zero count as zero: "0" and "0.00" both show as
            // 0.00% in the neutral color, while a non-numeric value falls through to the later
            // branches.
            if (rate?.toFloatOrNull() == 0.0f) {
                // 涨跌幅为0
                SkinHelper.setTextColorRes(rateView, AttrRes2.attrGroup4Sub6)
                ViewUtils.setTextValue(rateView, "0.00%")
            } else if (rate?.get(0) == '-') {
                // 负数，已带符号
                SkinHelper.setTextColorRes(rateView, AttrRes2.attrGroup1Sub13)
                // For example, "-0.8" keeps its own sign and shows -0.8%, while "1.5" in the next
                // branch gains a plus and shows +1.5%.
                ViewUtils.setTextValue(rateView, "${rate}%")
            } else {
                // 其余情况补上正号
                SkinHelper.setTextColorRes(rateView, AttrRes2.attrGroup3Sub20)
                ViewUtils.setTextValue(rateView, "+${rate}%")
            }
        } ?: run { itemView.visibility = View.GONE }
    }

}
