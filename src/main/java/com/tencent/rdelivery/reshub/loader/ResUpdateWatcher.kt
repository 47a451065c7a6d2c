package com.tencent.rdelivery.reshub.loader

import com.tencent.rdelivery.FetchTask
import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.ConfigChangeListener2
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo2
import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.core.ResHubImpl

/**
 * Watches the configs the server delivers to a client: the hub's config listeners hear each changed
 * config, and a resource the client keeps on the device is updated.
 */
class ResUpdateWatcher(
    private val fetchTask: FetchTask,
    private val hub: ResHubImpl,
    private val appInfo: AppInfo2
) : ConfigChangeListener2 {

    fun start() {
        (fetchTask as? RDelivery)?.addConfigChangeListener(this)
    }

    override fun onConfigChanged(key: String, oldValue: RDeliveryData?, newValue: RDeliveryData?) {
        newValue?.getJSONObjectValue()?.let { json ->
            val config = ResConfig.fromJson(json).apply {
                if (id.isEmpty()) {
                    id = key
                }
            }
            ResHubFactory.configListeners.forEach { it.onConfigsChanged(appInfo, mapOf(key to config)) }
        }
        if (newValue != null && hub.loadLocalResource(key, false) != null) {
            hub.updateResource(key, null, true)
        }
    }
}
