/*
 * Persists vertical sub-channel settings in the private "vertical_sub_channel" SharedPreferences
 * file. Selected channel lists are kept per main channel as a JSON string under a key prefix plus
 * the main channel id. They are written with the shared Gson instance and read back through
 * StringListTypeToken. The other methods read and set boolean flags for first open, the edit tip
 * and the edit confirm click. All writes use apply(), so they reach disk asynchronously.
 */
package com.tencent.news.channel.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils

/**
 * 垂直子频道相关设置的 SharedPreferences 存储
 */
object SpVerticalSubChannel {

    private fun getPreferences(name: String = "vertical_sub_channel"): SharedPreferences {
        return AppUtil.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getSelectedChannels(mainChannel: String): List<String> {
        return loadChannelList(mainChannel, "key_vertical_selected_channel_")
    }

    fun saveSelectedChannels(mainChannel: String, channels: List<String>) {
        saveChannelList(mainChannel, "key_vertical_selected_channel_", channels)
    }

    private fun loadChannelList(mainChannel: String, prefix: String): List<String> {
        // A missing key and a stored empty string both return a new empty mutable list, including
        // the case where a failed save wrote "".
        val json = getPreferences().getString(prefix + mainChannel, "")
        if (json.isNullOrEmpty()) {
            return mutableListOf()
        }

        // Malformed JSON makes Gson throw, and that is logged and turned into an empty list rather
        // than propagated.
        return try {
            GsonProvider.getGsonInstance().fromJson<List<String>>(json, StringListTypeToken().type)
        } catch (e: Throwable) {
            LogUtils.logWarn("SpVerticalSubChannel", e.toString())
            mutableListOf()
        }
    }

    private fun saveChannelList(mainChannel: String, prefix: String, channels: List<String>) {
        // If serialization throws, an empty string is stored, and loadChannelList later reads that
        // back as an empty list.
        val json = try {
            GsonProvider.getGsonInstance().toJson(channels)
        } catch (e: Throwable) {
            LogUtils.logWarn("SpVerticalSubChannel", e.toString())
            ""
        }
        getPreferences().edit().putString(prefix + mainChannel, json).apply()
    }

    fun isFirstOpen(mainChannel: String): Boolean {
        return getPreferences().getBoolean("key_vertical_channel_first_open", true)
    }

    fun clearFirstOpen(mainChannel: String) {
        getPreferences().edit().putBoolean("key_vertical_channel_first_open", false).apply()
    }

    fun isEditTipShown(): Boolean {
        return getPreferences().getBoolean("key_vertical_channel_edit_tip_show", false)
    }

    fun markEditTipShown() {
        getPreferences().edit().putBoolean("key_vertical_channel_edit_tip_show", true).apply()
    }

    fun isEditOkClicked(): Boolean {
        return getPreferences().getBoolean("key_vertical_channel_edit_ok_clicked", false)
    }

    fun markEditOkClicked() {
        getPreferences().edit().putBoolean("key_vertical_channel_edit_ok_clicked", true).apply()
    }

    /**
     * Subclassing TypeToken keeps the List<String> type argument at runtime, so Gson can rebuild a
     * string list despite type erasure.
     */
    class StringListTypeToken : TypeToken<List<String>>()
}
