/*
 * Keeps tag lists, filter switches and tip counters in one SharedPreferences file, storing each
 * tag list as one string of '|'-separated entries whose fields are joined by '_'. Plain lists hold
 * id and name, while typed lists hold id, type and name and must be read back with the matching
 * typed reader. The channel tip list and its counter are tied to a day stamp. Each channel's
 * morning post list is paired with a temporary detail list, and that list's timestamp decides when
 * consumeMorningPostTagIds folds the temporary tags in and clears them.
 */
package com.tencent.news.biz_724.storage

import android.content.SharedPreferences
import android.text.format.DateUtils
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils

object SpTag724 {

    /**
     * Fetched again on each access rather than cached; mode 0 is the private mode.
     */
    private val preferences: SharedPreferences
        get() = AppUtil.getSharedPreferences("sp_tag_724", 0)

    fun setTagList(tagList: List<TagInfoItem>) {
        saveFilterTags("tagList", tagList)
    }

    fun getTagList(): List<TagInfoItem> {
        return getTagListByKey("tagList")
    }

    fun getTagIdsString(): String {
        return getTagIdsStringByKey("tagList")
    }

    /**
     * Keeps only input items whose non-empty tagId matches a stored tag, in input order; e.g.
     * input ids 1,2,3 with stored ids 2,4 gives [2]. With null or empty input, or nothing stored,
     * the result is empty rather than the input.
     */
    fun filterByTagList(input: List<TagInfoItem>?): List<TagInfoItem> {
        if (input == null || input.isEmpty()) {
            return emptyList()
        }
        val tagList = getTagList()
        if (tagList.isEmpty()) {
            return tagList
        }
        val ret = ArrayList<TagInfoItem>()
        input.forEach { item ->
            if (tagList.any { item.tagId.isNullOrEmpty().not() && item.tagId == it.tagId }) {
                ret.add(item)
            }
        }
        return ret
    }

    fun saveFilterTags(key: String, tagList: List<TagInfoItem>) {
        // Example: tags (1, a) and (2, b) are stored as "1_a|2_b"; an empty list stores an empty
        // string, which reads back as an empty list.
        preferences.edit()
            .putString(key, tagList.joinToString(separator = "|") {
                "${it.tagId}_${it.tagName}"
            })
            .apply()
    }

    private fun getTagListByKey(key: String): List<TagInfoItem> {
        val value = preferences.getString(key, null) ?: return emptyList()
        val ret = ArrayList<TagInfoItem>()
        // Empty segments are skipped; each remaining segment is expected to split into at least an
        // id and a name.
        value.split("|").filter { it.isNotEmpty() }.forEach {
            val infoArray = it.split("_")
            ret.add(TagInfoItem(infoArray[0], infoArray[1]))
        }
        return ret
    }

    private fun getTagIdsStringByKey(key: String): String {
        // Null and empty ids are dropped before joining, so stored ids 5 and 7 give "5,7".
        val idList = getTagListByKey(key).mapNotNull { it.tagId }.filter { it.isNotEmpty() }
        return idList.joinToString(",")
    }

    fun setOnlyInterest(state: Boolean) {
        preferences.edit()
            .putBoolean("onlyInterest", state)
            .apply()
    }

    fun isOnlyInterest(): Boolean {
        return preferences.getBoolean("onlyInterest", false)
    }

    fun setOnlyImportant(type: String?, state: Boolean) {
        // A null or empty type shares the base key, while type "x" uses "onlyImportant_x";
        // isOnlyImportant builds the key the same way, so the two must stay in step.
        val key = if (type.isNullOrEmpty()) {
            "onlyImportant"
        } else {
            "onlyImportant_$type"
        }
        preferences.edit()
            .putBoolean(key, state)
            .apply()
    }

    fun isOnlyImportant(type: String?): Boolean {
        val key = if (type.isNullOrEmpty()) {
            "onlyImportant"
        } else {
            "onlyImportant_$type"
        }
        return preferences.getBoolean(key, false)
    }

    fun saveFilterTagsWithType(key: String, tagList: List<TagInfoItem>) {
        // Three-field form, e.g. "1_t_a"; getTagListByKey would read the type as the name, so only
        // getTagItemsWithType reads these keys.
        preferences.edit()
            .putString(key, tagList.joinToString(separator = "|") {
                "${it.tagId}_${it.type}_${it.tagName}"
            })
            .apply()
    }

    private fun getTagItemsWithType(key: String): List<TagInfoItem> {
        val value = preferences.getString(key, null) ?: return emptyList()
        val ret = ArrayList<TagInfoItem>()
        value.split("|").filter { it.isNotEmpty() }.forEach {
            val infoArray = it.split("_")
            // Each segment is expected to split into at least three parts, read in the order id,
            // type, name.
            ret.add(TagInfoItem(infoArray[0], infoArray[1], infoArray[2]))
        }
        return ret
    }


