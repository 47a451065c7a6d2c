/*
 * Turns a widget JSON object into the StructWidget subclass registered for its widget_type, or
 * into a bare DefaultStructWidget carrying only widget_id and widget_type when no class is
 * registered. Before the typed parse, the object stored under data by the type name is merged into
 * data itself, so data {"x": {"a": 1}} for type x becomes data {"a": 1}. Ad list widgets then get
 * the raw ad_info copied from the same JSON.
 */
package com.tencent.news.arch.struct

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.news.core.page.model.AdListWidget
import com.tencent.news.core.page.model.DefaultStructWidget
import com.tencent.news.core.page.model.StructWidget
import java.lang.reflect.Type

class StructWidgetDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        return parseStructWidget(json, typeOfT, context)
    }

    /**
     * Stores data.ad_info on the widget's data as a string: a primitive keeps its own text, while
     * an object or array keeps its JSON text. A missing level, or data that is not an object,
     * leaves the widget unchanged.
     */
    fun applyAdInfo(widget: AdListWidget, json: JsonElement) {
        if (!json.isJsonObject) return
        val data = json.asJsonObject.get("data") ?: return
        if (!data.isJsonObject) return
        val adInfo = data.asJsonObject.get("ad_info") ?: return
        widget.data?.adListJson = when {
            adInfo.isJsonPrimitive -> adInfo.asString
            else -> adInfo.toString()
        }
    }

    fun parseStructWidget(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StructWidget? {
        // [widget_type, widgetClass]
        val (widgetType, widgetCls) = splitWidgetType(json)
        if (widgetCls == null) {
            StructWidgetLog.log("【⚠️警告】$widgetType 类型的组件未注册，请用 @StructWidgetType 进行标记")
            return DefaultStructWidget().also {
                it.widget_id = json.asJsonObject["widget_id"]?.asString ?: ""
                it.widget_type = json.asJsonObject["widget_type"]?.asString ?: ""
            }
        }

        // 将 data 中以组件类型为键的对象展开到 data 下
        try {
            val dataElement = json.asJsonObject["data"]?.asJsonObject
            // remove changes the json tree in place, so the later fromJson sees the merged data.
            // Keys from the nested object replace same-named keys already in data.
            val cls = dataElement?.remove(widgetType)?.asJsonObject
            if (dataElement != null && cls != null) {
                cls.entrySet().forEach { dataElement.add(it.key, it.value) }
            }
        } catch (e: Throwable) {
            StructWidgetLog.logError("【⚠️警告】$widgetType 组件 data 解析失败", e)
        }

        // 按组件类型对应的类解析
        val structWidget = StructGsonHolder.gson.fromJson(json, widgetCls)
        if (structWidget is AdListWidget) {
            applyAdInfo(structWidget, json)
        }
        return structWidget
    }

    fun splitWidgetType(json: JsonElement): Pair<String, Class<StructWidget>?> {
        // 获取组件类型字符串
        val widgetType = try {
            // A missing or non-string widget_type falls back to error_struct_widget, which is then
            // looked up like any other type.
            json.asJsonObject.getAsJsonPrimitive("widget_type").asString
        } catch (e: Throwable) {
            StructWidgetLog.logError("widget_type解析失败：\n  $json", e)
            "error_struct_widget"
        }
        // 通过注解找到对应的组件类型
        val clazz = StructWidgetTypeRegistry.classTable.find(widgetType)
        return widgetType to clazz as? Class<StructWidget>
    }
}
