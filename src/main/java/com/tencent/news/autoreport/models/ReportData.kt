/*
 * Base report model that unpacks a DtEvent's string params in its init block: it keeps the map,
 * decodes the udf_kv JSON into udfParams and copies three string fields. This init runs before any
 * subclass init block, so subclasses can read params and call the two parse helpers.
 */
package com.tencent.news.autoreport.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.autoreport.DtEvent
import com.tencent.news.utils.json.toMap
import org.json.JSONObject

/**
 * 上报的数据对象基类，解析所有上报数据都包含的字段
 */
open class ReportData(event: DtEvent) {

    /**
     * 上报时传递的原始参数
     */
    val params: Map<String, String>?

    /**
     * 用户发送的自定义参数
     */
    val udfParams: Map<String, Any>

    val coldStart: String?

    @Suppress("unused")
    val callFrom: String?

    @Suppress("unused")
    val callSchema: String?

    init {
        val params = event.params

        this.params = params
        // Never null: a missing or malformed udf_kv yields an empty map.
        udfParams = parseJsonMap(params?.get("udf_kv"))
        // 以下部分字段只读取，不保存
        params?.get("dt_usid")
        params?.get("dt_usstmp")
        coldStart = params?.get("dt_coldstart")
        callFrom = params?.get("dt_callfrom")
        // A non-numeric dt_starttype throws NumberFormatException from the constructor.
        params?.get("dt_starttype")?.toInt()
        callSchema = params?.get("dt_callschema")
        params?.get("start_aid")
        params?.get("start_atype")
        params?.get("start_extras")
        params?.get("start_pluginext")
        params?.get("global_info")
        params?.get("new_town")
    }

    /**
     * Subclassing TypeToken keeps the Array<String> type available to Gson at runtime.
     */
    class StringArrayTypeToken : TypeToken<Array<String>>()
    /**
     * Malformed JSON throws here, unlike parseJsonMap, which swallows errors. A null value gives null.
     */
    fun parseStringArray(value: String?): Array<String>? = Gson().fromJson<Array<String>>(value, StringArrayTypeToken().type)
    fun parseJsonMap(value: String?): Map<String, Any> {
        if (value == null) return mutableMapOf()
        /**
         * For example, "not json" makes JSONObject throw; the failure is caught and an empty map
         * is returned.
         */
        return runCatching {
            toMap(JSONObject(value))
        }.getOrDefault(mutableMapOf())
    }
}
