/*
 * Keeps an in-memory registry of team items, split by the has_home flag into a home group and an
 * other group, each keyed by tag id and indexed under every parent tag id. updateItem is the entry
 * point: it routes the item by its current flag to toggleOtherItem or toggleHomeItem, then
 * updateHomeState flips the flag and records the new state. A toggle cancels an earlier opposite
 * toggle rather than moving the item, so each tag id sits in at most one group. The getters return
 * fresh lists or strings built from these maps, and the class exposes a lazily built shared
 * instance.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.extension.addIfAbsent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.hometeam.event.HomeTeamStateChangeEvent
import com.tencent.news.utils.lang.CollectionUtils
import kotlin.LazyThreadSafetyMode

/**
 * 首页也模块，如体育的赛程等，的数据管理者。如果首页有该模块就会显示该模块，没有就不显示。
 */
class HomeTeamDataManager {

    /**
     * 首页已有的父节点 -> [主队/客队vid, ...]
     */
    private val homeParentIndex = LinkedHashMap<String, MutableList<String>>()

    /**
     * 首页没有的父节点 -> [主队/客队vid, ...]
     */
    private val otherParentIndex = LinkedHashMap<String, MutableList<String>>()

    /**
     * 首页已有的主队/客队 -> model
     */
    private val homeItems = LinkedHashMap<String, Item>()

    /**
     * 首页没有的主队/客队 -> model
     */
    private val otherItems = LinkedHashMap<String, Item>()

    /**
     * Tag id to the state last written by updateHomeState, which is the inverse of has_home before
     * the flip; isStateChanged compares against it.
     */
    private val homeStates = HashMap<String, Boolean>()

