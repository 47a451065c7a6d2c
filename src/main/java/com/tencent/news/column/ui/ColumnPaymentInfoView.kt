/*
 * A FrameLayout that inflates its own layout and shows a column's payment summary: header icon,
 * title, planned count, pay tip, price, balance and an insufficient-coins tip. Callers push data
 * through setData, which stores the price and coin data, fills the title views from the item's tag
 * info, then fills the price and balance views. The views are looked up lazily, after init has
 * inflated the layout. As a ColumnItemCallback it returns itself as the item view.
 */
package com.tencent.news.column.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.column.helper.isCoinEnough
import com.tencent.news.column.helper.isPriceDataValid
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.vip.VipResIdsD

class ColumnPaymentInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), ColumnItemCallback {

    /**
     * Each lookup runs on first use, which is after init has inflated the layout into this frame,
     * so findViewById can find it.
     */
    private val columnDetailHeaderIconContainer by lazy { findViewById<View>(VipResIdsB.vipResIdB_85) }
    private val columnDetailHeaderIcon by lazy { findViewById<RoundedAsyncImageView>(ResIds.columnDetailHeaderIcon) }
    private val columnTitle by lazy { findViewById<TextView>(VipResIdsB.vipResIdB_2) }
    private val columnPlanedCount by lazy { findViewById<TextView>(VipResIdsB.vipResIdB_50) }
    private val columnPayInfoTips by lazy { findViewById<TextView>(VipResIdsB.vipResIdB_87) }
    private val columnPriceInfo by lazy { findViewById<TextView>(VipResIdsB.vipResIdB_26) }
    private val accountCoinsInfo by lazy { findViewById<TextView>(VipResIdsB.vipResIdB_1) }
    private val coinsInsufficientTips by lazy { findViewById<TextView>(VipResIdsB.vipResIdB_24) }

    val layout: Int
        get() = VipResIdsC.vipResIdC_3

    /**
     * Set only by setData and read by updatePriceAndCoinsInfo; either may be null.
     */
    private var columnPriceData: ColumnPriceData? = null
    private var columnCoinData: ColumnCoinData? = null

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    private fun updatePriceAndCoinsInfo() {
        columnPriceInfo.text = columnPriceData?.coinProduct?.price.toString()
        accountCoinsInfo.text = "余额" + columnCoinData?.balance.toString()
        // The insufficient-coins tip is only toggled when both price and balance are known
        if (isPriceDataValid(columnPriceData, columnCoinData)) {
            // When isPriceDataValid fails, the tip keeps whatever visibility it had before.
            if (isCoinEnough(columnPriceData, columnCoinData)) {
                ViewUtils.setVisibleOrGone(coinsInsufficientTips, false)
            } else {
                ViewUtils.setVisibleOrGone(coinsInsufficientTips, true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(item: Item) {
        // The container shows only when the item has tag info, and the icon is loaded only then.
        ViewUtils.setVisibleOrGone(columnDetailHeaderIconContainer, item.getTagInfoItem() != null)
        item.getTagInfoItem()?.let { columnDetailHeaderIcon.setUrl(it.tagIconUrl, ImageType.SMALL_IMAGE, null) }
        columnTitle.text = item.getTagInfoItem()?.name
        // Without tag info or columnAttr the count falls back to 0, which is formatted as "0" into
        // the string resource.
        columnPlanedCount.text =
            context.getString(VipResIdsD.vipResIdD_13, (item.getTagInfoItem()?.columnAttr?.planedDocsCount ?: 0).toString())
        columnPayInfoTips.text = context.resources.getString(VipResIdsD.vipResIdD_15)
    }

    override fun bindItem(item: Item?) {
        super.bindItem(item)
    }

    fun setData(
        item: Item?,
        columnPriceData: ColumnPriceData?,
        columnCoinData: ColumnCoinData?
    ) {
        // A null item returns before anything is stored, so the earlier data and text stay on
        // screen.
        item ?: return
        this.columnPriceData = columnPriceData
        this.columnCoinData = columnCoinData
        updateTitle(item)
        updatePriceAndCoinsInfo()
    }

    /**
     * This view itself is the item view handed back through the callback.
     */
    override fun getItemView(): View {
        return this
    }


    companion object {

        const val TAG = "ColumnPaymentInfoView"

    }
}
