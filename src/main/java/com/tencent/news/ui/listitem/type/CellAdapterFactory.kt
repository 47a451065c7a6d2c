/*
 * Builds fixed-width cell views for a spaced row of items. The constructor stores a view type, and
 * createViewHolder uses it to pick the cell class, sizes and spaces the cell from shared
 * dimensions, then wraps it in a NewsItemViewHolder2. Each member first asks PatchRedirectCenter
 * for a redirector and, if one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.default_listitems.ListItemDimens
import com.tencent.news.framework.list.cell.NewsVerticalCellCardButton
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.ui.listitem.ListItemView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class CellAdapterFactory(viewType: Int) : ListFrameworkAdapter() {
    @JvmField
    var viewType: Int = 0

    init {
        // When a redirector is returned, this block does not assign viewType, so it keeps its
        // default 0 unless the redirected call sets it.
        val patchRedirect = PatchRedirectCenter.getRedirector(6191, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this, viewType)
        } else {
            this.viewType = viewType
        }
    }

    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>?, group: ViewGroup, type: Int): BaseViewHolder<*> {
        val patchRedirect = PatchRedirectCenter.getRedirector(6191, 2.toShort())
        if (patchRedirect != null) {
            return patchRedirect.redirect(
                2.toShort(),
                *arrayOf<Any?>(this, adapter, group, Integer.valueOf(type))
            ) as BaseViewHolder<*>
        }
        // Only view type 492 gets NewsVerticalCellCardButton; any other value, including the
        // default 0, falls back to VerticalCellHolder.
        val listItem: ListItemView = if (viewType == 492) {
            NewsVerticalCellCardButton(group.context)
        } else {
            VerticalCellHolder(group.context)
        }
        // The width comes from ListItemDimens.cellWidth converted to pixels, so every cell gets
        // the same width whatever its content.
        val width = DimenUtils.getDimenPixels(ListItemDimens.cellWidth)
        ViewUtils.setWidthValue(listItem.getItemView(), width)
        val spacing = DimenUtils.getDimenPixels(ListItemDimens.cellSpacing)
        // The spacing is split in half on each side, so two neighbouring cells with spacing 12 px
        // sit 6 + 6 = 12 px apart; an odd spacing loses one pixel to integer division.
        ViewUtils.setMarginsValues(listItem.getItemView(), spacing / 2, 0, spacing / 2, 0)
        // The item view is tagged with its ListItemView, so the item can be recovered from the
        // view through getTag.
        listItem.getItemView().tag = listItem
        return NewsItemViewHolder2(listItem.getItemView())
    }
}
