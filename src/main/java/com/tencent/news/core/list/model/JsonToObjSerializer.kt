package com.tencent.news.core.list.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads an object that the server sends either as a json object or as json text in a string
 * (e.g. "{\"a\":1}"); writes it as an object.
 */
open class JsonToObjSerializer<T>(private val dataSerializer: KSerializer<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor
        get() = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): T {
        if (decoder !is JsonDecoder) return dataSerializer.deserialize(decoder)
        val element = decoder.decodeJsonElement()
        val json = decoder.json
        return if (element is JsonPrimitive && element.isString) {
            json.decodeFromString(dataSerializer, element.content)
        } else {
            json.decodeFromJsonElement(dataSerializer, element)
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        dataSerializer.serialize(encoder, value)
    }
}
