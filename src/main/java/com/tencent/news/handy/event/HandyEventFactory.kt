/*
 * Builds events whose data field can be changed. create returns a new anonymous event that holds
 * its own data. createWithParams fills a JSONObject from key–value pairs and attaches it as the
 * data.
 */
package com.tencent.news.handy.event

import org.json.JSONObject

/**
 * 描述: [HandyEventFactory] 用于创建 [HandyEvent]
 */
object HandyEventFactory {

    /**
     * Java sees this as a static method on HandyEventFactory.
     */
    @JvmStatic
    fun <T> create(eventIdentifier: String): HandyEvent<T> {

        /**
         * 匿名类持有 [identifier] 作为事件的标识
         * data 用来在事件间传递数据, 默认为空
         */
        return object : HandyEvent<T> {
            /**
             * This field has no synchronization, and each event from create has its own copy.
             */
            private var eventData: T? = null

            override val data: T?
                get() = eventData

            /**
             * Replaces the data and returns the same instance, so calls can be chained.
             */
            override fun setData(data: T?): HandyEvent<T> {
                eventData = data
                return this
            }

            override fun toString() = "Handy Event: ${identifier}"

            override val identifier = eventIdentifier
        }
    }

    /**
     * 使用 [identifier] 和 [params] 构造出以 JSONObject 为数据的新事件, 并返回
     */
    @JvmStatic
    fun createWithParams(identifier: String, vararg params: Pair<String, *>): HandyEvent<JSONObject> {
        val event = create<JSONObject>(identifier)

        // Later pairs overwrite earlier ones with the same key, so ("a",1), ("b",null), ("a",2)
        // gives {"a":2}.
        val setBundle = JSONObject().apply {
            params.forEach {
                putSafely(it.first, it.second)
            }
        }

        return event.setData(setBundle)
    }

    private fun JSONObject?.putSafely(key: String?, value: Any?) {
        // Pairs with a null key or value are skipped without any error.
        if (key != null && value != null) {
            // Any exception from put, such as JSONException for a NaN double, is swallowed and
            // that pair is dropped.
            runCatching {
                this?.put(key, value)
            }
        }
    }
}
