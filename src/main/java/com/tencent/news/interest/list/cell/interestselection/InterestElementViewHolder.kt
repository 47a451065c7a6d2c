/*
 * Shows one interest keyword as a text cell: binding casts the item to InterestSelectionItem, puts
 * the keyword's tag name into a lazily found, auto-sized title, then sets the title's background
 * and text color through SkinHelper by selection state.
 */
package com.tencent.news.interest.list.cell.interestselection

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper

class InterestElementViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {
    private val title by lazy {
        view.findViewById<TextView>(R.id.title).apply {
            // Uniform auto-size is switched on first, then the next call replaces the default
            // range with getBottomPadding to getSidePadding in pixels, stepping 1 px.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            val min = getBottomPadding()
            val max = getSidePadding()
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, min, max, 1, TypedValue.COMPLEX_UNIT_PX)
        }
    }

    /**
     * Any other item type throws ClassCastException here.
     */
    override fun onBindContent(item: ListItemHolder) = bind(item as InterestSelectionItem)

    private fun bind(item: InterestSelectionItem) {
        title.text = item.getKeywords().tagname
        updateSkin()
    }

    // 选中与未选中状态使用不同的背景和文字颜色
    private fun updateSkin() {
        // Selection is read from data2, not the bind argument, so data2 must also hold an
        // InterestSelectionItem.
        val bgResId = if ((data2 as InterestSelectionItem).isSelected()) R.drawable.ic_interest_selected else R.drawable.ic_interest_normal
        val titleColor = if ((data2 as InterestSelectionItem).isSelected()) AttrRes2.attrGroup4Sub13 else AttrRes2.attrGroup4Sub6
        SkinHelper.setViewBackgroundRes(title, bgResId)
        SkinHelper.setTextColorRes(title, titleColor)
    }
}
