/*
 * Binds a list cell that only shows a GIF taken from the item's common background, and it ignores
 * clicks.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.GifPicView

class HotGifViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    var gifImage: GifPicView = view.findViewById(ResIds.gifImage)

    override fun onBindContent(cellBase: ListItemHolder) {
        // The cast throws if the bound entry is not a HotCellItem.
        bindBackground(cellBase as HotCellItem)
    }

    fun bindBackground(item: HotCellItem?) {
        // Returns early when there is no item or background, so the view keeps whatever image it
        // showed before.
        val data = item?.item?.commonBackground ?: return
        gifImage.setData(data.imgUrl)
    }

    override fun allowClick(): Boolean {
        return false
    }
}
