/*
 * A service that implements ResHubBatchCallback. On construction it creates a
 * RegisteredResConfigListener whose onConfigsChanged forwards the request and the changed config
 * map to each entry of listeners, in list order.
 */
package com.tencent.news.tndownload.reshub

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.reshub.api.ResHubBatchCallback
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.ResHubRequest
import com.tencent.rdelivery.reshub.api.ResConfigListener
import com.tencent.rdelivery.reshub.impl.RegisteredResConfigListener

@Service
class ResHubListenerHub : ResHubBatchCallback {
    private val listeners: MutableList<ResConfigListener> = mutableListOf()

    init {
        // 将更新分发给所有监听者
        object : RegisteredResConfigListener() {
            override fun onConfigsChanged(request: ResHubRequest, configs: Map<String, ResConfig>) {
                listeners.forEach { it.onConfigsChanged(request, configs) }
            }
        }
    }
}
