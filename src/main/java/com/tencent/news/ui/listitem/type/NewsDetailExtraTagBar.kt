/*
 * Fills a TagBarView with an article's related tags and its first related hot event. When the
 * remote new-detail switch is on, the bar is first set to status 1 with one original line. Clicks
 * on the root view are turned off.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.res.ResIds
import com.tencent.news.tag.view.tagbar.TagBarView
import com.tencent.news.utils.remotevalue.RemoteValues

class NewsDetailExtraTagBar(context: Context) : NewsDetailListViewItem(context) {

    private val tagBarView by lazy { container.findViewById<TagBarView>(ResIds.tagBarViewId) }


    override fun getLayoutId() = DetailLayoutIds.detailLayoutId58

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        // When the switch is off, status and originMaxLine are left as they were, because nothing
        // here resets them.
        if (RemoteValues.isNewDetailSwitch()){
            tagBarView.status = 1
            tagBarView.originMaxLine = 1
        }
        tagBarView.bindData(getTagInfoList(item), getFirstHotEvent(item), channel)
    }

    override fun canClickRootView() = false

    fun getFirstHotEvent(item: Item?): HotEvent? {
        // Returns null for a null item or an empty event list. Only the first event is passed on.
        return item?.run { ItemClassifier.getRelateHotEvents(item)?.getOrNull(0) }
    }

    private fun getTagInfoList(item: Item?): MutableList<TagInfoItem>? {
        return ItemClassifier.getRelateTagInfos(item)
    }

}
