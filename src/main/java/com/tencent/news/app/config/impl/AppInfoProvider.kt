package com.tencent.news.app.config.impl

import android.content.pm.PackageManager
import android.os.Build
import com.tencent.news.global.AppInfo2

/**
 * The app's default [com.tencent.news.utils.interfaces.AppInfoProvider]: the label and version
 * code of the installed package, read from the package manager.
 */
class AppInfoProvider : com.tencent.news.utils.interfaces.AppInfoProvider {
    override val appName: String
        get() = AppInfo2.getAppName()?.toString() ?: ""

    override val versionCode: Int
        get() = try {
            val info = AppInfo2.getApplication().packageManager.getPackageInfo(AppInfo2.getPackageName(), 0)
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
}