    /**
     * Counts and collects channel tip tags for the current day. The first call of a new day resets
     * the day stamp, sets the count to 1 and replaces the list with just the new tag. This
     * includes the very first call, when the stored time is 0. Later calls that day increment the
     * count and insert the tag at index 0.
     */
    fun recordChannelTagTip(newTagInfoItem: TagInfoItem) {
        val currentTime = System.currentTimeMillis()
        val isToday = DateUtils.isToday(getChannelTagTipFqyTime())
        if (isToday) {
            var count = getChannelTagTipFqy()
            val channelTagTipList = getTagItemsWithType("channelTagTip")
            count++
            setChannelTagTipFqy(count)
            CollectionUtils.insertAt<TagInfoItem>(channelTagTipList, newTagInfoItem, 0, true)
            saveFilterTagsWithType("channelTagTip", channelTagTipList)
        } else {
            setChannelTagTipFqyTime(currentTime)
            setChannelTagTipFqy(1)
            saveFilterTagsWithType("channelTagTip", listOf<TagInfoItem>(newTagInfoItem))
        }
    }

    fun getChannelTagTipList(): List<TagInfoItem> {
        return getTagItemsWithType("channelTagTip")
    }

    //早晨必看标签列表相关
    fun saveMorningPostTagList(tagList: List<TagInfoItem>, channelId: String) {
        // Replacing the morning list also clears the channel's temporary detail tags and stamps
        // their time to now.
        saveFilterTagsWithType("morningPostTagList$channelId", tagList)
        saveTemporaryDetailTags(emptyList(), channelId)
    }

    fun getMorningPostTagList(channelId: String): List<TagInfoItem> {
        return getTagItemsWithType("morningPostTagList$channelId")
    }

    fun getMorningPostTagIds(channelId: String): List<String> {
        return getMorningPostTagList(channelId).mapNotNull { it.tagId }
    }

    fun getChannelTagTipFqyTime(): Long {
        return preferences.getLong("channelTagTipFqyTime", 0)
    }

    fun setChannelTagTipFqyTime(fqyTime: Long) {
        preferences.edit()
            .putLong("channelTagTipFqyTime", fqyTime)
            .apply()
    }

    fun setChannelTagTipFqy(Fqy: Int) {
        preferences.edit()
            .putInt("channelTagTipFqy", Fqy)
            .apply()
    }

    fun getChannelTagTipFqy(): Int{
        return preferences.getInt("channelTagTipFqy",0)
    }


    /**
     * 存储本次详情页的必看标签列表
     */
    fun saveTemporaryDetailTags(tagList: List<TagInfoItem>, type: String) {
        setTemporaryDetailTagsTime(System.currentTimeMillis(), type)
        saveFilterTagsWithType("temporary_detail_tags$type", tagList)
    }

    fun getTemporaryDetailTagIds(type: String): List<String> {
        return getTemporaryDetailTags(type).mapNotNull { it.tagId }
    }

    fun getTemporaryDetailTags(type: String): List<TagInfoItem> {
        return getTagItemsWithType("temporary_detail_tags$type")
    }

    fun getTemporaryDetailTagsTime(type: String): Long {
        return preferences.getLong("temporary_detail_tags_time$type", 0)
    }

    fun setTemporaryDetailTagsTime(time: Long, type: String) {
        preferences.edit()
            .putLong("temporary_detail_tags_time$type", time)
            .apply()
    }

    /**
     * 判断必看标签是否发生改变
     */
    fun isTagListChanged(tagList: List<TagInfoItem>, channelId: String): Boolean {
        // True when the counts differ or any incoming item's id is absent from the stored ids;
        // with equal sizes, order and duplicates are not compared.
        val tagIdList = getMorningPostTagIds(channelId)
        if (tagList.size != tagIdList.size) {
            return true
        }
        for (tag: TagInfoItem in tagList) {
            if (!tagIdList.contains(tag.id)) {
                return true
            }
        }
        return false
    }

    /**
     * 消费目前的必看tags
     * 使用返回值表，有必看tag需要上送
     */
    fun consumeMorningPostTagIds(channelId: String): String {
        val tagList = getMorningPostTagList(channelId)
        // The temporary timestamp, not the morning list's, decides whether the merge below runs.
        val time = getTemporaryDetailTagsTime(channelId)
        if (DateUtils.isToday(time).not()) {
            //如果不在同一天，将临时列表和日常列表合并并上送
            val temporaryList = getTemporaryDetailTags(channelId)
            // Clearing also resets the temporary timestamp to now, so later calls on the same day
            // skip the merge and return only the morning list ids.
            saveTemporaryDetailTags(emptyList(), channelId)
            CollectionUtils.addAllIfAny(tagList, temporaryList)
        }
        val idList = tagList.mapNotNull { it.tagId }.filter { it.isNotEmpty() }
        return idList.joinToString(",")
    }

}
