/*
 * Stores channel-recommendation state as Gson JSON strings under three keys in one private
 * SharedPreferences file: a shown-data object, a refresh-data list and a block-data list. Each
 * save overwrites its key whole, and each read parses it back. The list readers use the TypeToken
 * subclasses so that Gson builds typed lists.
 */
package com.tencent.news.channel.channel

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.utils.AppUtil

object ChannelRecommendCache {
    /**
     * The preferences are looked up through AppUtil on every access rather than held in a field.
     */
    private val prefs: SharedPreferences
        get() = AppUtil.getSharedPreferences("sp_channel_recommend", Context.MODE_PRIVATE)

    fun saveShowedData(data: ChannelRecommendShowedData) {
        val json = GsonProvider2.getGson().toJson(data)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in the same process already sees this JSON.
        prefs.edit().putString("channel_recommend_showed_data", json).apply()
    }

    fun getShowedData(): ChannelRecommendShowedData? {
        val json = prefs.getString("channel_recommend_showed_data", "")
        // A missing or empty value means nothing was saved, so null is returned without parsing.
        if (json.isNullOrEmpty()) {
            return null
        }
        return GsonProvider2.getGson().fromJson(json, ChannelRecommendShowedData::class.java)
    }

    fun saveRefreshData(list: List<ChannelRecommendRefreshData>) {
        val json = GsonProvider2.getGson().toJson(list)
        prefs.edit().putString("channel_recommend_refresh_data", json).apply()
    }

    fun getRefreshData(): ArrayList<ChannelRecommendRefreshData> {
        val json = prefs.getString("channel_recommend_refresh_data", "")
        if (json.isNullOrEmpty()) {
            // A fresh mutable list stands for "nothing saved", so callers get an empty list rather
            // than null.
            return ArrayList()
        }
        return GsonProvider2.getGson().fromJson(json, RefreshDataListType().type)
    }

    fun saveBlockData(list: List<ParentChannelBlockData>) {
        val json = GsonProvider2.getGson().toJson(list)
        prefs.edit().putString("channel_recommend_block_data", json).apply()
    }

    fun getBlockData(): ArrayList<ParentChannelBlockData> {
        val json = prefs.getString("channel_recommend_block_data", "")
        if (json.isNullOrEmpty()) {
            return ArrayList()
        }
        return GsonProvider2.getGson().fromJson(json, ParentBlockListType().type)
    }
}
