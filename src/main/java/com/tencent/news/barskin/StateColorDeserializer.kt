/*
 * Deserializes a StateColor from its declared fields and also copies every top-level primitive
 * JSON entry, as a string, into allColorMap.
 */
package com.tencent.news.barskin

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.news.barskin.model.BarSkinConfig.StateColor
import java.lang.reflect.Type

class StateColorDeserializer : JsonDeserializer<StateColor> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StateColor {
        return deserializeStateColor(json, typeOfT, context)
    }

    fun deserializeStateColor(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StateColor {
        // A plain Gson without this adapter, so the call does not re-enter this deserializer.
        val stateColor = Gson().fromJson(json, StateColor::class.java)
        val allColorMap = HashMap<String, String>()
        json?.asJsonObject?.entrySet()?.forEach { entry ->
            try {
                if (entry.value.isJsonPrimitive) {
                    allColorMap[entry.key] = entry.value.asJsonPrimitive.asString
                }
            } catch (e: Throwable) {
            }
        }
        stateColor.allColorMap = allColorMap
        return stateColor
    }
}
