package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.asset.PresetRes
import com.tencent.rdelivery.reshub.batch.BatchContext
import com.tencent.rdelivery.reshub.local.LocalResConfigManager

/**
 * Starts the loads of one client: a load uses the local copy when it is valid, a latest load or a
 * forced update asks the server first; each waits while an interceptor says the app is busy.
 */
class ResLoader(
    private val hub: ResHubImpl,
    private val localConfig: LocalResConfigManager,
    private val presetRes: PresetRes
) {

    fun fetch(resId: String, callback: LoadCallback?) {
        load(resId, callback, null)
    }

    fun prefetch(resId: String, callback: LoadCallback?) {
        val request = hub.createRequest(resId)
        request.preload = true
        start(request, callback)
    }

    fun update(resId: String, callback: LoadCallback?, batchContext: BatchContext?, forceUpdate: Boolean) {
        start(hub.createRequest(resId, batchContext = batchContext, forceUpdate = forceUpdate), callback)
    }

    fun load(resId: String, callback: LoadCallback?, batchContext: BatchContext?) {
        start(hub.createRequest(resId, batchContext = batchContext), callback)
    }

    fun loadLatest(resId: String, callback: LoadCallback?, batchContext: BatchContext?) {
        start(hub.createRequest(resId, batchContext = batchContext, forceUpdate = true), callback)
    }

    private fun start(request: ResRequest2, callback: LoadCallback?) {
        presetRes.checkPreset(request.resId)
        hub.interceptorChain.run(request.resId) {
            ResLoadManager.startLoadRes(request, callback)
        }
    }
}
