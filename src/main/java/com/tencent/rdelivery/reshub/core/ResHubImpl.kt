/*
 * A per-app ResHub client that createClient builds, with one local config manager, one
 * preset-resource holder, one loader and one refresh manager shared by all of its requests. On
 * construction it runs a local resource check and creates a fetch task, starting an update watcher
 * when the task exists. Each load method builds a ResRequest2 through createRequest with a mode: 1
 * for normal loads, 4 for a given task id, 2 for local-only loads. It then checks presets for the
 * id before loading the config. Fetch, prefetch, update and batch calls go to the shared loader.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.FetchTask
import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.FileUtils
import com.tencent.rdelivery.reshub.api.ResHubApi
import com.tencent.rdelivery.reshub.api.BatchLoadCallback
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResInterceptor
import com.tencent.rdelivery.reshub.asset.PresetRes
import com.tencent.rdelivery.reshub.batch.BatchContext
import com.tencent.rdelivery.reshub.batch.BatchLoader
import com.tencent.rdelivery.reshub.fetch.FetchFactory
import com.tencent.rdelivery.reshub.local.LocalResChecker
import com.tencent.rdelivery.reshub.local.LocalResConfigManager
import com.tencent.rdelivery.reshub.loader.InterceptorChain
import com.tencent.rdelivery.reshub.loader.ResUpdateWatcher
import com.tencent.rdelivery.reshub.util.ResRefreshManager
import com.tencent.rdelivery.reshub.ResConfig

class ResHubImpl(private val appInfo: AppInfo2, listener: RDeliveryListener?) : ResHubApi {

    /**
     * Passed to presetRes and loader below, so all three work on the same local config state.
     */
    private val localConfig = LocalResConfigManager(appInfo)
    private val presetRes = PresetRes(appInfo, localConfig)
    private val loader = ResLoader(this, localConfig, presetRes)
    private var fetchTask: FetchTask? = null
    val interceptorChain = InterceptorChain()
    private val refreshManager = ResRefreshManager()

    /**
     * Each request is handed the current fetchTask as cacheData, which is null if no fetch task
     * was created.
     */
    fun createRequest(
        resId: String,
        mode: Int = 1,
        batchContext: BatchContext? = null,
        forceUpdate: Boolean = false,
    ): ResRequest2 {
        return ResRequest2(appInfo, resId, localConfig, refreshManager, batchContext).apply {
            updateReportTime()
            this.mode = mode
            cacheData = fetchTask
            this.forceUpdate = forceUpdate
        }
    }

    /**
     * This block must stay after the property initializers: Kotlin runs them in source order, so
     * placed earlier, the null initializer of fetchTask would overwrite the task set here.
     */
    init {
        LocalResChecker(appInfo)
        initFetchTask(listener)
    }

    override fun deleteRes(res: ResHubItem) {
        // When localConfig.deleteRes returns true the method stops there; otherwise it deletes the
        // file by resource id and, for a ResConfig, its originLocal file too.
        if (localConfig.deleteRes(res)) return
        FileUtils.deleteFile(res.getResId())
        (res as? ResConfig)?.apply {
            FileUtils.deleteFile(originLocal)
        }
    }

    /**
     * A blank id returns null before any request is made. The resource is marked used only when a
     * result comes back, but track runs even for null.
     */
    override fun loadResource(resId: String, asyncLoad: Boolean): ResHubItem? {
        if (resId.isBlank())
            return null
        val request = createRequest(resId)
        presetRes.checkPreset(resId)
        val result = request.loadConfig(asyncLoad)
        if (result != null) {
            markResourceUsed(resId)
        }
        refreshManager.track(result)
        return result
    }

    override fun loadResourceAt(
        resId: String,
        taskId: Long,
        asyncLoad: Boolean,
    ): ResHubItem? {
        if (resId.isBlank())
            return null
        // Unlike loadResource, the result is neither marked used nor tracked by the refresh
        // manager.
        val request = createRequest(resId, mode = 4)
        request.taskId = taskId
        presetRes.checkPreset(resId)
        return request.loadConfig(asyncLoad)
    }

    override fun fetchResource(resId: String, callback: LoadCallback?) {
        loader.fetch(resId, callback)
    }

    override fun prefetchResource(resId: String, callback: LoadCallback?) {
        loader.prefetch(resId, callback)
    }

    override fun addInterceptor(interceptor: ResInterceptor) {
        interceptorChain.add(interceptor)
    }

    override fun removeLocalConfig(resId: String) {
        localConfig.remove(resId)
    }

    override fun updateResource(
        resId: String,
        callback: LoadCallback?,
        forceUpdate: Boolean
    ) {
        loader.update(resId, callback, null, forceUpdate)
    }

    override fun setListener(listener: RDeliveryListener?) {
        // Does nothing while no fetch task exists.
        fetchTask?.requestFullRemoteData(listener)
    }

    override fun loadBatch(ids: Set<String>, batchCallback: BatchLoadCallback?) {
        val batchLoader = BatchLoader(ids, batchCallback, loader)
        batchLoader.startBatchLoad()
    }

    override fun loadLocalResource(
        resId: String,
        asyncParse: Boolean
    ): ResHubItem? {
        if (resId.isBlank())
            return null
        // Mode 2; the result is tracked but not marked used.
        val request = createRequest(resId, 2)
        presetRes.checkPreset(resId)
        val result = request.loadConfig(asyncParse)
        refreshManager.track(result)
        return result
    }

    fun initFetchTask(listener: RDeliveryListener?) {
        // The null check keeps a second call from replacing a live task. If createFetchTask
        // returns null, the field stays null, no watcher starts, and a later call can try again.
        if (this.fetchTask == null) {
            val fetchTask = FetchFactory.instance.createFetchTask(appInfo, listener)
            this.fetchTask = fetchTask
            fetchTask?.apply {
                ResUpdateWatcher(this, this@ResHubImpl, appInfo).start()
            }
        }
    }

    fun markResourceUsed(resId: String) {
        localConfig.markUsed(resId)
    }
}
