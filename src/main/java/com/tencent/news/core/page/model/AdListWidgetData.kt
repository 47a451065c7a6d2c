package com.tencent.news.core.page.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * The ads of a list, kept as the server's json text (data.ad_info), read by the ad module.
 */
@Serializable
class AdListWidgetData : StructWidgetData() {
    @SerialName("ad_info")
    @Serializable(with = JsonTextSerializer::class)
    var adListJson: String? = null
}

/**
 * Reads any json value as its text: a string as it is, an object or array as its json.
 */
private object JsonTextSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JsonText", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        if (decoder !is JsonDecoder) return decoder.decodeString()
        val element = decoder.decodeJsonElement()
        return if (element is JsonPrimitive && element.isString) element.content else element.toString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
