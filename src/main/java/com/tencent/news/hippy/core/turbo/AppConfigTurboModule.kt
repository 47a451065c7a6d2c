/*
 * Exposes app configuration to Hippy JS under the appConfig module name, and every method is
 * synchronous so the script receives the value directly as a return value. Two methods hand back
 * the remote-config object and the experiment helper as they are, leaving their conversion to the
 * Hippy bridge. The other two serialize builder output to JSON strings with the shared Gson.
 */
package com.tencent.news.hippy.core.turbo

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.hippy.list.getGson
import com.tencent.news.model.pojo.RemoteConfig
import com.tencent.news.webview.jsapi.AppInfoBuilder
import com.tencent.news.webview.jsapi.ConfigInfoBuilder

/**
 * 应用配置 TurboModule
 *
 * 命名空间：appConfig
 */
@HippyNativeModule(name = "appConfig")
class AppConfigTurboModule(context: HippyEngineContext) : HippyNativeModuleBase(context) {

    @HippyMethod(isSync = true)
    fun getRemoteConfig(): RemoteConfig {
        return RemoteConfigHelper.getInstance().remoteConfig
    }

    /**
     * Returns the ExpConfigHelper singleton itself, so the bridge sees whatever state it holds at
     * call time.
     */
    @HippyMethod(isSync = true)
    fun getABTestInfo(): ExpConfigHelper {
        return ExpConfigHelper.getInstance()
    }

    @HippyMethod(isSync = true)
    fun getAppInfo(): String {
        // A new AppInfoBuilder result is built and serialized on every call, so nothing is cached
        // between calls.
        return getGson().toJson(AppInfoBuilder.create())
    }

    @HippyMethod(isSync = true)
    fun getConfigInfo(): String {
        return getGson().toJson(ConfigInfoBuilder.create())
    }
}
