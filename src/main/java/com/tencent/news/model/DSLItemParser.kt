/*
 * Converts list items of the dsl type between JSON and DSLItem. Reading copies the bundle id and
 * path strings and, when an "item" object exists, keeps it twice: as an ItemDto parsed by the
 * shared Gson and as an org.json JSONObject. Writing puts the bundle id, path and ItemDto back
 * under the same keys.
 */
package com.tencent.news.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.tencent.news.data.model.ItemDto
import com.tencent.news.model.dsl.DSLItem
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * 列表 dsl type 类型 Item 解析
 */
class DSLItemParser : JsonDeserializer<DSLItem>, JsonSerializer<DSLItem> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): DSLItem {
        val item = DSLItem()
        item.dsl_bundleId = json.asJsonObject.getAsJsonPrimitive("dsl_bundleid")?.asString
        item.dsl_path = json.asJsonObject.getAsJsonPrimitive("dsl_path")?.asString
        // With no "item" object the result has only bundle id and path, and dsl_data and dsl_json
        // stay unset.
        val itemJson = json.asJsonObject.getAsJsonObject("item")?.toString() ?: return item
        item.dsl_data = GsonProvider.getGsonInstance().fromJson(itemJson, ItemDto::class.java)
        item.dsl_json = JSONObject(itemJson)
        return item
    }

    /**
     * dsl_json is not written, and a null src gives a map whose three values are all null.
     */
    override fun serialize(src: DSLItem?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        return context.serialize(mapOf<String, Any?>(
            "dsl_bundleid" to src?.dsl_bundleId,
            "dsl_path" to src?.dsl_path,
            "item" to src?.dsl_data
        ))
    }
}
