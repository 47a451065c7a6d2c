/*
 * Lists coin products in a RecyclerView and keeps one of them selected, showing each product's
 * price or, for the selected one, how many coins are still missing. Until the user taps an item,
 * the adapter derives the selection from the balance, the price and the product list. Each bind
 * recomputes the selection, passes product data into a CoinViewHolder, and lets the holder choose
 * price or shortage display from the display mode. ColumnMode decides which mode counts as price
 * mode.
 */
package com.tencent.news.column.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.net.CoinProduct
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.applyResBackground
import com.tencent.news.utils.view.scaleTextViews
import com.tencent.news.vip.VipResIdsB
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.abs

class ColumnCoinAdapter(
    context: Context,
    coinData: ColumnCoinData,
    priceData: ColumnPriceData?,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to 2 in init, which ColumnMode does not treat as price mode, so auto-selection and
     * shortage display stay active until setDisplayMode changes it.
     */
    private var displayMode = 0
    /**
     * Set by the first tap; after that, computeSelectedPosition returns the stored
     * selectedPosition instead of deriving a new one.
     */
    private var hasUserSelected = false
    private var price = 0
    private var balance = 0
    private var selectedPosition = 0
    private var products: List<CoinProduct> = arrayListOf()
    private val context: Context

    init {
        this.context = context
        // A null coin list becomes an empty list, so getItemCount returns 0 rather than failing.
        products = coinData.coinsList ?: arrayListOf()
        price = priceData?.coinProduct?.price ?: 0
        balance = coinData.balance
        displayMode = 2
    }

    override fun getItemCount() = products.size

    /**
     * Every row uses the constructor's viewType, which onCreateViewHolder inflates as a layout
     * resource id.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCoinViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as CoinViewHolder, position)
    }

    fun createCoinViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder = CoinViewHolder(
        LayoutInflater.from(context).inflate(viewType, parent, false)
    )

    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    /**
     * Example: balance 10, price 50, products of 30+0, 45+5 and 100+0 coins give remainders -10,
     * 10 and 60; the first is filtered out and index 1 is chosen. indexOf returns the first equal
     * product, so duplicates resolve to the earliest one.
     */
    fun computeSelectedPosition(): Int {
        val shouldSelectClosest = !hasUserSelected && !ColumnMode.isPriceMode(displayMode)
        return if (shouldSelectClosest) {
            if (products.isEmpty()) {
                0
            } else {
                // the affordable product that leaves the smallest remainder, -1 if none is affordable
                products.asSequence()
                    .filter { balance + it.coins + it.presentCoins - price >= 0 }
                    .minByOrNull { balance + it.coins + it.presentCoins - price }
                    ?.let { products.indexOf(it) }
                    ?: -1
            }
        } else {
            selectedPosition
        }
    }

    /**
     * Null when selectedPosition is -1 because nothing is affordable, or when it is 0 on an empty
     * list.
     */
    val selectedProduct: CoinProduct?
        get() {
            val size = products.size
            return if (selectedPosition >= 0 && selectedPosition < size) {
                products[selectedPosition]
            } else {
                null
            }
        }

    /**
     * An auto-picked product is always affordable, so this can only be true after a user tap
     * outside price mode.
     */
    val isSelectedShortageShown: Boolean
        get() {
            val cur = selectedProduct ?: return false
            return !ColumnMode.isPriceMode(displayMode) &&
                balance + cur.coins + cur.presentCoins - price < 0
        }

    fun bindViewHolder(holder: CoinViewHolder, position: Int) {
        // The selection is recomputed and stored on every bind, so a mode change or a tap takes
        // effect on the next rebind.
        val newSelected = computeSelectedPosition().also { selectedPosition = it }
        // Compares against the holder's current adapter position rather than the position
        // argument.
        val isSelected = newSelected == holder.absoluteAdapterPosition
        holder.itemView.isSelected = isSelected
        // The holder's balance parameter receives the price and ownedCoins receives the balance,
        // so its remainingCoins equals balance + coins + presentCoins - price, the same sum the
        // adapter uses.
        holder.bindProduct(products[position], price, balance)
        holder.updateForMode(isSelected, displayMode)
        holder.itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            hasUserSelected = true
            selectedPosition = holder.absoluteAdapterPosition
            // Rebinding every row clears the previously selected row's state and background.
            notifyDataSetChanged()
            EventCollector.getInstance().onViewClicked(it)
        }

        // Reports the bind with the row's item id to the event collector.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    class CoinViewHolder(itemViewInner: View) : RecyclerView.ViewHolder(itemViewInner) {
        private val coinsText = itemViewInner.findViewById<TextView>(VipResIdsB.coinsTextId)
        private val priceText = itemViewInner.findViewById<TextView>(VipResIdsB.priceTextId)
        private val presentText = itemViewInner.findViewById<TextView>(VipResIdsB.presentTextId)
        private val shortageText = itemViewInner.findViewById<TextView>(VipResIdsB.shortageTextId)
        private val backgroundView = itemViewInner.findViewById<View>(VipResIdsB.backgroundViewId)
        private val iconView = itemViewInner.findViewById<ImageView>(VipResIdsB.iconViewId)
        private var product: CoinProduct? = null
        private var balance = 0
        private var ownedCoins = 0
        private var shortageShown = false

        val isShortageShown: Boolean
            get() = shortageShown

        /**
         * Requires bindProduct to have run first, because product is force-unwrapped.
         */
        private val remainingCoins: Int
            get() = ownedCoins + product!!.coins + product!!.presentCoins - balance

        init {
            // Runs once per holder, so styling is not repeated on rebinds.
            applyStyle()
        }

        fun bindProduct(product: CoinProduct, balance: Int, ownedCoins: Int) {
            this.product = product
            this.balance = balance
            this.ownedCoins = ownedCoins
            coinsText.text = product.coins.toString()
            // The bonus label is hidden when there are no present coins, although its text is
            // still set.
            ViewUtils.setVisibleOrGone(presentText, product.presentCoins > 0)
            presentText.text = "赠" + product.presentCoins + "钻"
        }

        fun updateShortageOrPrice(isSelected: Boolean) {
            // Shortage appears only on the selected row. Example: remainingCoins -15 shows the
            // deficit as 15.
            if (isSelected && remainingCoins < 0) {
                ViewUtils.setVisibleOrGone(priceText, false)
                ViewUtils.setVisibleOrGone(shortageText, true)
                shortageText.text = "还差" + abs(remainingCoins) + "钻石"
                shortageShown = true
            } else {
                ViewUtils.setVisibleOrGone(priceText, true)
                ViewUtils.setVisibleOrGone(shortageText, false)
                priceText.text = "¥ " + product?.price + '元'
                shortageShown = false
            }
        }

        fun updateState(isSelected: Boolean) {
            updateShortageOrPrice(isSelected)
            updateSelectedBackground(isSelected)
        }

        fun updateSelectedBackground(isSelected: Boolean) {
            if (isSelected) {
                SkinHelper.setViewBackgroundRes(itemView, ResIdsPrimary.coinItemBgSelected)
            } else {
                SkinHelper.setViewBackgroundRes(itemView, ResIdsPrimary.coinItemBgNormal)
            }
        }

        /**
         * Used in price mode: the price is shown even when the product is not affordable.
         */
        fun showPriceOnly(isSelected: Boolean) {
            ViewUtils.setVisibleOrGone(priceText, true)
            ViewUtils.setVisibleOrGone(shortageText, false)
            priceText.text = "¥ " + product?.price + '元'
            shortageShown = false
            updateSelectedBackground(isSelected)
        }

        fun updateForMode(isSelected: Boolean, mode: Int) {
            if (ColumnMode.isPriceMode(mode)) {
                showPriceOnly(isSelected)
            } else {
                updateState(isSelected)
            }
        }

        private fun applyStyle() {
            itemView.applyResBackground(ResourceIds.coinItemBackground, ResourceIds.coinItemBackgroundAlt)
            itemView.adaptView()
            backgroundView.adaptView()
            iconView.adaptView()
            listOf(presentText, priceText, shortageText, coinsText).scaleTextViews()
        }
    }
}
