/*
 * Tracks which tag IDs count as new, using two preference stores: one holds the last full tag list
 * as a comma-joined string, the other a true flag per new tag ID. At construction the saved list
 * is loaded into selectedTagIds. setSelection compares an incoming list with it, flags each ID
 * absent from a non-empty previous list, then saves the new list. isTagAllowed reads the flag, and
 * clearSelection wipes every flag but keeps the saved list.
 */
package com.tencent.news.biz.tag724.controller

import android.content.SharedPreferences
import com.tencent.news.biz_724.api.interfaces.TagSelection
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.AppUtil

/**
 * [TagInfoItem] 通过把对应的 tagId 写入 sp_tag_724_new 的方式决定是否是 new
 */
class NewTagStore : TagSelection {
    internal var selectedTagIds: ArrayList<String> = arrayListOf()

    init {
        selectedTagIds.clear()
        selectedTagIds.addAll(loadSavedTagIds())
    }

    override fun isTagAllowed(tagId: String): Boolean {
        return isTagNew(tagId)
    }

    override fun clearSelection() {
        clearAll()
    }

    override fun setSelection(tags: List<TagInfoItem>?) {
        // A null list returns with nothing changed. Null and empty IDs are dropped, so a list of
        // only empty IDs continues as an empty selection.
        val tagIds = tags?.mapNotNull { it.tagId }?.filter { it.isNotEmpty() } ?: return
        // Order is ignored: saved [a, b] and incoming [b, a] count as equal, so nothing is
        // written.
        val equals = tagIds.size == selectedTagIds.size && tagIds.all { selectedTagIds.contains(it) }
        if (equals) return

        val old = ArrayList(selectedTagIds)

        selectedTagIds.clear()
        if (tagIds.isNotEmpty()) {
            selectedTagIds.addAll(tagIds)
        }

        // With no previous list, as on first run, nothing is flagged. With old [a, b] and new [b,
        // c], only c is flagged. Flags of removed tags stay set.
        if (old.isNotEmpty()) {
            selectedTagIds.forEach {
                if (!old.contains(it)) {
                    markTagNew(it)
                }
            }
        }
        // An empty selection is saved as an empty string, which loads back as an empty list.
        saveTagIds()
    }

    internal fun clearAll() {
        getNewTagPrefs().edit().clear().apply()
    }

    /**
     * 加载保存的 tag IDs
     */
    private fun loadSavedTagIds(): List<String> {
        val tagStr = getTagPrefs().getString("last_tag_list_all", null)
        // The empty filter drops the single blank piece that splitting an empty string gives.
        return tagStr?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    }

    internal fun isTagNew(tagId: String): Boolean {
        return getNewTagPrefs().getBoolean(tagId, false)
    }

    private fun markTagNew(tagId: String) {
        getNewTagPrefs().edit().putBoolean(tagId, true).apply()
    }

    private fun getNewTagPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("sp_tag_724_new", 0)
    }

    private fun getTagPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("sp_tag_724", 0)
    }

    /**
     * 保存当前选中的 tag IDs 到 SP
     */
    internal fun saveTagIds() {
        val tagStr = selectedTagIds.joinToString(",")
        getTagPrefs().edit().putString("last_tag_list_all", tagStr).apply()
    }

}
