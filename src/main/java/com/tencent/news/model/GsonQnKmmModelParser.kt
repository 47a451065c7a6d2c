/*
 * A Gson-backed JsonCodec that maps JSON to the platform class given as clazz.
 */
package com.tencent.news.model

import com.tencent.news.core.platform.JsonCodec
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.platform.isEmptyJson
import kotlinx.serialization.json.JsonElement

/**
 * KMM专用的实体Parser
 */
open class GsonQnKmmModelParser<T : Any>(val clazz: Class<out T>) : JsonCodec<T> {

    /**
     * Tree decoding runs only when the enableKtJsonElementParser config is on, reading the
     * JsonElement through KtJsonTreeReader; otherwise the result is null.
     */
    override fun decodeFromJson(json: JsonElement): T? {
        return if (AppConfig.getBoolean("enableKtJsonElementParser", false)) {
            GsonProvider.getGsonInstance().fromJson(KtJsonTreeReader(json), clazz)
        } else {
            null
        }
    }

    override fun encodeToJson(model: T): String {
        return GsonProvider.getGsonInstance().toJson(model)
    }

    /**
     * When isEmptyJson says the JSON is empty, the result is a fresh no-arg instance of clazz, not
     * null.
     */
    override fun decodeFromJson(json: String): T? {
        return if (isEmptyJson(json)) {
            clazz.newInstance()
        } else {
            GsonProvider.getGsonInstance().fromJson(json, clazz)
        }
    }
}
