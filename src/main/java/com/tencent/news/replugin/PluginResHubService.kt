/*
 * Exposes ResHub resource loading to plugins as a runtime service named "reshub_service". load
 * fetches a resource by name through resolveHub and adapts the completion into the plugin
 * callback: a success hands over the resource path, anything else calls onFail.
 */
package com.tencent.news.replugin

import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.reshub.IResHubService
import com.tencent.news.extension.isTrue
import com.tencent.news.reshub.api.resolveHub
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResLoadError

class PluginResHubService : IResHubService {

    override fun load(resName: String, callback: IResHubService.IResHubCallback) {
        resolveHub().fetchResource(resName, ResHubCallbackAdapter(callback))
    }

    override fun invoke(method: String?, args: HashMap<String, String>?, responses: IRuntimeService.IRuntimeResponse?): String {
        // Returns an empty string for every method name and argument map.
        return ""
    }

    override fun stringOnly(): Boolean = false

    private class ResHubCallbackAdapter(private val callback: IResHubService.IResHubCallback) : LoadCallback {
        override fun onComplete(success: Boolean, item: ResHubItem?, loadError: ResLoadError) {
            // Even on success item may be null, so onSuccess can receive null; loadError is never
            // passed on.
            if (success.isTrue()) {
                callback.onSuccess(item?.getResPath())
            } else {
                callback.onFail()
            }
        }
    }

    companion object {
        fun registerService() {
            val serviceProvider = ServiceManager.ServiceProvider()
            // The provider gets its fit code and service before register publishes it under the
            // name.
            serviceProvider.addFitCode("0.1")
            serviceProvider.setService(PluginResHubService())
            serviceProvider.register("reshub_service")
        }
    }
}
