/*
 * Loads a set of resources as one batch: the requested ids are filtered, each kept id is marked
 * pending and handed to the ResLoader with its own callback, and the callbacks merge progress,
 * results and errors into shared maps. Every method that touches that shared state is synchronized
 * on the loader instance. The listener receives the combined outcome whenever a finish leaves the
 * pending set empty, so prepareBatch must reset that state before any load begins.
 */
package com.tencent.rdelivery.reshub.batch

import com.tencent.rdelivery.reshub.ResHubLogger
import com.tencent.rdelivery.reshub.api.ResIdFilter
import com.tencent.rdelivery.reshub.api.BatchLoadCallback
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResLoadError
import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.core.ResLoader
import com.tencent.rdelivery.reshub.util.notifyBatchComplete
import java.util.HashMap
import java.util.HashSet

/**
 * Batch Load
 *
 */
class BatchLoader(
    private val resIds: Set<String>,
    private val listener: BatchLoadCallback?,
    private val loader: ResLoader,
    private val resAndTaskIds: Map<String, Long> = emptyMap(),
) {

    companion object {
        private const val TAG = "ResHubBatchLoader"
    }

    private val pendingResIds = HashSet<String>()
    private val results = HashMap<String, ResHubItem>()
    private val errors = HashMap<String, ResLoadError>()
    private val progressMap = HashMap<String, Float>()

    private var allSuccess = true

    /**
     * A BatchContext is built only when ResHubFactory.logEnabled is true; otherwise null is passed
     * to every load call.
     */
    private fun createBatchContext(resIds: Set<String>): BatchContext? {
        return if (ResHubFactory.logEnabled) {
            BatchContext(resIds)
        } else {
            null
        }
    }

    @Synchronized
    private fun notifyIfAllDone() {
        // Batch Downloads Finished And Callback
        if (pendingResIds.isEmpty()) {
            listener?.let { notifyBatchComplete(it, allSuccess, results, errors) }
        }
    }

    @Synchronized
    private fun prepareBatch(): Set<String> {
        // Only the filtered ids are tracked. If none pass, no loads start and completion is
        // notified at once.
        val toLoadResIds = ResIdFilter.filter(resIds)

        // Clearing first means a second start on the same instance tracks only the newly filtered
        // ids, but results and errors from earlier runs stay.
        pendingResIds.clear()
        pendingResIds.addAll(toLoadResIds)

        progressMap.clear()
        toLoadResIds.forEach {
            progressMap[it] = 0f
        }
        if (toLoadResIds.isEmpty()) notifyIfAllDone()
        return toLoadResIds
    }

    // Start Batch Load
    fun startBatchLoad() {
        // If the filter keeps nothing, the listener has already been notified here and the loop
        // below does nothing.
        val toLoadResIds = prepareBatch()

        // Create Batch Context
        ResHubLogger.i(TAG, "Start Batch Load($toLoadResIds)...")
        val batchContext = createBatchContext(toLoadResIds)
        toLoadResIds.forEach {
            loader.load(it, ItemCallback(it), batchContext)
        }
    }

    // Start Batch Load Latest
    fun startBatchLoadLatest() {
        val toLoadResIds = prepareBatch()

        // Create Batch Context
        ResHubLogger.i(TAG, "Start Batch Load Latest($toLoadResIds)...")
        val batchContext = createBatchContext(toLoadResIds)
        toLoadResIds.forEach {
            loader.loadLatest(it, ItemCallback(it), batchContext)
        }
    }

    @Synchronized
    private fun onItemProgress(resId: String, progress: Float) {
        progressMap[resId] = progress
        // Notify Listener Average Progress of Total
        val totalCount = progressMap.size
        if (totalCount != 0) {
            // Average over all tracked ids, e.g. progress values 1, 1, 0.5 and 0 give 2.5 / 4 =
            // 0.625, while finishCount counts ids no longer pending.
            val average = progressMap.values.sum() / totalCount
            val finishCount = totalCount - pendingResIds.size
            listener?.onProgress(finishCount, totalCount, average)
        }
    }

    @Synchronized
    private fun onItemFinished(resId: String, success: Boolean, item: ResHubItem?, error: ResLoadError) {
        // Record All Status
        allSuccess = allSuccess && success && item != null
        // Record Failed Error
        if (!success || item == null) {
            errors[resId] = error
        }
        // Record Result
        if (item != null) {
            results[resId] = item
        }
        // Remove Finished
        pendingResIds.remove(resId)
        ResHubLogger.i(TAG, "Batch Item($resId) Finished. Success: $success ErrorCode: ${error.code()}, ${error.message()}")
        // Notify All Done
        notifyIfAllDone()
    }

    /**
     * Binds one resId to each load so the loader's callbacks land in the synchronized aggregation
     * methods above.
     */
    inner class ItemCallback(private val resId: String) : LoadCallback {
        override fun onProgress(progress: Float) {
            onItemProgress(resId, progress)
        }

        override fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError) {
            onItemFinished(resId, success, item, error)
        }
    }
}
