/*
 * Hot-spot channel list presenter that extends ChannelPresenter with two behaviours. When a cell
 * is clicked, it copies a special picture item's own id into that item's
 * contextInfo.insertContentId, then runs the base handling. After each data delivery it may scroll
 * once to the position returned by getInt157. needAutoScroll gates that scroll, and the
 * getBoolean158 flag, which this presenter sets on the channel model, makes later deliveries skip
 * it.
 */
package com.tencent.news.hot.controller

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.setBoolean158
import com.tencent.news.qnchannel.api.needAutoScroll
import com.tencent.news.qnchannel.api.getInt157
import com.tencent.news.qnchannel.api.getBoolean158
import com.tencent.news.res.R
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utils.view.DimenUtils

class HotSpotListPresenter(view: ListPageView, channelModel: IChannelModel, listPage: ListPage, itemCache: AbsNewItemCache, adapter: ListDebugAdapter) : ChannelPresenter(view, channelModel, listPage, itemCache, adapter) {
    override fun onCellClick(viewHolder: BaseViewHolder<*>?, holder: ListItemHolder?) {
        (holder as? NewsListItem)?.item?.run {
            // This is set before super.onCellClick so the base handling sees the new
            // insertContentId; other holders and items pass through unchanged.
            if (ItemClassifier.isSpecialPicItem(this)) {
                this.contextInfo.insertContentId = this.id
            }
        }
        super.onCellClick(viewHolder, holder)
    }

    override fun onDataReceived(action: Int, msg: String?, newsItems: List<Item>?, insertId: Int, count: Int, orgItems: List<Item>?, cache: CacheKeyHolder?, failReason: String?, isMergeNow: Boolean, isFromCache: Boolean, mergeDelayTime: Long) {
        super.onDataReceived(action, msg, newsItems, insertId, count, orgItems, cache, failReason, isMergeNow, isFromCache, mergeDelayTime)
        // 仅首次加载后滚动到频道指定的位置
        val scrollPos = channelModel.getInt157()
        if (channelModel.needAutoScroll() && !channelModel.getBoolean158()) {
            // The flag is set before the bounds check, so a first delivery with a null list or an
            // out-of-range position still uses up the single scroll.
            channelModel.setBoolean158(true)
            if (newsItems != null && scrollPos > 0 && scrollPos < newsItems.size) {
                // The list index is shifted by the header count: scrollPos 3 with one header
                // scrolls to position 4, offset by the D114 dimension.
                val pos = scrollPos + adapter.recyclerView.headerViewsCount
                if (pos > 0) {
                    RecyclerViewHelper.scrollToOffset(adapter.recyclerView, pos, DimenUtils.getDimenPixels(R.dimen.D114))
                }
            }
        }
    }
}
