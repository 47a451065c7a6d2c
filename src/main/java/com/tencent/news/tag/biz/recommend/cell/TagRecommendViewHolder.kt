/*
 * Binds a tag recommendation cell by reading the related tags from the bound item and drawing them
 * in a tag flow layout, or hiding the cell when there are none. A copy of the last drawn tags lets
 * a rebind with equal tags skip redrawing. Each exposed tag is reported as an Item carrying the
 * preceding list entry's context.
 */
package com.tencent.news.tag.biz.recommend.cell

import android.view.View
import android.widget.LinearLayout
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.tagInfoToItem
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.tag.view.tagflow.TagFlowLayout
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemUtils2

class TagRecommendViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Copy of the tags last drawn, compared with fresh data on each bind.
     */
    private val tagInfoList: MutableList<TagInfoItem> = ArrayList()
    private val articleExposure by lazy { ListExposureReporter() }

    private val rootView by lazy { findChildView(ResIds.recommend_root, view) as LinearLayout }

    private val flowLayout by lazy { findChildView(ResIds.tag_flow_layout, view) as TagFlowLayout }

    override fun onBindContent(data: ListItemHolder) {
        // The cast throws ClassCastException if any other holder type is routed here.
        bindRecommend(data as TagRecommendItem)
    }

    fun bindRecommend(item: TagRecommendItem) {
        val tagList = ItemClassifier.getRelateTagInfos(item.item)
        // Null or empty tags hide the cell and leave the cached copy unchanged.
        if (tagList.isNullOrEmpty()) {
            rootView.visibility = View.GONE
            return
        } else {
            rootView.visibility = View.VISIBLE
            // List equality compares elements in order, so equal tags keep the current views and
            // listener.
            if (tagInfoList == tagList) {
                return
            }
            tagInfoList.clear()
            if (!tagList.isNullOrEmpty()) {
                tagInfoList.addAll(tagList)
            }
        }
        showRecommendList()
    }


    private fun showRecommendList() {
        // Reassigned on each real redraw.
        flowLayout.onExposureListener = { data, _, view ->
            articleExposure.reportExposure(view, data.getTagInfoItem().toItem())
        }
        // A null conversion result binds an empty list.
        flowLayout.bindData(items = ItemClassifier.convertTagInfoItems(tagInfoList, null) ?: emptyList(), channel = dataKey)
    }

    // Builds an Item for the tag, carrying over the module and context info of the preceding list item.
    private fun TagInfoItem.toItem(): Item {
        // Null when there is no factory, no previous entry, or it is not a NewsListItem.
        val previousItem =
            (currentData as TagRecommendItem).holderFactory?.getPreviousItem(currentData) as? NewsListItem
        val currentItem = ItemClassifier.tagInfoToItem(this)
        val currentListItem = previousItem?.item
        // Without a previous entry, the tag Item is reported without module or parent context.
        if (currentListItem != null) {
            ListItemUtils2.attachModuleParams(currentItem, currentListItem)
            ListContextInfoBinder.applyParentInfo(currentListItem, currentItem)
        }
        return currentItem
    }
}
