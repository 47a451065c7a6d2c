/*
 * Keeps a most-recent-first list of up to seven emoji in memory, backed by a JSON string in a
 * private SharedPreferences file. loadEmojiList fills the in-memory list from storage only while
 * it is empty. saveToEmojiList loads first, moves the given item to the front, trims the list to
 * seven and writes the whole list back. Both methods are synchronized on the object, so their
 * reads and writes of the shared list do not interleave.
 */
package com.tencent.news.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.ui.emojiinput.model.EmojiItem
import com.tencent.news.utils.AppUtil
import java.util.ArrayList

/**
 * 最近使用的 Emoji
 */
object RecentlyUseEmojiSp {

    val emojiList: MutableList<EmojiItem> by lazy {
        arrayListOf()
    }

    val preferences: SharedPreferences
        get() = AppUtil.getSharedPreferences(
            "RecentlyUseEmojiSp",
            Context.MODE_PRIVATE
        )

    @Synchronized
    fun loadEmojiList(): List<EmojiItem> {
        if (emojiList.isEmpty()) {
            // A missing or blank stored string skips parsing and leaves the list empty.
            preferences.getString("RecentlyUseEmojiList", "").takeIf { !it.isNullOrBlank() }?.let {
                // A malformed JSON string fails before clear runs, so the list stays empty and the
                // next call tries parsing again.
                runCatching {
                    val list =
                        GsonProvider.getGsonInstance().fromJson<ArrayList<EmojiItem>>(
                            it,
                            object : TypeToken<ArrayList<EmojiItem>>(){}.type
                        )?.takeIf { it.isNotEmpty() }
                        ?.take(7)
                    emojiList.clear()
                    if (!list.isNullOrEmpty()) {
                        emojiList.addAll(list)
                    }
                }
            }
        }
        // The caller gets the live mutable list, so later saves change what it sees.
        return emojiList
    }

    @Synchronized
    fun saveToEmojiList(emojiItem: EmojiItem) {
        if (emojiList.isEmpty()) {
            loadEmojiList()
        }

        // 移除列表中已存在的相同元素
        emojiList.removeAll {
            // Items match by id alone, so saving an emoji already at position 3 moves it to the
            // front instead of storing it twice.
            it.id == emojiItem.id
        }

        // 将新的 emoji 添加到列表的开头
        emojiList.add(0, emojiItem)

        // 只保留最近的 7 个
        val newList = emojiList.take(7)
        emojiList.clear()
        emojiList.addAll(newList)
        preferences.edit().putString(
            "RecentlyUseEmojiList",
            GsonProvider.getGsonInstance().toJson(emojiList)
        ).apply()
    }
}
