/*
 * Queues paths per CleanTime in serviceMap. When that time comes, startClean resolves each queued
 * path to the DeleteRequest registered in CleanDataManager, reports a summary event and runs a
 * CleanPipeline whose success callback calls the request's strategy. Any path without a registered
 * request is skipped at that point. cleanPaths skips the queue and wraps each path in an
 * ImmediateCleanStrategy request. CleanInitializer.init runs once, on first use of the object.
 */
package com.tencent.news.clean.manager

import androidx.annotation.VisibleForTesting
import com.tencent.news.chain.ChainCallback
import com.tencent.news.clean.export.CleanInitializer
import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.export.service.CleanServiceProvider
import com.tencent.news.clean.export.strategy.ImmediateCleanStrategy
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.utils.LogUtils2
import com.tencent.news.utils.file.FileUtil2
import java.io.File
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 清理文件的服务, 在合适的时机进行文件清理, 对外提供接口添加及触发清理任务
 */
object CleanServiceManager {

    /**
     * The JvmName gives the lazy getter its own JVM name so it does not clash with the public
     * getServiceMap.
     */
    @get:JvmName("lazyServiceMap")
    private val serviceMap by lazy { ConcurrentHashMap<CleanTime, CopyOnWriteArrayList<String>>() }

    init {
        CleanInitializer.init()
    }

    fun getServiceMap() = serviceMap

    fun addPathIfDeletable(cleanTime: CleanTime, request: DeleteRequest) {
        // Invalid requests are ignored. Removing the path before adding it means a repeated call
        // does not list it twice and moves it to the end. The request itself is not registered
        // here.
        if (request.isValid()) {
            val pathList = getPaths(cleanTime)
            removePath(request.path, pathList)
            getOrCreatePaths(cleanTime).add(request.path)
        }
    }

    private fun removePath(path: String, pathList: CopyOnWriteArrayList<String>?) {
        if (!pathList.isNullOrEmpty()) {
            pathList.remove(path)
        }
    }

    /**
     * putIfAbsent settles a race between two callers creating the list: the loser adopts the
     * winner's list, so paths added to either end up in the map.
     */
    private fun getOrCreatePaths(cleanTime: CleanTime): CopyOnWriteArrayList<String> {
        val map = getServiceMap()
        var pathList = map[cleanTime]
        if (pathList == null) {
            pathList = CopyOnWriteArrayList<String>()
            val old = map.putIfAbsent(cleanTime, pathList)
            if (old != null) {
                pathList = old
            }
        }
        return pathList
    }

    fun startClean(cleanTime: CleanTime) {
        LogUtils2.log("CleanServiceManager", "startClean time=$cleanTime, size=${getCount(cleanTime)}, ${getPaths(cleanTime)}")
        // An absent or empty list ends the call before any event is reported.
        if (getCount(cleanTime) < 1) {
            return
        }
        reportCleanEvent(cleanTime.name, getCount(cleanTime), getSizeMb(cleanTime))
        // A path with no request in CleanDataManager maps to null and is skipped by the let below.
        getPaths(cleanTime)?.map { path ->
            CleanDataManager.getCleanable(path)
        }?.forEach {
            it?.let {
                scheduleClean(
                    deleteRequest = it, forceClean = false, thread = if (cleanTime == CleanTime.EXCEPTION) {
                    CleanThread.CURRENT
                } else {
                    CleanThread.IO_POOL
                }
                )
            }
        }
    }

    /** 清理无用的文件, [list].first 是文件路径, second 是额外参数. */
    fun cleanPaths(list: List<Pair<String, Long>>) {
        if (list.isEmpty()) {
            return
        }
        var sum = 0L
        // Sizes are summed before any deletion is scheduled. For example, two files of 1,572,864
        // bytes each report 3.0 MB.
        list.forEach { sum += FileUtil2.calculateSize(File(it.first)) }
        val sm = sum.toFloat() / 1024 / 1024
        reportCleanEvent("wuwei", list.size, sm)

        list.forEach { (path, extra) ->
            val deleteRequest = DeleteRequest(path, ImmediateCleanStrategy())
            // The pair's second value becomes the step delay, and each path runs on the worker
            // thread.
            scheduleClean(deleteRequest, false, CleanThread.WORKER, extra)
        }
    }

    private fun reportCleanEvent(cleanTime: String, cleanSize: Int, cleanMbytes: Float) {
        val properties = Properties()
        properties.put("cleanTime", cleanTime)
        properties.put("cleanSize", cleanSize)
        properties.put("cleanMbytes", cleanMbytes)
        CleanServiceProvider.getService().reportEvent("boss_news_clean_event", properties)
    }

    /**
     * On success the strategy's own delete runs, so its age or size checks still apply; failures
     * are only logged.
     */
    private fun scheduleClean(deleteRequest: DeleteRequest, forceClean: Boolean, thread: CleanThread, delay: Long = 0L) {
        CleanPipeline(deleteRequest)
            .setForceClean(forceClean)
            .addStep(thread, delay)
            .setCallback(object : ChainCallback<DeleteRequest?> {
                override fun onSuccess(obj: DeleteRequest?) {
                    obj?.strategy?.delete(obj.path, obj.callback)
                }

                override fun onError(e: Throwable?) {
                    LogUtils2.log("CleanServiceManager", "clean chain failed, error=[${e?.message}], path=${deleteRequest.path}")
                }
            })
            .execute()
    }

    @VisibleForTesting
    fun getPaths(cleanTime: CleanTime): CopyOnWriteArrayList<String>? = getServiceMap()[cleanTime]

    @VisibleForTesting
    fun getCount(cleanTime: CleanTime): Int = getPaths(cleanTime)?.size ?: 0

    /**
     * Sums the byte sizes and divides by 1024 twice; an absent list yields 0.0f.
     */
    fun getSizeMb(cleanTime: CleanTime): Float = getPaths(cleanTime)?.map {
        FileUtil2.calculateSize(File(it))
    }?.sum()?.let {
        it.toFloat() / 1024 / 1024
    } ?: 0.0f


    /**
     * Drops the path from every CleanTime list but leaves its DeleteRequest in CleanDataManager.
     */
    fun removePathFromAll(path: String) {
        getServiceMap().forEach {
            removePath(path, it.value)
        }
    }

}
