/*
 * Extends the refresh response so that an idlist holding several groups is flattened into a single
 * IdsAndItems. getIdsAndItems falls back to the parent result when idlist is empty or has only one
 * group. Otherwise it builds generatedIdsAndItems on first use and returns that stored value on
 * later calls. Flattening joins every group's ids and news items in order, derives ids from the
 * items when a group has none, and marks each group's items against a synthetic parent item.
 */
package com.tencent.news.topic.topic.sectiontopic.pojo

import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.IdsAndItems
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByRefresh
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 专区专题混排版网络返回的数据类
 */
class SectionTopicRefreshData : ItemsByRefresh() {

    /**
     * 二次生成的 IdAndItmes，从 idlist 中生成
     */
    var generatedIdsAndItems: IdsAndItems? = null


    private fun addIdObj(list: MutableList<Id>, lisItem: Item?) {
        if (lisItem != null) {
            list.add(Id(lisItem.id))
        }
    }

    private fun createIdList(list: Array<Item>): List<Id> {
        val idList = ArrayList<Id>()
        if (CollectionUtils.isEmptyArray(list)) return idList

        val itemList = ArrayList<Item>().apply { addAll(list.toList()) }

        itemList.indices.forEach {
            addIdObj(idList, itemList[it])
        }
        return idList
    }

    /**
     * 将 idlist 中的 ids 与 items 取出，合并到 generatedIdsAndItems 中
     */
    fun generatedIdsAndItems() {
        // With an empty idlist, generatedIdsAndItems keeps its previous value, which is null
        // unless it was already built.
        if (CollectionUtils.isEmptyArray(idlist)) return

        val idlistLength = idlist.size

        generatedIdsAndItems = IdsAndItems()

        val ids = ArrayList<Id>()
        val newslist = ArrayList<Item>()
        (0 until idlistLength).forEach { idlistIndex ->
            val idAndItems = CollectionUtils.getArrayOrNull(idlist, idlistIndex)
            idAndItems?.run {
                var needCreateId = false
                val tempArray = idAndItems.ids
                // A group without ids gets one Id per non-null item, taken from item.id, so its
                // ids still line up with its items.
                if (CollectionUtils.isEmptyArray(tempArray)) {
                    needCreateId = true
                } else if (tempArray != null) {
                    val idList = tempArray.toList()
                    ids.addAll(idList)
                }

                val idAndItem = idAndItems.newslist
                if (!CollectionUtils.isEmptyArray(idAndItem)) {
                    val list = idAndItem.toList()
                    newslist.addAll(list)
                    if (needCreateId) {
                        ids.addAll(createIdList(idAndItem))
                    }

                    // The group's items are marked against a throwaway Item named after the group.
                    bindFakeParentInfo4Report(idAndItems, list)
                }
            }
        }

        // Example: groups [ids a,b; items A,B] and [no ids; items C] give ids a, b, C.id and items
        // A, B, C.
        generatedIdsAndItems?.ids = ids.toTypedArray()
        generatedIdsAndItems?.setNewsList(newslist.toTypedArray())
    }

    private fun bindFakeParentInfo4Report(items: IdsAndItems?, list: List<Item>) {
        if (items == null || list.isEmpty()) {
            return
        }

        val trigItem = Item(items.name).apply {
            articletype = "90045"
        }
        ListContextInfoBinder.markFocusTopic(trigItem, list)
    }

    override fun getIdsAndItems(): IdsAndItems? {
        if (CollectionUtils.isEmptyArray(idlist)) {
            return super.getIdsAndItems()
        }

        // 只有一组，就继续用原来的
        if (idlist.size == 1) {
            return super.getIdsAndItems()
        }

        // This is built only once, so changes to idlist after the first call are not reflected.
        if (generatedIdsAndItems == null) {
            generatedIdsAndItems()
        }

        return generatedIdsAndItems
    }
}
