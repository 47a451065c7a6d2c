/*
 * Turns list data into the live event header cell and builds its view holders. resolveItem accepts
 * only an Item whose picShowType is 720 and that has module news, and wraps it in
 * LiveEventHeaderItem. createViewHolder then turns that cell's two view types into marquee header
 * views inside a touch layout.
 */
package com.tencent.news.tag.biz.thing.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds
import com.tencent.news.ui.listitem.ListItemView

@RegListItemRegister(priority = 4005)
class ThingHeaderItemRegister : ListItemFactory {
    override fun resolveItem(data: Any?): ListItemHolder? {
        if (data !is Item) return null

        // 事件头部（marquee 滚动）
        if (720 == data.picShowType && ItemClassifier.hasModuleNews(data)) {
            return LiveEventHeaderItem(data)
        }

        return null
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        var view: ListItemView? = null

        // Any view type other than the plain and skinned marquee ids leaves view null, so the
        // method returns null.
        if (viewType == TagResourceIds.eventHeaderMarquee) {
            view = EventHeaderWithMarqueeViewHolder(context)
        } else if (viewType == TagResourceIds.eventHeaderMarqueeSkin) {
            view = EventHeaderWithMarqueeSkinViewHolder(context)
        }

        view?.let {
            val wrappedView = NewsListItemFactory.wrapWithTouchLayout(context, it.itemView)
            // The inner view and its touch-layout wrapper both get the same ListItemView as their
            // tag, so it can be read back from either one.
            it.itemView.setTag(it)
            wrappedView.setTag(it)
            return NewsItemViewHolder2(wrappedView)
        }

        return null
    }
}
