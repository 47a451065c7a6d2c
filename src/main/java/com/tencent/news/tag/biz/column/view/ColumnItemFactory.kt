/*
 * Turns Item objects whose picShowType is 481 into ColumnListItem entries tagged with the
 * columnListItemCell view type, and builds the view holder for that one view type. resolveItem and
 * createViewHolder meet through that view type: the list item reports it, and createViewHolder
 * only knows how to build that cell. Each method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands it the call and its arguments and skips its own body.
 */
package com.tencent.news.tag.biz.column.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.ui.listitem.type.AbsListViewItem

@RegListItemRegister(priority = 3700)
class ColumnItemFactory : ListItemFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(1486, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(1486, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                this, context, parent, viewType
            ) as BaseViewHolder<*>?
        }
        var view: AbsListViewItem? = null
        if (viewType == TagLayoutIds.columnListItemCell) {
            view = ColumnListItemCellViewHolder(context)
        }
        // Any viewType other than columnListItemCell leaves view null, so this factory returns
        // null for it.
        if (view == null) return null
        val wrappedView: View = NewsListItemFactory.wrapWithTouchLayout(context, view.getItemView())
        // Both the inner item view and its touch-layout wrapper carry the AbsListViewItem as their
        // tag, so code holding either view can get back to the cell object.
        view.getItemView().setTag(view)
        wrappedView.setTag(view)
        return NewsItemViewHolder2(wrappedView)
    }

    override fun isSupported(item: Any?): Boolean? = ListItemHelper2.canHandleItem(this, item)

    override fun resolveItem(arg: Any?): ListItemHolder? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(1486, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                this, arg
            ) as ListItemHolder?
        }
        // Non-Item arguments, and Items with any other picShowType, resolve to null, so
        // isSupported-style checks see no holder for them.
        if (arg is Item) {
            return if (arg.picShowType == 481) {
                ColumnListItem(arg, TagLayoutIds.columnListItemCell)
            } else null
        }
        return null
    }
}
