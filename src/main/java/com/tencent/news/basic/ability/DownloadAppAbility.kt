/*
 * Answers downloadApp with an installed flag saying whether a package is present, checked against
 * a specific version when the request names one.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.download.filedownload.util.FileDownloadUtil
import com.tencent.news.utils.platform.DeviceInfo2
import org.json.JSONObject

@Protocol(name = "downloadApp")
class DownloadAppAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val packageName = json.optString("packageName")
        val isPackageInstalled = DeviceInfo2.isPackageInstalled(packageName)
        // A versionCode field, even an empty one, switches the answer to
        // FileDownloadUtil.isApkInstalled with that value as a string; without the field, presence
        // of the package alone decides.
        val isInstalled = if (json.has("versionCode")) {
            FileDownloadUtil.isApkInstalled(packageName, json.optString("versionCode"))
        } else {
            isPackageInstalled
        }
        callback.invoke(hashMapOf("installed" to isInstalled))
    }
}
