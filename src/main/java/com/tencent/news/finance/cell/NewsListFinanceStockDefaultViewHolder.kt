/*
 * Shows one stock row in a news list: name, price, change and percent change, with colors,
 * background and icon set by state. The constructor finds the child views, creates its own
 * NewsListFinanceStockController and registers three view-update lambdas with it. onBindContent
 * writes the text and passes the stock's status to the controller, which also runs the background
 * color animation. List show and attach subscribe the controller, list hide unsubscribes it, list
 * destroy releases it, and onBindTop cancels its animation.
 */
package com.tencent.news.finance.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDrawableById
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListAttrs
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.widget.nb.view.RoundedFrameLayout

class NewsListFinanceStockDefaultViewHolder(view: View) : BaseViewHolder<FinanceStockNormalItem>(view) {

    /**
     * Set once in init to the view passed to the constructor.
     */
    private lateinit var itemView: View

    private lateinit var nameView: TextView

    private lateinit var priceView: TextView

    private lateinit var changeView: TextView

    private lateinit var changePctView: TextView

    private lateinit var backgroundLayout: RoundedFrameLayout

    private lateinit var statusIcon: ImageView

    private lateinit var controller: NewsListFinanceStockController

    init {
        view.apply {
            // The labeled this is needed because inside apply the plain this is the view, not the
            // holder.
            this@NewsListFinanceStockDefaultViewHolder.itemView = this
            nameView = findViewById(ListResourceIds.STOCK_WITH_CHART_DEFAULT_NAME)
            priceView = findViewById(ListResourceIds.STOCK_WITH_CHART_DEFAULT_PRICE)
            changeView = findViewById(ListResourceIds.STOCK_WITH_CHART_DEFAULT_CHANGE)
            changePctView = findViewById(ListResourceIds.STOCK_WITH_CHART_DEFAULT_CHANGE_PCT)
            backgroundLayout = findViewById(ListResourceIds.STOCK_WITH_CHART_DEFAULT_BACKGROUND)
            statusIcon = findViewById(ListResourceIds.STOCK_WITH_CHART_DEFAULT_ICON)
        }
        // The controller must exist before setChangeStatus, which uses this lateinit field;
        // reversing the two lines would throw UninitializedPropertyAccessException.
        controller = NewsListFinanceStockController()
        // Runs after every view lookup above, because the registered lambdas use those views.
        setChangeStatus()
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        // Subscribes before the base class handles the attach; onListShow does the same when the
        // list becomes visible again.
        controller.subscribe()
        super.onAttachedToWindow(holder)
    }

    override fun onListDestroy(list: RecyclerView?, lifecycleId: String?) {
        controller.release()
        super.onListDestroy(list, lifecycleId)
    }

    override fun onListHide(list: RecyclerView?, lifecycleId: String?) {
        controller.unsubscribe()
        super.onListHide(list, lifecycleId)
    }

    override fun onListShow(list: RecyclerView?, lifecycleId: String?) {
        controller.subscribe()
        super.onListShow(list, lifecycleId)
    }

    override fun onBindTop(data: FinanceStockNormalItem?) {
        // Runs before the base bind, so any animation this reused holder is still running stops
        // before new data is shown.
        controller.cancelAnimation()
        super.onBindTop(data)
    }

    override fun onBindContent(data: FinanceStockNormalItem?) {
        // If data or its stock info is null, nothing is written and the views keep what an earlier
        // bind left.
        if (data != null) {
            data.getStockInfo()?.apply {
                nameView.text = cnName
                priceView.text = new
                changeView.text = plusMinusText(changePrice)
                // The percent sign is added here, so plusMinusText on changePct must return the
                // number without one.
                changePctView.text = "${plusMinusText(changePct)}%"
                controller.dispatchStatus(stockStatus())
                // stockStatus() is called again rather than cached; the expanded flag of the item
                // is passed with it.
                controller.upDataBgColorAnim(backgroundLayout, stockStatus(), data.isExpanded())
            }
        }
    }

    // Registers the view updates applied for each of the controller's three change states.
    fun setChangeStatus() {
        // Lambdas go rise, fall, flat in that order. Rise and fall set the icon visible again
        // because flat hides it and sets no image.
        controller.setStatusActions({
            priceView.setTextColor(NewsListAttrs.STOCK_RISE_TEXT_COLOR.getColorById())
            changeView.setTextColor(NewsListAttrs.STOCK_RISE_TEXT_COLOR.getColorById())
            changePctView.setTextColor(NewsListAttrs.STOCK_RISE_TEXT_COLOR.getColorById())
            backgroundLayout.background = NewsListLayouts.STOCK_RISE_BACKGROUND.getDrawableById()
            statusIcon.setImageDrawable(NewsListLayouts.STOCK_RISE_ICON.getDrawableById())
            statusIcon.visibility = View.VISIBLE
        }, {
            priceView.setTextColor(NewsListAttrs.STOCK_FALL_TEXT_COLOR.getColorById())
            changeView.setTextColor(NewsListAttrs.STOCK_FALL_TEXT_COLOR.getColorById())
            changePctView.setTextColor(NewsListAttrs.STOCK_FALL_TEXT_COLOR.getColorById())
            backgroundLayout.background = NewsListLayouts.STOCK_FALL_BACKGROUND.getDrawableById()
            statusIcon.setImageDrawable(NewsListLayouts.STOCK_FALL_ICON.getDrawableById())
            statusIcon.visibility = View.VISIBLE
        }, {
            priceView.setTextColor(NewsListAttrs.STOCK_FLAT_TEXT_COLOR.getColorById())
            changeView.setTextColor(NewsListAttrs.STOCK_FLAT_TEXT_COLOR.getColorById())
            changePctView.setTextColor(NewsListAttrs.STOCK_FLAT_TEXT_COLOR.getColorById())
            backgroundLayout.background = NewsListLayouts.STOCK_FLAT_BACKGROUND.getDrawableById()
            statusIcon.visibility = View.GONE
        })
    }
}
