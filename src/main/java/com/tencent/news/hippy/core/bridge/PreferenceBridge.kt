@file:JvmName("PreferenceBridge")

package com.tencent.news.hippy.core.bridge

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.tencent.news.hippy.list.getGson
import com.tencent.news.hippy.list.parseJsonMap
import com.tencent.news.msg.api.MsgSwitchApi
import com.tencent.news.qnrouter.service.Services

/**
 * Returns the stored string, except that "pri_msg_set" still equal to the default is filled from
 * MsgSwitchApi and written back.
 */
fun readPreference(preferences: SharedPreferences, key: String, default: String): String? {
    val value = preferences.getString(key, default)
    // A stored value that happens to equal the default counts as unset, so it is replaced too.
    if (key == "pri_msg_set" && value == default) {
        val msgValue = Services.instance().get(MsgSwitchApi::class.java)?.getSwitchValue()
        // If MsgSwitchApi is absent, null is written, which removes the key, and null is returned.
        preferences.edit().putString(key, msgValue).apply()
        return msgValue
    }
    return value
}

/**
 * 根据 key 列表批量读取 SharedPreferences 中的值。
 *
 * @param name 与 prefsName 一起用于获取 SharedPreferences。
 * @param prefsName 与 name 一起用于获取 SharedPreferences。
 * @param keysJson 要读取的 key 列表 JSON 字符串。
 * @return key 到 value 的映射；参数非法或解析失败返回 null。
 */
fun readPreferences(name: String?, prefsName: String?, keysJson: String?): Map<String, String?>? {
    if (name.isNullOrEmpty() || prefsName.isNullOrEmpty() || keysJson.isNullOrEmpty()) return null
    // A JSON "null" body parses to null and returns null instead of an empty map.
    val keys = getGson().fromJson<List<String>>(keysJson, object : TypeToken<List<String>>() {}.type)
        ?: return null
    // linkedMapOf keeps the order of the requested keys; a duplicate key keeps its first position.
    val result = linkedMapOf<String, String?>()
    val prefs = getNamedPreferences(name, prefsName)
    for (key in keys) {
        // An empty default means a missing key comes back as "" rather than null.
        result[key] = readPreference(prefs, key, "")
    }
    return result
}

/**
 * 根据 key:value 批量写入 SharedPreferences，只写入字符串类型的值。
 *
 * @param name 与 prefsName 一起用于获取 SharedPreferences。
 * @param prefsName 与 name 一起用于获取 SharedPreferences。
 * @param valuesJson 要写入的 key:value JSON 字符串。
 * @return true 表示写入流程已完成；参数非法或解析失败返回 false。
 */
fun writePreferences(name: String?, prefsName: String?, valuesJson: String?): Boolean {
    if (name.isNullOrEmpty() || prefsName.isNullOrEmpty() || valuesJson.isNullOrEmpty()) return false
    val values = parseJsonMap(valuesJson) ?: return false
    val prefs = getNamedPreferences(name, prefsName)
    for ((key, value) in values) {
        // Values that are not strings are skipped without an error, yet the call still returns
        // true.
        if (value !is String) continue
        // Each key gets its own editor and apply, so the keys are not written as one atomic batch.
        prefs.edit().apply {
            putString(key, value)
            apply()
        }
    }
    return true
}
