/*
 * Handles a JS request to show an H5 dialog. It parses the "activity" field into dialog properties
 * and, unless verifyLocation is false, checks the scene first. It then pops the dialog through
 * H5DialogManager2 and always replies exactly once through the callback.
 */
package com.tencent.news.webview.jsapi

import android.content.Context
import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2
import com.tencent.news.ui.newuser.h5dialog.scene.H5SceneDispatcher
import com.tencent.news.utils.lang.StackTraceUtils
import com.tencent.news.webview.jsbridge.IJsResult
import com.tencent.news.webview.jsbridge.JsCallback
import org.json.JSONObject

fun showH5Dialog(context: Context, `object`: JSONObject, callback: ValueCallback2<IJsResult>) {
    var activity: H5DialogConfig.DialogProperties? = null
    try {
        // A missing field yields an empty string, which Gson parses to null, so the request
        // reaches the error reply below instead of throwing.
        val content = `object`.optString("activity")
        activity =
            GsonProvider.getGsonInstance()
                .fromJson(content, H5DialogConfig.DialogProperties::class.java)
    } catch (e: Exception) {
        // Parse failures are only logged, and activity stays null.
        uploadLog("showH5Dialog 字段解析失败：" + StackTraceUtils.getStackTraceString(e))
    }
    if (activity == null) {
        callback.onReceiveValue(
            JsCallback.Builder(`object`).errStr("parse activity data failed").errCode("-1").build()
        )
        return
    }
    // Location checking defaults to on. When the scene check fails, no dialog is shown and an
    // error with code -1 is returned.
    if (`object`.optBoolean("verifyLocation", true)) {
        callback.let { it ->
            if (H5SceneDispatcher.shouldShowDialog(context, activity)){
                H5DialogManager2.getInstance()
                    .popDialog(context, activity)

                // The success reply is built from the request object with no error fields set.
                it.onReceiveValue(JsCallback.Builder(`object`).build())
            }else{
                callback.onReceiveValue(
                    JsCallback.Builder(`object`).errStr("location invalid").errCode("-1").build()
                )
            }
        }

    } else {
        H5DialogManager2.getInstance()
            .popDialog(context, activity)

        callback.onReceiveValue(JsCallback.Builder(`object`).build())
    }
}

private fun uploadLog(s: String) {
    LogFacade.d("ScriptInterface", s)
}
