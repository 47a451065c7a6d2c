/*
 * Binds a mixed top card's title through a SourceTextBehavior. When a list write-back event
 * arrives, it passes the event and the bound item to ListItemUtils, whose callback marks the item
 * read and recolours the title. Both paths cast the current data to TitleStyleNewsCell, so the
 * holder must only be bound to such cells.
 */
package com.tencent.news.framework.list.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.SourceTextBehavior

/**
 * 混排置顶卡片的 ViewHolder：绑定标题，收到列表回写事件时标记已读并刷新标题颜色。
 */
class MixedTopViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Looked up once, on first access, and reused for every later bind.
     */
    private val titleView by lazy { view.findViewById<TextView>(ResIds.mixedTopTitle) }

    private val titleBehavior by lazy { SourceTextBehavior() }

    override fun onBindContent(item: ListItemHolder) {
        bindTitle(item as TitleStyleNewsCell)
    }

    internal fun bindTitle(cell: TitleStyleNewsCell) {
        titleBehavior.bindTitleView(titleView, cell.title, cell.item)
    }

    // 列表回写事件：交给 ListItemUtils 处理，回调里刷新标题的已读状态。
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // Whether the callback runs depends on ListItemUtils and the event. The cast throws if the
        // current data is not a TitleStyleNewsCell.
        ListItemUtils.applyAlterToAudioEvent(event, (getCurrentData() as TitleStyleNewsCell).item) {
            applyTitleSkin(this)
        }
    }

    companion object {

        /**
         * 标记条目已读，并刷新标题文字颜色。
         */
        fun applyTitleSkin(holder: MixedTopViewHolder) {
            // Records the item as read in NewsReadStore, then applies the skin's sub-colour
            // attribute to the title.
            NewsReadStore.markItemRead((holder.getCurrentData() as TitleStyleNewsCell).item)
            SkinHelper.setTextColorRes(holder.titleView, AttrRes2.attrGroup4Sub10)
        }
    }
}