    companion object {
        // Built once on first access, with creation guarded by a lock so concurrent first callers
        // get the same object; the maps themselves are not synchronized.
        val instance: HomeTeamDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeTeamDataManager() }
    }

    /**
     * True only when has_home is exactly 1; any null along the chain counts as false.
     */
    fun hasHome(item: Item) = item.tagInfoItemFull?.vertical?.vertical_data?.api_data?.has_home == 1

    /**
     * 切换节点的首页状态，需要在切换状态后调用
     *
     * @param item 切换状态的团队
     */
    fun updateItem(item: Item) {
        // 更新 Item, 先做旧数据的清理，然后加入 homeItem 或 otherItem
        if (hasHome(item)) {
            // An item that currently has a home is being switched off, so it goes to the removal
            // path; the flag is flipped afterwards by updateHomeState.
            toggleOtherItem(item)
        } else {
            toggleHomeItem(item)
        }
        // 更新状态
        updateHomeState(item)
    }

    /**
     * 添加首页有的节点
     */
    fun toggleHomeItem(item: Item) {
        // Missing tag info falls back to the same key for all such items.
        val tagId = getTagId(item)

        // 如果在另一个列表存在就移除这部分数据
        if (otherItems.containsKey(tagId)) {
            // Cancels a pending removal: the item is dropped from the other group and not added to
            // home, leaving both groups without it.
            otherItems.remove(tagId)
            val parentTagIds = getParentTagIds(item)
            for (parentTagId in parentTagIds) {
                if (otherParentIndex.containsKey(parentTagId)) {
                    otherParentIndex[parentTagId]?.let {
                        // Parent lists emptied here keep their key, so the parent id still appears
                        // in getHomeTabIds.
                        CollectionUtils.removeItem(it, tagId)
                    }
                }
            }
            return
        }
        // 添加到本列表中
        if (!homeItems.containsKey(tagId)) {
            homeItems[tagId] = item
            val parentTagIds = getParentTagIds(item)
            for (parentTagId in parentTagIds) {
                if (!homeParentIndex.containsKey(parentTagId)) {
                    // Parent lists are created on first use; addIfAbsent keeps one entry per tag
                    // id.
                    homeParentIndex[parentTagId] = mutableListOf()
                }
                homeParentIndex[parentTagId]?.addIfAbsent(tagId)
            }
        }
    }

    /**
     * 获取首页有的节点
     */
    fun getHomeItems(): List<Item> {
        return mutableListOf<Item>().apply {
            homeItems.forEach {
                add(it.value)
            }
        }
    }

    /**
     * 获取首页有节点的团队信息
     */
    fun getHomeTagInfos(): List<TagInfoItemFull?> {
        return mutableListOf<TagInfoItemFull?>().apply {
            homeItems.forEach {
                add(it.value.tagInfoItemFull)
            }
        }
    }

    /**
     * 获取首页没有的节点信息
     */
    fun getOtherTagInfos(): List<TagInfoItemFull?> {
        return mutableListOf<TagInfoItemFull?>().apply {
            otherItems.forEach {
                add(it.value.tagInfoItemFull)
            }
        }
    }

    /**
     * 获取父节点列表id
     */
    fun getParentTagIds(item: Item): MutableList<String> {
        return mutableListOf<String>().apply {
            item.tagInfoItemFull?.parentTags?.forEach {
                it?.basic?.let { basic ->
                    add(basic.tagId)
                }
            }
        }
    }

    /**
     * 获取当前节点id
     */
    fun getTagId(item: Item?) = item?.tagInfoItemFull?.basic?.tagId ?: ""

    /**
     * 获取父节点模块id
     */
    fun getModuleId(item: Item?) = item?.getNewsModule()?.id ?: ""

    /**
     * 清空所有的缓存数据
     */
    fun clear() {
        homeParentIndex.clear()
        homeItems.clear()
        otherItems.clear()
        otherParentIndex.clear()
        homeStates.clear()
    }

    /**
     * 获取首页已存在节点的id列表
     *
     * @return id,id,id
     */
    fun getHomeItemIds(): String {
        // Joins keys in insertion order with commas, e.g. keys a and b give "a,b"; no items give
        // an empty string.
        var ids = ""
        homeItems.forEach {
            val vid = it.key
            ids = if (ids.isNotEmpty()) "$ids," else ids
            ids += "$vid"
        }
        return ids
    }

    /**
     * 获取没有的节点id列表
     */
    fun getOtherItemIds(): String {
        var ids = ""
        otherItems.forEach {
            val vid = it.key
            ids = if (ids.isNotEmpty()) "$ids," else ids
            ids += "$vid"
        }
        return ids
    }

    /**
     * 获取有model节点数比该tagId历史 model数量差值
     */
    fun getItemCountForTag(tagId: String?): Int {
        // Returns homes minus others under one parent, e.g. 3 home children and 1 other child give
        // 2; an unknown parent counts as 0 on that side.
        if (tagId.isNullOrEmpty()) return 0
        var homeCount = 0
        var otherCount = 0
        if (homeParentIndex.keys.contains(tagId)) {
            homeCount = homeParentIndex[tagId]?.size ?: 0
        }
        if (otherParentIndex.keys.contains(tagId)) {
            otherCount = otherParentIndex[tagId]?.size ?: 0
        }
        return homeCount - otherCount
    }

    /**
     * 获取首页节点模块差值
     */
    fun getHomeCountDelta(): Int {
        // Net change in the number of home items, e.g. 2 added and 1 removed give 1.
        return homeItems.size - otherItems.size
    }

    /**
     * Publishes on the default RxBus with the item's tag id, module id and parent tag ids; module
     * id is empty when the item has no module.
     */
    fun postChangeEvent(item: Item) {
        val event = HomeTeamStateChangeEvent(
            getTagId(item),
            getModuleId(item),
            getParentTagIds(item)
        )
        RxBus.getDefault().publish(event)
    }

    /**
     * 获取所有的tab id
     */
    fun getHomeTabIds(): MutableList<String> {
        return mutableListOf<String>().apply {
            homeParentIndex.keys.forEach {
                // Home parents come first, then other parents not already listed, keeping
                // insertion order.
                addIfAbsent(it)
            }
            otherParentIndex.keys.forEach {
                addIfAbsent(it)
            }
            if (isEmpty() && (homeItems.isNotEmpty() || otherItems.isNotEmpty())) {
                // Used only when items exist but none has a parent tag.
                addIfAbsent("tab_home")
            }
        }
    }

    /**
     * 移除首页节点
     */
    fun toggleOtherItem(item: Item) {
        val tagId = getTagId(item)

        // 如果在另一个列表存在就移除这部分数据
        if (homeItems.containsKey(tagId)) {
            // Cancels an earlier addition to the home group, mirroring toggleHomeItem, and returns
            // without adding to the other group.
            homeItems.remove(tagId)
            val parentTagIds = getParentTagIds(item)
            for (parentTagId in parentTagIds) {
                if (homeParentIndex.containsKey(parentTagId)) {
                    homeParentIndex[parentTagId]?.let {
                        CollectionUtils.removeItem(it, tagId)
                    }
                }
            }
            return
        }
        // 添加到本列表中
        if (!otherItems.containsKey(tagId)) {
            otherItems[tagId] = item
            val parentTagIds = getParentTagIds(item)
            for (parentTagId in parentTagIds) {
                if (!otherParentIndex.containsKey(parentTagId)) {
                    otherParentIndex[parentTagId] = mutableListOf()
                }
                otherParentIndex[parentTagId]?.addIfAbsent(tagId)
            }
        }
    }

    /**
     * 返回该节点缓存的首页状态
     */
    fun getHomeState(vid: String) = homeStates[vid]

    /**
     * 根据最最新的节点state更新首页状态缓存
     */
    fun updateHomeState(item: Item) {
        val tagId = getTagId(item)
        val hasHome = hasHome(item)
        if (hasHome) {
            // Writes the inverse of the current flag onto the passed item, e.g. has_home 1 becomes
            // 0 and the state stored is false.
            item.tagInfoItemFull?.vertical?.vertical_data?.api_data?.has_home = 0
        } else {
            item.tagInfoItemFull?.vertical?.vertical_data?.api_data?.has_home = 1
            // Turning home on also resets local_forbid_state to 0.
            item.tagInfoItemFull?.vertical?.vertical_data?.local_forbid_state = 0
        }
        homeStates[tagId] = !hasHome

        if (homeItems.keys.contains(tagId)) {
            // The stored copy may be a different object from the passed item, so it is forced to
            // match its group: home copies get has_home 1 and local_forbid_state 0.
            homeItems[tagId]?.tagInfoItemFull?.vertical?.vertical_data?.api_data?.has_home = 1
            homeItems[tagId]?.tagInfoItemFull?.vertical?.vertical_data?.local_forbid_state = 0
        }
        if (otherItems.keys.contains(tagId)) {
            otherItems[tagId]?.tagInfoItemFull?.vertical?.vertical_data?.api_data?.has_home = 0
        }
    }

    /**
     * 判断对应id的首页模块是否存在
     */
    fun containsHomeItem(vid: String): Boolean {
        if (homeItems[vid] != null) return true
        return false
    }

    /**
     * 判断对应id的非首页模块是否存在
     */
    fun containsOtherItem(vid: String): Boolean {
        if (otherItems[vid] != null) return true
        return false
    }

    /**
     * 输入旧的item节点，判断状态是否改变
     */
    fun isStateChanged(item: Item): Boolean {
        val tagId = getTagId(item)
        val currentState = hasHome(item)
        val historyState = homeStates[tagId]
        // No recorded state means no change, so an item never passed through updateHomeState
        // always returns false.
        if (historyState != null && currentState != historyState) {
            return true
        }
        return false
    }

    /**
     * 获取vtagid对应模块的首页数据
     */
    fun getHomeItem(vtagId: String): Item? {
        return homeItems[vtagId]
    }
}
