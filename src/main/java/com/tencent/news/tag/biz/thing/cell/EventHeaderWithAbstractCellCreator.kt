/*
 * Registers a list-item factory, with priority 4005, that is built with 586 and the
 * eventHeaderWithAbstract layout. Items shown in the hot-spot tab are wrapped as ThingSubCell and
 * all others as ThingHeaderItem. createViewHolder maps the thing-header,
 * event-header-with-abstract and thing-fold view types to their holders and passes any other type
 * to the base factory.
 */
package com.tencent.news.tag.biz.thing.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.tag.biz.thing.view.cell.ThingFoldViewHolder
import com.tencent.news.tag.biz.thing.view.cell.ThingSubCell
import com.tencent.news.tag.module.TagResourceIds

/**
 * 事件头部
 */
@RegListItemRegister(priority = 4005)
class EventHeaderWithAbstractCellCreator : PicShowTypeFactory(
    586, TagResourceIds.eventHeaderWithAbstract,
    { item ->
        if (ItemClassifier.isShownInHotSpotTab(item)) {
            ThingSubCell(item)
        } else {
            ThingHeaderItem(item)
        }
    }, { root -> EventHeaderWithAbstractViewHolder(root) }, null) {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        // Checked in order. In each branch the view type itself is handed to inflateItemView, so
        // each holder gets the view inflated for its own type.
        return if (viewType == TagResourceIds.thingHeader) {
            ThingHeaderViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
        } else if (viewType == TagResourceIds.eventHeaderWithAbstract) {
            EventHeaderWithAbstractViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
        } else if (viewType == TagResourceIds.thingFold){
            ThingFoldViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
        } else {
            // Unmatched view types go to the base factory, whose result may be null according to
            // the return type.
            super.createViewHolder(context, parent, viewType)
        }
    }


}
