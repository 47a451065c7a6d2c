/*
 * Builds the initial HippyMap that is passed to a Hippy page for one resource id.
 */
package com.tencent.news.hippy.core

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.framework.core.HippyEngineLauncher
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.hippy.list.getGson
import com.tencent.news.utils.AppEnv
import com.tencent.news.webview.jsapi.AppInfoBuilder
import com.tencent.news.webview.jsapi.ConfigInfoBuilder
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface

/**
 * 构建传给 Hippy 的初始参数
 */
object HippyResParams {

    fun buildParams(resId: String): HippyMap {
        return HippyMap().also {
            // With turbo off, config, app and user info go in as JSON strings. With turbo on they
            // are left out and enableTurbo is 1.
            if (!HippyEngineLauncher.isTurboEnabled()) {
                it.pushString("configInfo", getGson().toJson(ConfigInfoBuilder.create()))
                it.pushString("appInfo", getGson().toJson(AppInfoBuilder.create()))
                it.pushString("userInfo", getGson().toJson(H5JsApiScriptInterface.getUserInfoMap(false)))
            }
            it.pushString("resId", resId)
            // The version is pushed as a string, while the flags are ints set to 1 or 0. isCare is
            // 1 only on the plus version.
            it.pushString("resVersion", HippyUrlUtils.getVersionCode(resId).toString())
            it.pushInt("enableTurbo", if (HippyEngineLauncher.isTurboEnabled()) 1 else 0)
            it.pushInt("isCare", if (AppEnv.isPlusVersion()) 1 else 0)
        }
    }
}
