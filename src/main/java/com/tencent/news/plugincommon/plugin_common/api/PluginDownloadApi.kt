/*
 * Router-exposed contract that builds a DownloadCallback for a download type from success and
 * failure handlers, plus optional start and finish hooks.
 */
package com.tencent.news.plugincommon.plugin_common.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.replugin.util.TNRepluginUtil

@Api
interface PluginDownloadApi {

    fun getDownloadListener(context: Context, type: Int, onSuccess: (Any?) -> Unit,
                            onFailed: (String) -> Unit, onStartKey: (() -> Unit)?, onFinishKey: (() -> Unit)? = null
    ): TNRepluginUtil.DownloadCallback
}
