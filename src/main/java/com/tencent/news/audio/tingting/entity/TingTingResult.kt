/*
 * Holds a list response whose fields Gson maps by their serialized names, and adapts it to
 * IListRefreshDataProvider by converting the raw fields into the types that interface expects.
 */
package com.tencent.news.audio.tingting.entity

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class TingTingResult(@SerializedName("ret") val ret: Int,
                          @SerializedName("ids") val ids: List<Id>?,
                          @SerializedName("newslist") val news_list: List<Item>,
                          @SerializedName("timestamp") val timestamp: Long,
                          @SerializedName("hasNext") val hasNext: Int) : Serializable, IListRefreshDataProvider {

    /**
     * A null ids field stays null here rather than becoming an empty array.
     */
    override val idList: Array<Id>? get() {
        return ids?.toTypedArray()
    }

    override val newsList: List<Item> get() {
        return news_list
    }

    override val refreshTimestamp: Long get() {
        return timestamp
    }

    override val resultCode: String get() {
        return ret.toString()
    }

    /**
     * Only a hasNext value of exactly 1 means more pages; 0, 2 or any other value reads as false.
     */
    override fun hasMore(): Boolean {
        return hasNext == 1
    }
}
