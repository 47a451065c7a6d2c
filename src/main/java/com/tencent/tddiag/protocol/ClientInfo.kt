/*
 * Describes the client device and app for serialization with Gson, using the snake_case keys set
 * by SerializedName. The no-argument constructor leaves every descriptive field null. The other
 * constructor fills them from the Context, the device info adapter and the ids it is given.
 */
package com.tencent.tddiag.protocol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor

internal class ClientInfo {
    @JvmField
    @PlatformType
    var platform: Int
    @JvmField
    @SerializedName("sdk_version")
    var sdkVersion: String? = "0.4.11"
    @JvmField
    var guid: String?
    @JvmField
    @SerializedName("app_version")
    var appVersion: String?
    @JvmField
    @SerializedName("os_version")
    var osVersion: String?
    @JvmField
    @SerializedName("bundle_id")
    var packageName: String?
    @JvmField
    var brand: String?
    @JvmField
    var model: String?
    @JvmField
    @SerializedName("app_instance_id")
    var appInstanceId: String?

    constructor() {
        // Both constructors set platform to 1.
        this.platform = 1
        this.guid = null
        this.appVersion = null
        this.osVersion = null
        this.packageName = null
        this.brand = null
        this.model = null
        this.appInstanceId = null
    }

    constructor(context: Context, guid: String, uuid: String, deviceInfo: DeviceInfoAdapter, appVersion: String?) {
        this.platform = 1
        val packageName = context.packageName
        this.guid = guid
        // A null or empty appVersion falls back to the installed package's versionName, or to an
        // empty string if the package is not found.
        this.appVersion = if(appVersion.isNullOrEmpty()) { try {
            PackageInfoMonitor.getPackageInfo(context.packageManager, packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } } else appVersion
        // The OS version is the numeric Android API level, such as 33, not a release name.
        this.osVersion = Build.VERSION.SDK_INT.toString()
        this.packageName = packageName
        this.brand = deviceInfo.brand
        this.model = deviceInfo.model
        this.appInstanceId = uuid
    }
}
