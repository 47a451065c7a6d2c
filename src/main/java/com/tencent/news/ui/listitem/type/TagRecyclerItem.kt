/*
 * Detail-list row showing an article's related tags in a horizontal list. setItemData gets tag
 * infos from ItemClassifier, converts at most two of them to Items, and orders them with
 * TagFocusComparator. It then hands the result to the NewsListAdapter created at construction. The
 * row root does not take clicks, because canClickRootView returns false.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.logic.EdgeSpacingDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.view.DimenUtils

class TagRecyclerItem(context: Context) : NewsDetailListViewItem(context) {

    lateinit var recyclerView: BaseHorizontalRecyclerView
    lateinit var adapter: NewsListAdapter

    init {
        recyclerView = container.findViewById(DetailViewIds.tagRecyclerView)
        adapter = NewsListAdapter()
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.apply {
            layoutManager = manager
            setNeedInterceptHorizontally(true)
            adapter = this@TagRecyclerItem.adapter
            // Tag spacing is passed as the first EdgeSpacingDecoration argument, and the other two
            // arguments are zero.
            addItemDecoration(EdgeSpacingDecoration(DimenUtils.dimenPx(ResourceIds.tagItemSpacing), 0, 0))
        }
    }

    override fun setItemData(item: Item?, channel: String?, index: Int) {
        super.setItemData(item, channel, index)
        val tagInfos = getTagInfoList(item)
        // take(2) caps the row at two tags; for example, four related tags yield Items for only
        // the first two.
        val listData = tagInfos?.take(2)?.map { ItemClassifier.tagInfoToItem(it) }
        // For a null or empty list the method returns before touching the adapter, so data from an
        // earlier call stays in place.
        if (listData.isNullOrEmpty()) {
            return
        }
        val sortArr = sortByTag(listData)
        adapter.apply {
            // The sorted list is added first, then the channel is set, and only then is refresh2
            // called.
            addListAndPrepare(sortArr)
            setChannel(channel)
            refresh2()
        }
    }

    override fun getLayoutId(): Int {
        return DetailLayoutIds.tagRecyclerLayout
    }

    fun getTagInfoList(item: Item?): List<TagInfoItem>? {
        return ItemClassifier.getRelateTagInfos(item)
    }

    fun sortByTag(tagInfos: List<Item>): List<Item> {
        return tagInfos.sortedWith(TagFocusComparator())
    }

    override fun canClickRootView(): Boolean {
        return false
    }

    // Moves a followed tag ahead of a tag that is not followed.
    class TagFocusComparator: Comparator<Item> {

        override fun compare(o1: Item?, o2: Item?): Int {
            return compareFocusedTags(o1, o2)
        }

        /**
         * Returns -1 only when o1 is followed and o2 is not, placing o1 first; every other pair
         * gives 0, and sortedWith is stable, so those keep their input order.
         */
        fun compareFocusedTags(o1: Item?, o2: Item?): Int {
            val followO1 = TagFocusCache.getInstance().isSubscribedId(o1?.getTagInfoItem()?.id).isTrue()
            val followO2 = TagFocusCache.getInstance().isSubscribedId(o2?.getTagInfoItem()?.id).isFalse()
            if (followO1 && followO2) {
                return -1
            }
            return 0
        }
    }
}
