/*
 * Registers list-item factory 587 at priority 4005, pairing EventHeaderWithTimelineItemMapper for
 * item holders with EventHeaderWithTimelineViewCreator for default views. createViewHolder picks
 * the holder class from the layout view type and falls back to the base factory for any other
 * type.
 */
package com.tencent.news.tag.biz.thing.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.tag.biz.thing.view.cell.ThingFoldViewHolder
import com.tencent.news.tag.module.TagResourceIdsA

/**
 * event header带时间轴
 * - [EventHeaderWithTimelineViewHolder]
 * - [EventHeaderWithTimelineSkinViewHolder]
 * - [ThingFoldViewHolder]
 */
@RegListItemRegister(priority = 4005)
class EventHeaderWithTimelineCellCreator : PicShowTypeFactory(
    587,
    TagResourceIdsA.resId081,
    EventHeaderWithTimelineItemMapper,
    EventHeaderWithTimelineViewCreator,
    null,
) {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        // resId087 gives the skinned header, resId081 (the factory's default layout) gives the
        // plain timeline header, and resId098 gives the fold holder; each inflates the view for
        // that type first.
        return when (viewType) {
            TagResourceIdsA.resId087 -> EventHeaderWithTimelineSkinViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            TagResourceIdsA.resId081 -> EventHeaderWithTimelineViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            TagResourceIdsA.resId098 -> ThingFoldViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            else -> super.createViewHolder(context, parent, viewType)
        }
    }
}
