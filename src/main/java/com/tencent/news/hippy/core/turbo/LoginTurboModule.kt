/*
 * Gives Hippy JS the current user info synchronously under the login module, as a JSON string of
 * the map that H5JsApiScriptInterface builds.
 */
package com.tencent.news.hippy.core.turbo

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.news.hippy.list.getGson
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface

/**
 * 登录 TurboModule
 *
 * 命名空间：login
 */
@HippyNativeModule(name = "login")
class LoginTurboModule(context: HippyEngineContext) : HippyNativeModuleBase(context) {

    @HippyMethod(isSync = true)
    fun getUserInfo(): String {
        // The map is serialized on every call, so JS gets a fresh string and not a live object.
        return getGson().toJson(H5JsApiScriptInterface.getUserInfoMap(false))
    }
}
