/*
 * Holds a related-collection response and turns its highlight videos into list items. After Gson
 * fills code, msg and data, callers set title and time, then call convertToItemList. Each item
 * gets an id from a running counter and carries one video as extra data.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import java.io.Serializable

class LiveRelateCollectionData : Serializable, IListRefreshDataProvider {
    var code: Int = -1
    var msg: String = ""
    var data: LiveRelateCollectionInnerData? = null
    var title: String = ""
    // 单位：毫秒
    var time: Long = 0
    /**
     * Never reset, so a second conversion continues the numbering: items 1 and 2, then 3 and 4.
     */
    var idCounter: Int = 0
    private var transformedData: List<Item>? = null

    private fun getDefaultItem(): Item {
        val item = Item()
        item.setId("live_relate_collection_item_${++idCounter}")
        item.articletype = "102"
        item.title = title
        // Title and time are copied when the item is created, so they must be set before
        // conversion.
        item.timestamp = "$time"
        return item
    }

    /**
     * 封装精彩视频
     */
    private fun getHighlightItemList(): List<Item> {
        // Null data or null videos fall through to the empty list below.
        data?.videos?.run {
            val result = ArrayList<Item>()
            forEach { videoInfo ->
                val item = getDefaultItem()
                item.picShowType = 1042
                item.putExtraData("key_playback_highlight_video", videoInfo)
                result.add(item)
            }
            return result
        }

        return ArrayList()
    }

    /**
     * 封装精彩视频
     */
    fun convertToItemList() {
        val result = ArrayList<Item>()
        // 精彩视频
        if (data?.videos?.isNotEmpty() == true) {
            result.addAll(getHighlightItemList())
        }
        transformedData = result
    }

    /**
     * Null until convertToItemList has run. The cast holds because the stored list is an
     * ArrayList.
     */
    override val newsList: MutableList<Item>?
        get() = transformedData as MutableList<Item>?

    /**
     * 精彩视频列表
     */
    data class LiveRelateCollectionInnerData(
            @SerializedName(value = "videos") var videos: ArrayList<HighlightVideoInfo>?)
        : Serializable
}
