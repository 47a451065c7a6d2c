/*
 * Maps player error code pairs to messages from the remote config entry
 * android_video_error_config. The JSON list is parsed once, on first lookup, into a map; a missing
 * or empty value gives an empty map, and unknown pairs return an empty string.
 */
package com.tencent.news.video.utils

import com.google.gson.reflect.TypeToken
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils
import java.io.Serializable

object VideoErrorConfig {

    private val errorMsgConfig: Map<String, String> by lazy {
        val raw = RDConfig.getData("android_video_error_config", true)?.configValue
        if (raw.isNullOrEmpty()) {
            emptyMap()
        } else {
            HashMap<String, String>().apply {
                GsonUtils.fromJsonType<List<ErrorMsgConfig>>(raw, object : TypeToken<List<ErrorMsgConfig>>() {}.type)?.forEach {
                    // Entries with a repeated code pair overwrite earlier ones; code 1001 with
                    // sub-code 2 is stored under key 1001.2.
                    this[keyOf(it.errorCode, it.errorSubCode)] = it.errorMsg.orEmpty()
                }
            }
        }
    }

    /**
     * 用于从后台 json 配置中获取错误码对应的错误提示。
     */
    @JvmStatic
    fun lookupErrorMessage(
        errorPlayType: Int,
        subErrCode: Int,
    ): String = errorMsgConfig[keyOf(errorPlayType, subErrCode)].orEmpty()

    private fun keyOf(errorPlayType: Int, errorSubCode: Int): String = "$errorPlayType.$errorSubCode"

    data class ErrorMsgConfig(
        val errorCode: Int = 0,
        val errorSubCode: Int = 0,
        val errorMsg: String?,
    ) : Serializable
}
