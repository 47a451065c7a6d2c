/*
 * Fetches config values from the getONSDict endpoint. load splits the requested keys into two
 * groups, and requestDict sends one POST for each group that is not empty. parseResponse turns
 * each raw body into a ConfigResponse, which goes to a WuweiConfigCallback that wraps the caller's
 * listener.
 */
package com.tencent.news.config.wuwei

import com.google.gson.JsonParser
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.wuweiconfig.ConfigJsonListener
import com.tencent.news.wuweiconfig.ConfigRegistry
import com.tencent.renews.network.base.command.TNRequest

object WuWeiLoader : ConfigRegistry.Loader {

    /**
     * Any exception, such as a null or non-object body, is logged and the partly filled object is
     * still returned; for example, status may already be set when reading "data" fails.
     */
    internal fun parseResponse(response: String?): ConfigResponse {
        val configResponse = ConfigResponse()
        try {
            val jsonObject = JsonParser().parse(response).asJsonObject
            configResponse.status = jsonObject.getAsJsonPrimitive("ret").asInt
            configResponse.json = jsonObject.getAsJsonObject("data")
        } catch (e: Exception) {
            AppEnv.getLogger().e("WuWeiLoad", "parse", e)
        }
        return configResponse
    }

    override fun load(listener: ConfigJsonListener?, vararg keys: String) {
        val bizDatas = ArrayList<String>()
        val wujiDatas = ArrayList<String>()

        // 区分业务配置，和舞机配置

        for (key in keys) {
            // Example: keys wuwei_a, b, wuwei_c give one request with query_key "wuwei_a,wuwei_c"
            // and no wuji parameters, and a second request for "b" that carries them.
            if (key.startsWith("wuwei_")) {
                bizDatas.add(key)
            } else {
                wujiDatas.add(key)
            }
        }

        // 分别请求业务配置和舞机配置

        if (bizDatas.isNotEmpty()) {
            requestDict(false, listener, *bizDatas.toTypedArray())
        }

        // Both requests share one listener, so it can be called once for each group.
        if (wujiDatas.isNotEmpty()) {
            requestDict(true, listener, *wujiDatas.toTypedArray())
        }
    }

    /**
     * 组装消息格式，解析消息格式。
     */
    fun requestDict(useWuji: Boolean, listener: ConfigJsonListener?, vararg keys: String) {
        // An empty key list sends no request at all.
        if (keys.isEmpty()) return
        val keyQuery = StringUtil.join(",", *keys)

        // The raw body passes through parseResponse before WuweiConfigCallback receives it.
        val request = TNRequest.PostRequest<ConfigResponse>(UrlConstants.readHostUrl + "i/getONSDict")
                .addBodyParam("query_key", keyQuery)

        // 舞机配置需要单独添加wuji参数
        (if (useWuji) {
            request.addBodyParam("wuji_appid", "YOUR_WUJI_APP_ID")
                    .addBodyParam("wuji_appkey", "YOUR_WUJI_APP_KEY")
        } else {
            request
        })
                .responseOnMain(false)
                .response(WuweiConfigCallback(listener))
                .jsonParser { response -> parseResponse(response) }
                .build()
                .start()
    }
}
