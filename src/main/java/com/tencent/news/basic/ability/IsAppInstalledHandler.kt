/*
 * Validates an app download request from the bridge, starts the download and reports download
 * progress back to the caller. handle rejects a request with an empty url, packageName or appName,
 * or a url whose host fails H5JsApiScriptInterface.checkHost, by answering with errCode "-1". A
 * valid request goes to startDownloadWithChecks, whose progress listener passes each report to
 * onDownloadState, so one request can invoke the callback many times.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.download.filedownload.FileDownloadManager2
import com.tencent.news.download.filedownload.util.FileDownloadUtil
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.utils.SLog
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface
import org.json.JSONObject
import java.util.HashMap

/**
 * 校验参数后发起应用下载, 通过 callback 回传下载状态
 * JSB 方法名: isAppInstalled
 */
@Protocol("isAppInstalled")
class IsAppInstalledHandler : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        val url = json.optString("url")
        val pkgName = json.optString("packageName")
        val userInfo = json.optJSONObject("userInfo")
        val appName = json.optString("appName")

        // All four checks must pass; userInfo is optional and is echoed back unchanged in every
        // response, including this error one.
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(pkgName) || StringUtil.isEmpty(appName) || !H5JsApiScriptInterface.checkHost(
                url
            )
        ) {
            val ret = HashMap<String, Any?>()
            ret["userInfo"] = userInfo
            ret["errCode"] = "-1"
            callback.invoke(ret)
            return
        }

        startDownloadWithChecks(
            url, pkgName, appName, userInfo, callback
        )
    }

    companion object {
        private fun startDownloadWithChecks(
            url: String,
            pkgName: String,
            appName: String,
            userInfo: JSONObject?,
            callback: (param: Map<String, Any?>) -> Unit
        ) {
            // Starts the download against the activity currently reported by ActivityMonitor with
            // the source tag "hippy"; the trailing lambda receives each progress report and hands
            // it, together with the request's userInfo, package name and url, to onDownloadState.
            FileDownloadManager2.getInstance().startDownloadWithChecks(
                url,
                null,
                pkgName,
                appName,
                "",
                ActivityMonitor.getCurrentActivity(),
                "hippy",
                false,
                null
            ) { tag, state, curSize, totalSize ->
                onDownloadState(
                    userInfo,
                    pkgName,
                    url,
                    callback,
                    tag,
                    state,
                    curSize,
                    totalSize
                )
            }
        }

        /**
         * Builds one response for each progress report: errCode "0" marks a request that passed
         * validation, and state, curSize and totalSize are copied from the listener unchanged.
         */
        private fun onDownloadState(
            userInfo: JSONObject?,
            pkgName: String,
            url: String,
            callback: (param: Map<String, Any?>) -> Unit,
            tag: String,
            state: Int,
            curSize: Long,
            totalSize: Long
        ) {
            // Logs the state and sizes of each progress update.
            SLog.i(tag, "state $state | curSize $curSize | totalSize $totalSize")

            val ret = HashMap<String, Any?>()
            ret["userInfo"] = userInfo
            ret["errCode"] = "0"
            ret["state"] = state
            ret["curSize"] = curSize
            ret["totalSize"] = totalSize
            // The APK path is computed again from the package name and url for every report, so
            // each response carries it.
            ret["downloadPath"] = FileDownloadUtil.getApkPath(pkgName, url)
            callback.invoke(ret)
        }
    }
}
