/*
 * Rebuilds the loaded list into display rows. Each item with picShowType 442 is a group, and it
 * contributes its first 443 item, up to five 444 items, a load-more row holding the rest, and a
 * divider unless it is the last group. A recent-read row goes first. parseData must run after
 * newslist is filled, because it replaces the list through setNewsList. hasMore is always false,
 * so the list is never paged.
 */
package com.tencent.news.tag.follow

import com.tencent.news.model.pojo.BaseListRefreshData
import com.tencent.news.model.pojo.Item

class FollowingTagsModel : BaseListRefreshData() {
    override fun hasMore(): Boolean = false

    /**
     * Builds the load-more row and stores the tag items from index 5 onward under key_load_item,
     * where RecentReadTagManager.expandLoadMoreItem reads them. It is called only when there are
     * more than five items, so that sublist is never empty.
     */
    private fun generateLoadMoreItem(moduleItem: Item, tagItems: ArrayList<Item>) =
        Item().apply {
            setId("load_more_item" + idCounter++)
            articletype = "0"
            picShowType = 1035
            title = moduleItem.getNewsModule()?.wording ?: "展示更多"
            // This covers a wording that is present but empty, which the elvis fallback alone
            // would keep.
            if (title.isEmpty()) {
                title = "展示更多"
            }
            val hiddenTagItems = tagItems.subList(5, tagItems.size)
            logTagNames(hiddenTagItems.map { it.getTagInfoItem() }, "hidden list")
            this.putExtraData("key_load_item", ArrayList(hiddenTagItems))
        }

    private fun generateRecentReadTagItem() =
        Item().apply {
            setId("recent_read_tag" + idCounter++)
            extraArticleType = "recentTagListCell"
            picShowType = 1036
            title = "最近阅读TAG"
        }

    fun parseData() {
        val filterList = newslist?.filter { it.picShowType == 442 } ?: return
        val allSubscribeItemList = ArrayList<Item>()
        filterList.forEach { tagTypeItem ->
            val moduleItems = tagTypeItem.getNewsModule()?.newslist
            // A group with a null or empty module list adds nothing, not even a divider.
            if ((moduleItems?.size ?: 0) == 0) return@forEach
            logTagNames(moduleItems?.map { it.getTagInfoItem() }, "fetched list")
            tagTypeItem.getNewsModule()?.newslist?.firstOrNull { it.picShowType == 443 }
                ?.also { allSubscribeItemList.add(it) }
            val tagItems = tagTypeItem.getNewsModule()
                ?.newslist
                ?.filter { it.picShowType == 444 }
                ?.let { ArrayList(it) } ?: arrayListOf()
            if (tagItems.size <= 5) {
                allSubscribeItemList.addAll(tagItems)
            } else {
                // 如果大于5，取出5个, 超出部分作为"展示更多"按钮点击内容展示
                allSubscribeItemList.addAll(tagItems.subList(0, 5))
                generateLoadMoreItem(tagTypeItem, tagItems)
                    .also { allSubscribeItemList.add(it) }
            }
            // 是否是最后一个类型
            val isLastType = filterList.last() == tagTypeItem
            if (!isLastType) {
                allSubscribeItemList.add(
                    Item().apply {
                        setId("divider_6" + idCounter++)
                        title = "divider_6"
                        articletype = "articletype_divider_empty_6_bg_block"
                    }
                )
            }
        }
        // “最近”钉在最前面
        if (allSubscribeItemList.size > 0 || RecentReadTagManager.getRecentReadTags().size > 0) {
            // The recent row is also added when there are no groups but local recent tags exist.
            // getRecentReadTags reads shared preferences on each call.
            allSubscribeItemList.add(0, generateRecentReadTagItem())
        }
        setNewsList(allSubscribeItemList)
        logTagNames(allSubscribeItemList.map { it.getTagInfoItem() }, "assembled list")
    }
}
