/*
 * Plugin host service whose only working call is openScheme, which passes the context and
 * parameter to an ILivePluginHostImpl created with the service; lifecycle callbacks and
 * clearEventOutput do nothing.
 */
package com.tencent.news.live.common.customservice.pluginhostservice

import android.content.Context
import com.tencent.news.ilive.plugin.ILivePluginHostImpl

class PluginHostService: com.tencent.ilivesdk.pluginhostservice_interface.PluginHostService {
    internal var pluginHost: ILivePluginHostImpl

    init {
        pluginHost = ILivePluginHostImpl()
    }

    override fun onCreate(param: Context?) {
    }

    override fun openScheme(context: Context, param: String) {
        pluginHost?.openScheme(context, param)
    }

    override fun clearEventOutput() {
    }

    override fun onDestroy() {
    }
}
