/*
 * Shows a list of purchasable product options in a RecyclerView and keeps exactly one position
 * marked as selected. Each bind first resolves the selection from an optional preset product id,
 * then clears that id, so the preset is used only once. Binding fills the row's texts and then
 * applies selected or normal styling. A click stores the clicked position and rebinds every row,
 * and getSelectedItem reads the result back. The constructor arguments are stored in private
 * fields by the init block below.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.net.ChooseItemData
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipResIdsB
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChooseItemAdapter(context: Context, chooseItemList: MutableList<ChooseItemData>, viewType: Int) :
        RecyclerView.Adapter<ChooseItemAdapter.ChooseItemViewHolder>() {

    /**
     * 选中产品的id
     */
    var selectedProductId: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseItemViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ChooseItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position returns the constructor's viewType, and createHolder inflates that value as a
     * layout resource, so viewType must be a layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * layoutId comes from getItemViewType. Passing attachToRoot false leaves adding the row to
     * RecyclerView.
     */
    fun createHolder(group: ViewGroup, layoutId: Int): ChooseItemViewHolder {
        return ChooseItemViewHolder(LayoutInflater.from(context).inflate(layoutId, group, false))
    }

    private lateinit var context: Context

    private lateinit var items: MutableList<ChooseItemData>

    private var viewType = 0

    /**
     * Property initializers declared above run before this block, so viewType's default of 0 is
     * replaced here; selectedPosition below is initialized after it.
     */
    init {
        this.context = context

        this.items = chooseItemList

        this.viewType = viewType

    }

    /**
     *  如果设置过选中的产品id，默认选中相应位置，否则保持当前选中位置
     */
    private var selectedPosition: Int = 0

    /**
     * An empty list returns 0 and a blank preset id keeps the current position. Otherwise the
     * first index whose productId matches is returned. For example, with productIds [a, b, c] and
     * id "c" the result is 2; with id "x" selectedPosition is returned unchanged.
     */
    fun findSelectedPosition(): Int {
        if (items.isEmpty()) {
            return 0
        }
        if (selectedProductId.trim().isEmpty()) {
            return selectedPosition
        }
        for (index in items.indices) {
            if (selectedProductId == items[index].productId) {
                return index
            }
        }
        return selectedPosition
    }

    /**
     * Looks up its child views once and sets their text size level. It also registers a one-shot
     * pre-draw pass that resizes all text in the row.
     */
    class ChooseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var rootView: View

        private lateinit var productNameView: TextView

        private lateinit var priceView: TextView

        private lateinit var tagView: TextView

        private lateinit var priceDescView: TextView

        private lateinit var cancelDescView: TextView

        private lateinit var checkIcon: ImageView

        private lateinit var originalPriceView: TextView

        private lateinit var discountView: TextView

        init {
                this.rootView = view.findViewById(VipResIdsB.chooseItemRoot)

                this.productNameView = view.findViewById(VipResIdsB.chooseItemName)

                this.priceView = view.findViewById(VipResIdsB.chooseItemPrice)

                this.tagView = view.findViewById(VipResIdsB.chooseItemTag)

                this.priceDescView = view.findViewById(VipResIdsB.chooseItemPriceDesc)

                this.cancelDescView = view.findViewById(VipResIdsB.chooseItemCancelDesc)

                this.checkIcon = view.findViewById(VipResIdsB.chooseItemCheck)

                this.originalPriceView = view.findViewById(VipResIdsB.chooseItemOriginalPrice)

                this.discountView = view.findViewById(VipResIdsB.chooseItemDiscount)

            // Each text view gets the fixed level 3. tagView is sized and colored here but bind
            // never sets its text.
            TextSizeHelper.applyTextSizeLevel(productNameView, 3)
            TextSizeHelper.applyTextSizeLevel(priceView, 3)
            TextSizeHelper.applyTextSizeLevel(tagView, 3)
            TextSizeHelper.applyTextSizeLevel(priceDescView, 3)
            TextSizeHelper.applyTextSizeLevel(cancelDescView, 3)
            TextSizeHelper.applyTextSizeLevel(originalPriceView, 3)
            TextSizeHelper.applyTextSizeLevel(discountView, 3)
            adjustTextSizeOnPreDraw()
        }

        /**
         * Each step hides a view whose source string is empty, so a recycled row shows no value
         * left over from its previous item.
         */
        fun bind(data: ChooseItemData) {
            bindPrices(data)

            bindOriginalPrice(data)

            bindDiscount(data)
        }

        private fun bindDiscount(data: ChooseItemData) {
            ViewUtils.setVisibleOrGone(discountView, !TextUtils.isEmpty(data.discountDesc))
            discountView.text = data.discountDesc
        }



        private fun bindOriginalPrice(data: ChooseItemData) {
            ViewUtils.setVisibleOrGone(originalPriceView, !TextUtils.isEmpty(data.originalPrice))
            // The currency prefix is written even when the view is hidden. The strike-through flag
            // is OR-ed in, so other paint flags stay set.
            originalPriceView.text = "￥" + data.originalPrice
            originalPriceView.paint.flags = originalPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        private fun bindPrices(data: ChooseItemData) {
            ViewUtils.setVisibleOrGone(productNameView, !TextUtils.isEmpty(data.productName))
            ViewUtils.setVisibleOrGone(priceView, !TextUtils.isEmpty(data.price))
            ViewUtils.setVisibleOrGone(priceDescView, !TextUtils.isEmpty(data.priceDesc))
            ViewUtils.setVisibleOrGone(cancelDescView, !TextUtils.isEmpty(data.cancelDesc))
            productNameView.text = data.productName
            priceView.text = data.price
            priceDescView.text = data.priceDesc
            cancelDescView.text = data.cancelDesc
        }

        /**
         * Both branches set the same background and color targets, so a recycled holder never
         * keeps the other state. cancelDescView and discountView are not recolored in either
         * branch.
         */
        fun setSelectedStyle(selected: Boolean) {
            ViewUtils.setVisibleOrGone(checkIcon, selected)
            if (selected) {
                SkinHelper.setViewBackgroundRes(rootView, ResIdsPrimary.chooseItemSelectedBg)

                SkinHelper.setTextColorRes(productNameView, AttrRes2.selectedNameColor)

                SkinHelper.setTextColorRes(priceView, AttrRes2.selectedPriceColor)

                SkinHelper.setTextColorRes(tagView, AttrRes2.selectedPriceColor)

                SkinHelper.setTextColorRes(originalPriceView, AttrRes2.selectedPriceColor)

                SkinHelper.setTextColorRes(priceDescView, AttrRes2.selectedDescColor)

            } else {
                SkinHelper.setViewBackgroundRes(rootView, ResIdsPrimary.chooseItemNormalBg)

                SkinHelper.setTextColorRes(productNameView, AttrRes2.normalTextColor)

                SkinHelper.setTextColorRes(priceView, AttrRes2.normalTextColor)

                SkinHelper.setTextColorRes(tagView, AttrRes2.normalTextColor)

                SkinHelper.setTextColorRes(originalPriceView, AttrRes2.normalTextColor)

                SkinHelper.setTextColorRes(priceDescView, AttrRes2.normalDescColor)
            }
        }

        /**
         * 首次绘制前按字号级别调整整个条目的文字大小，只执行一次
         */
        private fun adjustTextSizeOnPreDraw() {
            // The listener removes itself on its first call. Returning false cancels that frame,
            // so the next draw uses the adjusted sizes.
            val observer = itemView.viewTreeObserver

            if (observer != null) {

                observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        TextSizeHelper.adjustViewTreeTextSize(itemView, 3)

                        val treeObserver = itemView.viewTreeObserver

                        // The observer is fetched again because the one taken in init, before the
                        // row was attached, may no longer be alive.
                        treeObserver?.removeOnPreDrawListener(this)
                        return false
                    }

                })
            }
        }
    }

    /**
     * EventCollector is notified before and after the change. notifyDataSetChanged rebinds every
     * row, and because the preset id is already cleared, findSelectedPosition then keeps this
     * clicked position. If the holder has no adapter position (-1), getSelectedItem returns null
     * afterwards.
     */
    private fun onItemClicked(holder: ChooseItemViewHolder, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        selectedPosition = holder.absoluteAdapterPosition
        notifyDataSetChanged()
        EventCollector.getInstance().onViewClicked(view)
    }

    fun bindItem(holder: ChooseItemViewHolder, position: Int) {
        // Lookup must come before clearing. For example, with preset "b" at index 1, the first
        // bind selects 1 and every later bind keeps 1 until a click changes it.
        selectedPosition = findSelectedPosition()
        selectedProductId = ""
        // Compares with the holder's current adapter position rather than the position argument.
        holder.itemView.isSelected = selectedPosition == holder.absoluteAdapterPosition
        holder.bind(items[position])
        holder.setSelectedStyle(selectedPosition == holder.absoluteAdapterPosition)
        // Each bind sets a new listener, which replaces the one from the holder's previous item.
        holder.itemView.setOnClickListener { view ->
            onItemClicked(holder, view)
        }
        // getItemId is not overridden here, so the adapter default id is reported.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    /**
     * Out-of-range values, including -1 and any index on an empty list, return null.
     */
    fun getSelectedItem(): ChooseItemData? {
        if (items.size > selectedPosition && selectedPosition >= 0) {
            return items[selectedPosition]
        }
        return null
    }

}
