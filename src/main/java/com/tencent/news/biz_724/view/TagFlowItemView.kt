/*
 * Tag item for the flow layout: it inflates the tag layout, fixes its text width to ItemSizing's
 * per-tag width so tags line up in equal columns, and supplies the selected and normal styles.
 */
package com.tencent.news.biz_724.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz_724.Biz724Res
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.tag.view.tagflow.TagSelectableItem
import com.tencent.news.utils.view.ViewUtils

/**
 * 标签流中的标签 item
 *
 */
class TagFlowItemView(context: Context, private val listener: SelectionListener?) : TagSelectableItem(context) {

    override fun createView(group: ViewGroup): View {
        val view = super.createView(group)
        ViewUtils.setWidthValue(textView, ItemSizing.getItemWidth().toIntOrZero()) // 设置每个 item 的宽度
        return view
    }

    override fun getLayoutId(): Int = NewsListResourceIds.tagFlowItemLayout

    override fun getSelectedBgRes(): Int = ResIdsPrimary.selectedTagBackground

    override fun getSelectedTextColor(): Int = Biz724Res.selectedTagTextColor

    override fun getNormalBgRes(): Int = ResIdsPrimary.normalTagBackground

    /**
     * Runs the base-class handling first, then passes only the new state to the optional listener;
     * the animated flag is not passed on.
     */
    override fun onSelectedChanged(selected: Boolean, animated: Boolean) {
        super.onSelectedChanged(selected, animated)
        listener?.onSelectedChanged(selected)
    }
}
