/*
 * Turns a JSON tree or JSON text into a config object of the requested class through the shared
 * Gson instance and calls its onParseFinish hook; any failure is logged and gives null.
 */
package com.tencent.news.wuweiconfig

import com.google.gson.JsonObject
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.utils.config.BaseWuWeiConfig

object ConfigParser {

    /**
     * 解析配置并回调 onParseFinish
     */
    fun <T : BaseWuWeiConfig<*>> parseFromJsonObject(jsonObj: JsonObject, clz: Class<T>): T? {
        return try {
            // onParseFinish runs only after deserialization succeeds, and an exception thrown
            // inside it is caught as well, so the caller then gets null.
            GsonProvider2.getGson().fromJson(jsonObj, clz).also { it.onParseFinish() }
        } catch (e: Exception) {
            WwLogger.getActiveLogger().e(TAG, "Parse Config Fail.", e)
            null
        }
    }

    /**
     * 解析配置并回调 onParseFinish
     */
    fun <T : BaseWuWeiConfig<*>> parseFromString(jsonStr: String, clz: Class<T>): T? {
        return try {
            GsonProvider2.getGson().fromJson(jsonStr, clz).also { it.onParseFinish() }
        } catch (e: Exception) {
            WwLogger.getActiveLogger().e(TAG, "Parse Config Fail.", e)
            null
        }
    }

    private const val TAG = "WwConfigParser"
}
