/*
 * Loads the video widget configuration once from a remote JSON array and turns each object into a
 * typed WidgetData chosen by its id. The result is kept in one shared list. getWidgets triggers
 * parsing on first use. createVideoCellData relies on getWidgets and builds cell data only while
 * the list is non-empty.
 */
@file:JvmName("WidgetDataRepository")

package com.tencent.news.video.componentsexp

import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.VideoExpConfig
import com.tencent.news.video.componentsexp.model.WidgetData
import com.tencent.news.video.componentsexp.model.WidgetExtraEntryData
import com.tencent.news.video.componentsexp.model.WidgetListBarData
import com.tencent.news.video.componentsexp.model.WidgetPlayerData
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.componentsexp.model.WidgetType
import com.tencent.news.video.componentsexp.model.WidgetUserBarData
import com.tencent.news.video.list.cell.VideoListItemData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedList

/**
 * Filled only by parseWidgets and returned as is, so every caller of getWidgets gets this same
 * instance.
 */
private val widgets = LinkedList<WidgetData>()

@Volatile
private var loaded = false

fun getWidgets(): List<WidgetData> {
    if (loaded) return widgets

    // The flag is set before parsing, so an empty or malformed config is never reread; later calls
    // return the empty list.
    loaded = true
    widgets.clear()

    val widgetJson = VideoExpConfig.getVideoComponentStyles()
    if (!widgetJson.isNullOrEmpty()) {
        parseWidgets(widgetJson)
    }
    return widgets
}

private fun parseWidgets(jsonContent: String) {
    try {
        val array = JSONArray(jsonContent)

        // Elements whose id is unknown give null and are skipped, so the list keeps the array
        // order without them.
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            if (null != o) {
                val data = parseWidget(o)
                if (null != data) {
                    widgets.add(data)
                }
            }
        }
    } catch (e: JSONException) {
        // A JSONException, such as an element that is not an object, discards everything parsed so
        // far instead of keeping a partial list.
        widgets.clear()
        LogUtils.logWarn("VideoComponentsExp", "parseJsonContent error")
    }
}

/**
 * 解析单个模块（模块id）
 */
fun parseWidget(json: JSONObject): WidgetData? {
    try {
        // A missing id makes getString throw, and the catch turns that into null. The whole object
        // is reserialized so Gson can fill the chosen subclass.
        val id = json.getString("id")
        val value = json.toString()

        return when {
            id == WidgetType.USER_BAR.id -> {
                GsonProvider.getGsonInstance().fromJson(value, WidgetUserBarData::class.java)
            }

            id == WidgetType.TITLE.id -> {
                GsonProvider.getGsonInstance().fromJson(value, WidgetTitleData::class.java)
            }

            id == WidgetType.PLAYER.id -> {
                GsonProvider.getGsonInstance().fromJson(value, WidgetPlayerData::class.java)
            }

            id == WidgetType.ACTION_BAR.id -> {
                GsonProvider.getGsonInstance().fromJson(value, WidgetListBarData::class.java)
            }

            id == WidgetType.EXTRA_ENTRY.id -> {
                GsonProvider.getGsonInstance().fromJson(value, WidgetExtraEntryData::class.java)
            }

            else -> null
        }
    } catch (e: JSONException) {
        LogUtils.logWarn("VideoComponentsExp", "parseWidgetData error")
        return null
    }
}

fun createVideoCellData(item: Item, title: String, isExpanded: Boolean, isAutoPlay: Boolean): VideoListItemData? {
    // With no widgets configured, the caller gets null instead of cell data.
    if (getWidgets().isEmpty()) return null

    return VideoListItemData(item).apply {
        setTitle(title)
        expanded = isExpanded
        autoPlay = isAutoPlay
    }
}

@get:Deprecated("false")
val isOldLayoutEnabled: Boolean
    get() = false

@get:Deprecated("false")
val isNewLayoutEnabled: Boolean
    get() = false
