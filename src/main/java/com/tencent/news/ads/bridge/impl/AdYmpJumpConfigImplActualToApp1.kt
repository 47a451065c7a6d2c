/*
 * Launches an app by URL scheme as a no-argument function. It marks the package as allowed to
 * auto-open, notifies the callback of start and then readiness, and finally hands the scheme and
 * callback to JsapiUtil.openApp.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.ads.api.IAdYmpJumpConfig
import com.tencent.news.webview.jsapi.JsapiUtil
import kotlin.jvm.functions.Function0

internal class AdYmpJumpConfigImplActualToApp1(
    private val outer: AdJumpConfigImpl,
    private val openablePackageName: String,
    private val callback: IAdYmpJumpConfig.JumpConfigCallback?,
    private val scheme: String
) : Function0<Unit> {
    override fun invoke() {
        // The key is the package name plus "_autoOpen", for example "com.example.app_autoOpen". A
        // null preferences object skips the write.
        outer.getPrefs()?.edit()?.putBoolean(openablePackageName + "_autoOpen", true)?.apply()
        callback?.onStart()
        callback?.onReady()
        JsapiUtil.openApp(scheme, "", callback, false)
    }
}
