package com.tencent.news.core.page.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * Reads a widget's data, which the server may wrap under the widget type:
 * data {"card": {"a": 1}} of widget type "card" is read as data {"a": 1}. The wrapped object is
 * spread into data, its values winning over same keys beside it. Writes the data unwrapped.
 */
open class DataWrapperSerializer<T>(
    private val identifier: String,
    private val dataSerializer: KSerializer<T>,
) : KSerializer<T> {

    override val descriptor: SerialDescriptor
        get() = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): T {
        if (decoder !is JsonDecoder) {
            return dataSerializer.deserialize(decoder)
        }
        val element = decoder.decodeJsonElement()
        val wrapped = (element as? JsonObject)?.get(identifier) as? JsonObject
        val data = if (wrapped != null) {
            JsonObject(element.filterKeys { it != identifier } + wrapped)
        } else {
            element
        }
        return decoder.json.decodeFromJsonElement(dataSerializer, data)
    }

    override fun serialize(encoder: Encoder, value: T) {
        dataSerializer.serialize(encoder, value)
    }
}
