/*
 * Turns raw list items into holders and view types into view holders for the event IP list.
 * resolveItem picks a holder from picShowType, with 591 giving an EventIpDataHolder and 590 giving
 * an EventIpSpacerCell. The framework later calls createViewHolder with each holder's view type.
 * The spacer reports the long video header layout, so it is drawn by an EventIpHeaderCell.
 */
package com.tencent.news.tag.biz.eventip.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoHeaderView
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds
import com.tencent.news.video.VideoResIds

@RegListItemRegister(priority = 3100)
class EventIpCellFactory : ListItemFactory {

    override fun isSupported(item: Any?): Boolean? = super.isSupported(item)

    /**
     * Anything that is not an Item returns null at once, and the outer when has only an else
     * branch, so picShowType alone decides the holder.
     */
    override fun resolveItem(item: Any?): ListItemHolder? = when (val baseItem = item as? Item ?: return null) {
        else -> when (baseItem.picShowType) {
            591 -> EventIpDataHolder(baseItem)
            590 -> EventIpSpacerCell()
            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, holderType: Int): BaseViewHolder<*>? =
        when (holderType) {
            // The slidable module inflates its layout straight from the view type id, while the
            // header cell builds its view in code.
            TagResourceIds.eventIpSlidableModule ->
                EventIpSlidableModuleViewHolder(holderType.inflateView(context))

            VideoResIds.longVideoHeaderLayout ->
                EventIpHeaderCell(LongVideoHeaderView(context))

            else -> null
        }
}
