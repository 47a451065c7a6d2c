/*
 * Returns the client's experiment configuration for the "getABTestInfo" protocol as two JSON
 * strings. "config" holds the client experiment configs and "remoteConfig" holds the remote
 * experiment map. In debug builds with the hook preference on, one remote key is overwritten with
 * the local value before serialization.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValues
import org.json.JSONObject
import java.util.HashMap

@Protocol(name = "getABTestInfo")
class GetAbTestInfoProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        val data = HashMap<String, Any>()
        data["config"] = GsonProvider.getGsonInstance().toJson(AppEnv.getConfig().clientExpConfigs)
        // 调试包开启 key_enable_hook 时，用本地值覆盖 nav_channel_news_news_dynamic_v2
        val remoteConfig = AppEnv.getConfig().expRemoteConfig
        if (AppUtil.isDebugMode() && AppUtil.getSharedPreferences("sp_debug_exp_config", 0).getBoolean("key_enable_hook", false) && remoteConfig != null) {
            // The override is stored as the boolean's string form, for example "true", in the same
            // map that is serialized below.
            remoteConfig["nav_channel_news_news_dynamic_v2"] = RemoteValues.isNavChannelNewsDynamicV2().toString()
        }
        // Gson serializes a null map as "null", so the "remoteConfig" key is present even when no
        // remote config exists.
        data["remoteConfig"] = GsonProvider.getGsonInstance().toJson(remoteConfig)
        callback.callbackSuccess(data)
    }

}
