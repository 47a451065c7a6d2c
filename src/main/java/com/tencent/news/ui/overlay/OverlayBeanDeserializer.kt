/*
 * Gson deserializer that turns a JSON overlay entry into an OverlayBean. It uses pop_style to pick
 * a registered creator, whose name gives the field holding the typed value and whose bean class
 * decodes it.
 */
package com.tencent.news.ui.overlay

import android.util.SparseArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.news.model.GsonProvider
import java.lang.reflect.Type

internal class OverlayBeanDeserializer(private val creators: SparseArray<OverlayCreator>)
    : JsonDeserializer<OverlayBean?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): OverlayBean? {
        return parseBean(json, typeOfT, context)
    }

    fun parseBean(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): OverlayBean? {
        val obj = json?.asJsonObject
        // A missing id, pop_type, pop_style or pop_scene yields null rather than a partial bean.
        val id = obj?.get("id")?.asString ?: return null
        val type = obj.get("pop_type")?.asString ?: return null
        val style = obj.get("pop_style")?.asInt ?: return null
        val scenesArr = obj.get("pop_scene")?.asJsonArray ?: return null
        val scenes = mutableListOf<String>()
        for (scene in scenesArr) {
            scenes.add(scene.asString)
        }

        // An unregistered style also yields null; for example, pop_style 3 with no creator at key
        // 3 drops the entry.
        val creator = creators[style] ?: return null
        val name = creator.name
        // If the creator's field is absent, the bean is still built with a null value.
        val value = obj.get(name)?.let {
            GsonProvider.getGsonInstance().fromJson(it, creator.beanClass)
        }
        return OverlayBean(id, style, type, scenes, creator.type, name, value)
    }
}
