/*
 * Records the SDK version in SharedPreferences under the Bugly app id key, and logs it at info
 * level only when the stored value differs, which means once per version change.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.util.DiagLogger

private const val TAG = "tddiag.core"

internal class BuglyInfoInitTask(private val context: Context) : Runnable {
    override fun run() {
        // 版本变化时记录一次
        val sp = DefaultSpHelper.getSharedPreferences(context, "BuglySdkInfos", Context.MODE_PRIVATE)
        val appId = "YOUR_BUGLY_APP_ID"
        val version = "0.4.11"
        // A missing key reads as null, so the first run also logs and stores the version.
        if (version != sp.getString(appId, null)) {
            DiagLogger.info(TAG, "initBugly appid=$appId, version=$version")
            sp.edit().putString(appId, version).apply()
        } else {
            DiagLogger.debug(TAG, "initBugly skip same version")
        }
    }
}
