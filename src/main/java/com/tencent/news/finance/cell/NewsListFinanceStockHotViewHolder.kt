/*
 * Binds a hot stock row: the stock name, the change percentage, a badge coloured by market state
 * and a scrolling marquee of lead stocks. Styling for the three market states is registered with
 * the controller once, at construction. Each bind then passes the stock's state to the controller,
 * which chooses the styling and drives the badge's colour animation. Lifecycle callbacks drive the
 * controller: subscribe on attach or list show, unsubscribe on list hide and release on list
 * destroy. The marquee is paused on detach, rebind and destroy.
 */
package com.tencent.news.finance.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDrawableById
import com.tencent.news.extension.isFalse
import com.tencent.news.finance.adapter.FinanceStockLeadAdapter
import com.tencent.news.finance.data.model.FinanceStockLeadInfo
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListColors
import com.tencent.news.news.list.NewsListDrawables
import com.tencent.news.ui.view.TextMarqueeView
import com.tencent.news.widget.nb.view.RoundedFrameLayout

class NewsListFinanceStockHotViewHolder(view: View) : BaseViewHolder<FinanceStockHotItem>(view) {
    private lateinit var rootView: View
    private lateinit var nameView: TextView
    private lateinit var changePctView: TextView
    private lateinit var leadStockMarquee: TextMarqueeView
    private lateinit var leadStockAdapter: FinanceStockLeadAdapter
    private lateinit var statusContainer: RoundedFrameLayout
    private lateinit var statusIcon: ImageView
    private lateinit var controller: NewsListFinanceStockController

    init {
        rootView = view
        nameView = view.findViewById(ListResourceIds.stock_name)
        changePctView = view.findViewById(ListResourceIds.stock_change_pct)
        leadStockMarquee = view.findViewById(ListResourceIds.stock_lead_marquee)
        statusContainer = view.findViewById(ListResourceIds.stock_status_container)
        statusIcon = view.findViewById(ListResourceIds.stock_status_icon)
        leadStockAdapter = FinanceStockLeadAdapter()
        controller = NewsListFinanceStockController()
        // This must run here, before any bind, so that dispatchStatus in bindStockInfo has
        // registered actions to choose from.
        initChangeStatus()
    }

    /**
     * Subscribes again on reattach, because onListHide may have unsubscribed while the row was off
     * screen.
     */
    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        controller.subscribe()
        super.onAttachedToWindow(holder)
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        leadStockMarquee.pause()
        super.onDetachedFromWindow(holder)
    }

    /**
     * Pauses the marquee and cancels the running animation before the new item binds, so a
     * recycled holder does not carry the previous stock's scrolling or colour animation over.
     */
    override fun onBindTop(item: FinanceStockHotItem?) {
        leadStockMarquee.pause()
        controller.cancelAnimation()
        super.onBindTop(item)
    }

    override fun onBindContent(item: FinanceStockHotItem?) {
        bindStockInfo(item)
    }

    override fun onListShow(adapter: RecyclerView?, channel: String?) {
        controller.subscribe()
        super.onListShow(adapter, channel)
    }

    override fun onListHide(adapter: RecyclerView?, channel: String?) {
        controller.unsubscribe()
        super.onListHide(adapter, channel)
    }

    override fun onListDestroy(adapter: RecyclerView?, channel: String?) {
        leadStockMarquee.pause()
        controller.release()
        super.onListDestroy(adapter, channel)
    }

    private fun bindStockInfo(item: FinanceStockHotItem?) {
        // When the item or its stock info is null, nothing is rebound and the views keep what the
        // previous bind set. A changePct that pureText renders as 1.23 is shown as 1.23%.
        item?.getStockInfo()?.run {
            nameView.text = cnName
            // 涨跌幅
            changePctView.text = pureText(changePct) + "%"
            // 设置背景
            // 分发consumer
            controller.dispatchStatus(stockStatus())
            controller.upDataBgColorAnim(statusContainer, stockStatus(), item.isExpanded())
            // 显示头部滚动的关联股
            showLeadStocks(leadStocks)
        }
    }

    private fun initChangeStatus() {
        // 三种行情状态各自的文字颜色、背景与图标
        controller.setStatusActions(
                {
                    // Rise styling sets the icon visible again, because an earlier flat bind on
                    // this recycled view may have hidden it.
                    changePctView.setTextColor(getColorById(NewsListColors.stock_rise_color))
                    statusContainer.background = getDrawableById(NewsListDrawables.stock_rise_bg)
                    statusIcon.setImageDrawable(getDrawableById(NewsListDrawables.stock_rise_icon))
                    statusIcon.setVisibility(View.VISIBLE)
                }, {
            changePctView.setTextColor(getColorById(NewsListColors.stock_fall_color))
            statusContainer.background = getDrawableById(NewsListDrawables.stock_fall_bg)
            statusIcon.setImageDrawable(getDrawableById(NewsListDrawables.stock_fall_icon))
            statusIcon.setVisibility(View.VISIBLE)
        }, {
            // Flat styling has no icon, so the icon is set to GONE and gives up its space.
            changePctView.setTextColor(getColorById(NewsListColors.stock_flat_color))
            statusContainer.background = getDrawableById(NewsListDrawables.stock_flat_bg)
            statusIcon.setVisibility(View.GONE)
        })
    }

    private fun showLeadStocks(stock: List<FinanceStockLeadInfo>?) {
        leadStockAdapter.run {
            setData(stock)
            // The interval is reset on every bind, together with the data.
            setInterval(3000)
        }
        // The adapter is set again after setData so the marquee picks up this item's lead stocks.
        leadStockMarquee.setAdapter(leadStockAdapter)
        leadStockMarquee.setTextColor(NewsListColors.stock_flat_color)
        // The marquee starts only when it is not already scrolling, so repeated binds do not
        // restart a running marquee.
        if (leadStockMarquee.isAnimRunning().isFalse()) {
            leadStockMarquee.start()
        }
    }
}
