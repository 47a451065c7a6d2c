package com.tencent.rdelivery.reshub.batch

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.ResHubLogger
import com.tencent.rdelivery.reshub.util.ThreadUtil
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Such Class is a bridge to connect a batch
 * Contains All Needed Status and Method
 *
 */
class BatchContext(private val batchResIds: Set<String>) {

    companion object {
        private const val TAG = "BatchContext"
    }

    // Waiting Download Thread Map
    private val waitingDownloadThread = HashMap<String, Condition>()

    // Finished State Map
    private val finishedResIds: HashSet<String> = HashSet()

    // Priority Map
    private val priorityMap: HashMap<String, Long> = HashMap()

    private val lock: ReentrantLock = ReentrantLock()

    /**
     * Are Batch Downloads Released?
     */
    private var released: Boolean = false

    init {
        // Construct Priority Map, Set Default Priority as 0
        batchResIds.forEach {
            priorityMap[it] = 0
        }
    }

    private fun checkReleaseBatchDownload() = runSafely {
        // Already Released
        if (released) {
            return@runSafely
        }

        // All Downloads is Waiting
        // Then Release Batch Downloads
        val batchLefts = batchResIds - finishedResIds
        // Resources that are neither finished nor parked in onPrepareDownload. When this set is
        // empty, every remaining download is waiting and the whole batch can be let go together.
        val batchWaiting = batchLefts - waitingDownloadThread.keys
        if (batchWaiting.isEmpty()) {
            // Set before releasing so later onPrepareDownload calls return at once and the release
            // happens only once.
            released = true
            releaseBatchDownload()
        }
    }

    /**
     * Runs off the caller's thread because the caller still holds the lock and is about to await.
     * Each signal needs the lock, which await gives up.
     */
    private fun releaseBatchDownload() = ThreadUtil.runInSubThread("ReleaseBatchDownload") {
        runSafely {
            // Highest priority is signalled first. Ids with no priority count as 0, and among
            // equal priorities the order of the map's keys decides.
            val priorityList = waitingDownloadThread.keys.sortedBy {
                priorityMap[it] ?: 0L
            }.reversed()
            ResHubLogger.i(TAG, "Release Batch Download by Priority: $priorityList")

            priorityList.forEach {
                releaseDownloadThread(it)
            }
        }
    }

    private fun releaseDownloadThread(resId: String) = runSafely {
        // Removing the entry keeps releaseBatchDownload from waking the same id twice.
        waitingDownloadThread[resId]?.signalAll()
        waitingDownloadThread.remove(resId)
        ResHubLogger.i(TAG, "Release Download Thread for $resId")
    }

    fun onPrepareDownload(resId: String) = runSafely {
        // Already Released, Or Has Finished
        // No Need for Checking
        if (released || resId in finishedResIds) {
            return@runSafely
        }

        ResHubLogger.i(TAG, "Download $resId is Waiting... Priority: ${priorityMap[resId]}")

        // Get Or Create Condition as Waiting State
        val waitingCondition = waitingDownloadThread.getOrPut(resId) {
            lock.newCondition()
        }

        // Trigger Check
        checkReleaseBatchDownload()

        // [Blocked] Waiting For Others Get Priority
        waitingCondition.await()
    }

    fun onFetchedConfig(resId: String, config: ResConfig) = runSafely {
        // Create Or Replace Priority
        priorityMap[resId] = config.priority
    }

    fun onFinish(resId: String) = runSafely {
        // A finished id shrinks the set of ids still being waited on, so the last unfinished
        // download may now be able to release the batch.
        finishedResIds.add(resId)
        checkReleaseBatchDownload()
    }

    /**
     * Every public entry point takes the same lock. Exceptions are logged and swallowed, so a
     * failing step never reaches the download thread.
     */
    private fun runSafely(action: () -> Unit) {
        lock.withLock {
            try {
                action()
            } catch (e: Exception) {
                ResHubLogger.e(TAG, "Safe Lock Action Exception: ${e.message}", e)
            }
        }
    }
}
