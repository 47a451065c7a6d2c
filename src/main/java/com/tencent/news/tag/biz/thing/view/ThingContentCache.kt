/*
 * Saves and reads timeline content per tag id in a private SharedPreferences file, each entry
 * under the key CONTENT_ followed by the id.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.content.SharedPreferences

import com.tencent.news.utils.AppUtil

/**
 * 按 key 缓存事件时间线的内容
 */
object ThingContentCache {

    /**
     * A missing entry returns an empty string.
     */
    fun getContent(tagId: String): String = getPrefs().getString("CONTENT_$tagId", "").orEmpty()

    fun putContent(tagId: String, content: String) {
        getPrefs().edit().putString("CONTENT_$tagId", content).apply()
    }

    fun getPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("sp_event_miaodong_timeline", Context.MODE_PRIVATE)
    }
}
