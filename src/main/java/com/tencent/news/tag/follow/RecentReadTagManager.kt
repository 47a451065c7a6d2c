/*
 * Keeps up to ten recently read followed tags, newest first, as a JSON string in shared
 * preferences. It also expands the load-more rows built by FollowingTagsModel. Every change reads
 * the whole list, edits a copy and writes all of the JSON back, so there is no in-memory cache.
 */
package com.tencent.news.tag.follow

import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.utils.AppUtil
import kotlin.jvm.JvmStatic

object RecentReadTagManager {

    /**
     * The subclass keeps the generic type so that Gson can rebuild an ArrayList of TagInfoItem.
     */
    class RecentReadTagListType : TypeToken<ArrayList<TagInfoItem>>()

    @JvmStatic
    fun addRecentReadTag(item: TagInfoItem?) {
        pushRecentReadTag(item)
    }

    /**
     * 去除重复的，如果有则更新位置至队头
     * 否则直接插入队头
     */
    private fun pushRecentReadTag(item: TagInfoItem?) {
        item ?: return
        // 判断如果非关注的直接舍弃掉
        if (!TagFocusCache.getInstance().isSubscribedId(item.tagId)) {
            return
        }
        // Any entry with the same id is removed first, so reading a tag again moves it to the
        // head. If ten other entries remain, the oldest is dropped, which keeps at most ten.
        val recentList = getRecentReadTags().filterNotNull().filter { item.id != it.id }.toMutableList()
        if (recentList.size >= 10) {
            recentList.removeLast()
        }
        recentList.add(0, item)
        saveRecentReadTagsJson(GsonProvider.getGsonInstance().toJson(recentList))
    }

    fun getRecentReadTags(): ArrayList<TagInfoItem> {
        val json = loadRecentReadTagsJson()
        return GsonProvider.getGsonInstance()
            .fromJson<ArrayList<TagInfoItem>>(json, RecentReadTagListType().type) ?: arrayListOf()
    }

    private fun loadRecentReadTagsJson(): String {
        val share = AppUtil.getSharedPreferences("sp_recent_read_tag", 0)
        return share.getString("sp_key_recent_read_tag", "") ?: ""
    }

    /**
     * 加载更多处理，点击"加载更多"后将原来隐藏的列表填充进去
     */
    fun expandLoadMoreItem(rawList: List<Item>, item: Item): ArrayList<Item> {
        val list = ArrayList(rawList)
        if (item.picShowType != 1035) {
            return ArrayList(rawList)
        }
        // When the row is not in the list or carries no hidden items, an unchanged copy is
        // returned.
        val index = rawList.indexOf(item).takeIf { it != -1 } ?: return ArrayList(rawList)
        val extraData = item.getExtraData("key_load_item") as? ArrayList<Item> ?: return ArrayList(rawList)
        // Expands up to 10 per click. Example: 23 hidden gives 10 inserted, 13 left on the button;
        // 10 or fewer, all are inserted and the button removed.
        if (extraData.size <= 10) {
            list.addAll(index, extraData)
            // 将Load More Item删除
            list.remove(item)
        } else {
            list.addAll(index, extraData.subList(0, 10))
            val newHiddenList = ArrayList(extraData.subList(10, extraData.size))
            // The button stays in place after the ten inserted items and keeps the remaining items
            // for the next click.
            item.putExtraData("key_load_item", newHiddenList)
            logTagNames(newHiddenList.map { it.getTagInfoItem() }, "hidden list")
        }
        return list
    }

    // 删除本地的"最近"列表的某个Tag
    fun removeRecentReadTag(id: String) {
        val newList = getRecentReadTags().filterNotNull().filter { (id != it.id) }.toMutableList()
        saveRecentReadTagsJson(GsonProvider.getGsonInstance().toJson(newList))
    }

    private fun saveRecentReadTagsJson(json: String) {
        AppUtil.getSharedPreferences("sp_recent_read_tag", 0)
            .edit()
            .putString("sp_key_recent_read_tag", json)
            .apply()
    }
}
