package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.ResHubRequest
import com.tencent.rdelivery.reshub.api.TargetType

/**
 * AppInfo 实现。
 */
class AppInfo2(
    val appId: String,
    val appKey: String,
    val target: TargetType,
    val env: String,
) : ResHubRequest {
    /**
     * The appKey and target values are not returned by either override.
     */
    override fun getAppIdentifier(): String {
        return appId
    }

    override fun getEnvironment(): String {
        return env
    }

    // The host app as reports name it: its package and its version name.
    val appName: String
        get() = ResHubFactory.context.packageName

    val appVersion: String
        get() = ResHubFactory.context.packageManager.getPackageInfo(appName, 0).versionName ?: ""
}
