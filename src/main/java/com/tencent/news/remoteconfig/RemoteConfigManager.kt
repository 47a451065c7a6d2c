/*
 * Holds the app-init config as a router service. refresh first loads the copy cached in shared
 * preferences, so getAppInitConfig has a value at once, and then asks the server for a new one. A
 * valid response replaces both the in-memory config and the cached JSON, and is passed to the
 * optional callback. Only one network request is started per instance, because the requesting flag
 * is set and never cleared.
 */
package com.tencent.news.remoteconfig

import android.content.Context
import com.tencent.news.constants.UrlConstants
import com.tencent.news.interaction.AppInitConfigApi
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.config.AppInitConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.FetchCallback
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

@Service
class RemoteConfigManager : AppInitConfigApi {

    // 请求发出后置为 true，之后不再重复请求
    @Volatile
    private var requesting = false
    /**
     * Null until a cached or fetched config has been parsed; getAppInitConfig returns this field.
     */
    private var config: AppInitConfig? = null

    override fun refresh() {
        val json = readCachedJson()
        // A missing or unparsable cache is ignored here and leaves config as it was. The network
        // request below still goes out.
        runCatching {
            GsonProvider.getGsonInstance().fromJson(json, AppInitConfig::class.java)?.let {
                config = it
            }
        }
        fetchConfig()
    }

    override fun fetchConfig(callback: ResponseCallback<AppInitConfig>?) {
        if (requesting) {
            return
        }
        // The endpoint is the read host URL plus "remoteconfig/appinit". responseOnMain(true)
        // delivers the callbacks on the main thread, and jsonParser turns the response body into
        // the model through parseConfig.
        TNRequest
            .PostRequest<AppInitConfig>("${UrlConstants.readHostUrl}remoteconfig/appinit")
            .responseOnMain(true)
            .jsonParser { parseConfig(it) }
            .response(object : FetchCallback<AppInitConfig> {
                override fun onSuccess(req: TNRequest<AppInitConfig>?, result: CommandResult<AppInitConfig>?) {
                    val data: AppInitConfig? = result?.data
                    // A null result or a nonzero ret is not saved, and the callback gets onError
                    // instead of onSuccess.
                    if (data != null && data.ret == 0) {
                        RemoteConfigLogger.logError("RemoteConfigMgr", "response valid, $data")
                        config = data
                        // Saving only valid data keeps a bad response from overwriting the cache
                        // that the next refresh reads.
                        saveToPrefs(data)
                        callback?.onSuccess(req, result)
                    } else {
                        RemoteConfigLogger.logInfo(
                            "RemoteConfigMgr",
                            "response invalid, result=$data, ret=${data?.ret}"
                        )
                        callback?.onError(req, result)
                    }
                }

                override fun onError(req: TNRequest<AppInitConfig>?, result: CommandResult<AppInitConfig>?) {
                    callback?.onError(req, result)
                    RemoteConfigLogger.logError("RemoteConfigMgr", "response error")
                }

                // A cancellation reaches neither the caller's callback nor the log.
                override fun onCanceled(req: TNRequest<AppInitConfig>?, result: CommandResult<AppInitConfig>?) {}
            })
            .build()
            .start()
        // The flag is set whatever the outcome, so later calls return early even after the request
        // has failed.
        requesting = true
    }

    override fun getAppInitConfig(): AppInitConfig? = config

    private fun readCachedJson(): String? {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_CONFIG, null)
    }

    private fun saveToPrefs(config: AppInitConfig) {
        val json = GsonProvider.getGsonInstance().toJson(config)
        AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CONFIG, json)
            .apply()
    }

    private fun parseConfig(resp: String?): AppInitConfig? {
        return GsonUtils.fromJson(resp, AppInitConfig::class.java)
    }

    companion object {
        private const val SP_NAME = "remote_config_sp_name"
        private const val KEY_CONFIG = "remote_config_key"
    }
}
