/*
 * View holder that fills a TagPackPanel from a recommendation item's module list. An empty list
 * hides the panel; otherwise it is shown with a title and the items. Clicks on the holder are
 * disallowed, and exposure is reported once when the holder is built.
 */
package com.tencent.news.tag.biz.TagRecommend

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.tag.cell.tagpack.TagPackPanel

class TagRecommendViewHolder2(newView: View) : BaseNewsViewHolder<NewsListItem>(newView) {

    override fun allowClick(): Boolean {
        return false
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindTagPanel(data as TagRecommendItem?)
    }

    fun bindTagPanel(tagItem: TagRecommendItem?) {
        // An item view that is not a TagPackPanel leaves binding a no-op.
        val panel = itemView as? TagPackPanel ?: return
        // A null holder, null item or missing module gives an empty list, which hides the panel
        // below.
        val recommendItems = tagItem?.item?.getRecommendItems() ?: emptyList<Item>()
        if (recommendItems.isEmpty()) {
            panel.setVisible(View.GONE)
            return
        }
        panel.setVisible(View.VISIBLE)
        // Falls back to the default recommend title when the module title is null or empty.
        val title = tagItem?.item.getRecommendTitle()
        panel.setTitle(title)
        panel.setData(recommendItems, getDataKey())
    }

    init {
        newView.reportExposureOnce("em_tag_rec", true)
    }
}
