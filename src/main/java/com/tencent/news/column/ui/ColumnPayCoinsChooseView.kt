/*
 * Shows the coin price options for paying for a column as a two-column grid and reports the
 * current choice. setData stores the coin data and installs a new ColumnCoinAdapter.
 * getCurrentItemData then joins that adapter's selection with the balance and order fields of the
 * same stored data.
 */
package com.tencent.news.column.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.column.data.ColumnChooseCoinData
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC

class ColumnPayCoinsChooseView : FrameLayout, ColumnItemCallback {
    companion object {
        private const val TAG = "ColumnPayCoinsChooseView"

        // 栅格列数
        private const val SPAN_COUNT = 2
    }

    // 金币定价列表
    var columnCoinData: ColumnCoinData? = null

    /**
     * Lazy, so the lookup runs after the constructor has inflated the layout; apply runs once, so
     * the grid manager and spacing decoration are added only once.
     */
    val recyclerView: RecyclerView? by lazy {
        findViewById<RecyclerView>(VipResIdsB.coinsRecyclerView).apply {
            layoutManager = GridLayoutManager(this@ColumnPayCoinsChooseView.context, SPAN_COUNT)
            addItemDecoration(GridSpaceDecoration())
        }
    }

    /**
     * Read only in setData, so a change takes effect when the next adapter is built.
     */
    var payDialogType: Int = 2

    // 获取当前选择的金币价格和持有的金币数量
    fun getCurrentItemData() = columnCoinData?.let {
        ColumnChooseCoinData(
            coinProduct = (recyclerView?.adapter as? ColumnCoinAdapter)?.selectedProduct,
            balance = it.balance,
            totalRechargeCoins = it.totalRechargeCoins,
            orderCommonParam = it.orderCommonParam,
            isExistDiff = (recyclerView?.adapter as? ColumnCoinAdapter)?.isSelectedShortageShown
        )
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : this(context, attributes, defStyle, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int, defRes: Int) : super(context, attributes, defStyle, defRes) {
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    /**
     * 更新内容
     */
    fun setData(item: Item?, columnPriceData: ColumnPriceData?, _columnCoinData: ColumnCoinData?) {
        // Stored before the empty check, so an empty list still updates the balance data while any
        // earlier adapter stays in place.
        columnCoinData = _columnCoinData
        _columnCoinData?.coinsList?.let {
            if (it.isEmpty()) {
                return
            }
            val adapter = ColumnCoinAdapter(context, _columnCoinData, columnPriceData, VipResIdsC.coinItemLayout)
            adapter.setDisplayMode(payDialogType)
            recyclerView?.adapter = adapter
            adapter.notifyItemRangeChanged(0, _columnCoinData.coinsList.size)
        }
    }

    /**
     * A getter rather than a backing field, so it already has its value when the constructor
     * inflates the layout.
     */
    private val layout: Int
        get() = VipResIdsC.coinsChooseLayout
}
