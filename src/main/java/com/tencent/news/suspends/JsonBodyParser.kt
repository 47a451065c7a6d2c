/*
 * Parses a response body with the shared Gson into a generic value, then casts it unchecked to T.
 */
package com.tencent.news.suspends

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

/**
 * 解析生成JSON Body的解析器
 */
internal class JsonBodyParser<T : Any> : StringParser<T> {
    override fun parse(body: String) = GsonProvider2.getGson().fromJson(body, Any::class.java) as T

    companion object {
        /**
         * The single shared instance, typed Any, that PostFlowProducer sets as its JSON parser.
         */
        internal val PARSER = JsonBodyParser<Any>()
    }
}
