package com.tencent.news.core.list.model

import com.tencent.news.core.platform.JsonCodec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Serializes a shared model through the app's own codec when one is registered (so that the app's
 * classes, e.g. the Gson models, are built from the json), and through the generated serializer
 * of the shared class otherwise.
 */
open class QnCompatSerializer<T : Any>(
    private val codec: JsonCodec<T>?,
    private val original: KSerializer<out T>,
) : KSerializer<T> {

    override val descriptor: SerialDescriptor
        get() = original.descriptor

    override fun deserialize(decoder: Decoder): T {
        if (codec != null && decoder is JsonDecoder) {
            val element = decoder.decodeJsonElement()
            return codec.decodeFromJson(element) ?: decoder.json.decodeFromJsonElement(original, element)
        }
        return original.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: T) {
        if (codec != null && encoder is JsonEncoder) {
            encoder.encodeJsonElement(Json.parseToJsonElement(codec.encodeToJson(value)))
            return
        }
        @Suppress("UNCHECKED_CAST")
        (original as KSerializer<T>).serialize(encoder, value)
    }

    /**
     * A new empty instance of the app's class for T when a codec is registered, else create().
     */
    fun createQnInstance(create: () -> T): T {
        return codec?.decodeFromJson("{}") ?: create()
    }
}
