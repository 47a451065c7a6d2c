/*
 * Renders a non-clickable bar that shows a count text and a label, both colored by one skin
 * attribute chosen from the item type.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper

open class WeiboCountBarViewHolder(context: Context?) : AbsListItemCell(context) {

    @JvmField
    var countView: TextView?

    @JvmField
    var labelView: TextView?

    init {
        countView = container.findViewById(ResIds.oa)

        labelView = container.findViewById(ResIds.B3)
    }


    override fun getLayoutId(): Int {
        return NewsListResourceIds.resId121
    }


    override fun setItemData(item: Item?, channelId: String?, position: Int) {
        super.setItemData(item, channelId, position)

        // Without the count view, the method returns right after the base binding and leaves
        // styling and colors untouched.
        if (countView == null) return

        createTitleSizeBehavior().styleTextView(countView!!)

        itemBehavior.bindText(countView, this.channelId, getItem())

        // Items classified as background-image modules get attrGroup4Sub11 for both texts; all
        // other items get attrGroup4Sub6.
        val skinResId = if (ItemClassifier.isBgImageModule(getItem())) {
            AttrRes2.attrGroup4Sub11
        } else {
            AttrRes2.attrGroup4Sub6
        }

        SkinHelper.setTextColorRes(countView, skinResId)

        SkinHelper.setTextColorRes(labelView, skinResId)
    }

    /**
     * Returning false turns off clicks for this cell.
     */
    override fun isClickEnabled(): Boolean {

        return false
    }
}
