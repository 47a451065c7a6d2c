package com.tencent.news.core.page.model

import com.tencent.news.core.tads.model.AdList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads an ad list given as a json object or as json text in a string, and keeps the json it was
 * read from in [AdList.originJson] (for the ad module that reads the raw list).
 */
object AdListCompatSerializer : KSerializer<AdList> {
    override val descriptor: SerialDescriptor
        get() = AdList.serializer().descriptor

    override fun deserialize(decoder: Decoder): AdList {
        if (decoder !is JsonDecoder) return AdList.serializer().deserialize(decoder)
        val element = decoder.decodeJsonElement()
        val json = decoder.json
        val text = if (element is JsonPrimitive && element.isString) element.content else element.toString()
        return json.decodeFromString(AdList.serializer(), text).also {
            it.originJson = text
        }
    }

    override fun serialize(encoder: Encoder, value: AdList) {
        AdList.serializer().serialize(encoder, value)
    }
}
