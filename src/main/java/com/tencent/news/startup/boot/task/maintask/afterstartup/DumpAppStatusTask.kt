/*
 * Collects storage statistics after privacy consent and reports them as Beacon events, then
 * registers configured storage paths for cleaning. The app-wide dump and the clean registration
 * run in order on one IO task, so the reported cleaned flag reflects state before this run
 * registers anything. Specific-directory stats are posted as a separate IO task. Count-limited
 * preference stores gate each report and the cleaned marker by key. Background cleans report back
 * through an inner listener that records the cleaned marker once every counted deletion has called
 * back.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup

import androidx.annotation.WorkerThread
import com.tencent.news.clean.export.CleanScheduler
import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.export.CleanFacade
import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.postIo
import com.tencent.news.log.LogFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.storage.clean.wuwei.CleanWuweiConfig
import com.tencent.news.storage.util.AppStorageInspector
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.PrivacyGatedTask
import com.tencent.news.tad.services.TadServices
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.sp.SpUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class DumpAppStatusTask : PrivacyGatedTask("DumpAppStatusTask") {

    private val cleanStore = SpUtils.CountLimitStore(1)

    private val dumpStore = SpUtils.CountLimitStore(1)

    private val cleanMarked = AtomicBoolean()
    /**
     * The two IO posts are queued independently, so their relative completion order is not fixed.
     */
    override fun runAfterPrivacyGranted(): Unit {
        // 冷启动进程，立即采集一次空间占用情况，上报Beacon
        dumpAppStorage()
        dumpSpecificDir()

        notifyTadStartup()
    }

    private fun notifyTadStartup() {
        TadServices.instance.getService()?.notifyStartup()
    }

    private fun dumpAppStorage() {
        postIo("dump_app_storage") {
            runDumpAppStorage()
            runRegisterCleanPaths()
        }
    }

    private fun dumpSpecificDir() {
        postIo("dump_app_storage_spec") {
            // The key is recorded only after a non-empty report, so an empty or unresolvable
            // config lets a later start try again.
            if (cleanStore.isExceeded("dump_app_storage_spec")) return@postIo
            // 收集指定目录空间占用
            val map = RDConfig.getStringMap("app_storage_specific_dir")
            // Entries whose file does not resolve give null and are dropped by filterNotNull.
            val specificDirInfos = map.map { (dir, relativePath) ->
                AppStorageInspector.resolveStorageFile(dir, relativePath)
                    ?.let { AppStorageInspector.collectDirInfo(dir, it) }
            }.filterNotNull()
            // When several entries share a dir, only the first one's first report value is kept:
            // two entries for one dir yield one value.
            val reportParams = specificDirInfos.groupBy { it.dir }.mapValues {
                it.value.firstOrNull()?.toReportParams()?.values?.firstOrNull()
            }
            if (reportParams.isNotEmpty()) {
                BeaconEventBuilder("app_storage_specific_stat")
                    .put2("files_list", GsonUtils.toJson8(reportParams))
                    .report()
                cleanStore.record("dump_app_storage_spec")
            }
        }
    }

    private fun isCleaned(configs: List<CleanWuweiConfig>): Boolean {
        // The key depends on the joined path list, so changing, adding or reordering paths
        // produces a new key and permits cleaning again.
        val hashcode = configs.joinToString { it.path }.hashCode()
        // An empty config list never counts as cleaned.
        return configs.isNotEmpty() && cleanStore.isExceeded("clean_app_storage$hashcode")
    }

    @WorkerThread
    private fun runDumpAppStorage() {
        if (dumpStore.isExceeded("dump_app_storage")) return
        if (!RDConfig.getSwitch(CLEAN_CONFIG, false)) return

        with(AppStorageInspector) {
            val extDirInfo = externalRootDirInfo
            val extCacheDirInfo = externalCacheDirInfo
            val extFilesDirInfo = externalFilesDirInfo
            val intDirInfo = internalRootDirInfo
            val intCacheDirInfo = internalCacheDirInfo
            val intFilesDirInfo = internalFilesDirInfo
            val isCleaned = isCleaned(
                RDConfig.getObjectList(
                    CLEAN_CONFIG,
                    CleanWuweiConfig::class.java
                )
            )
            // Null sizes become "0" through the final mapValues; the app total adds the external
            // and internal root usage, each null counted as 0.
            val mainParams: Map<String, String> = mapOf(
                "devices_total_bytes" to totalBytes2,
                "devices_available_bytes" to availableBytes2,
                // 下面是整包存储信息
                "app_total_used_bytes" to (extDirInfo?.usedBytes ?: 0L) + (intDirInfo?.usedBytes
                    ?: 0L),
                "app_external_files_used_bytes" to extFilesDirInfo?.usedBytes,
                "app_external_cache_used_bytes" to extCacheDirInfo?.usedBytes,
                "app_internal_files_used_bytes" to intFilesDirInfo?.usedBytes,
                "app_internal_cache_used_bytes" to intCacheDirInfo?.usedBytes,
                // 是否已清理
                "app_is_cleaned" to if (isCleaned) "1" else "0"
            ).mapValues { it.value?.toString() ?: "0" }

            // The per-directory maps are passed even when null; mainParams keys sit alongside them
            // in one event.
            BeaconEventBuilder("app_storage_stat")
                .withMap(mainParams)
                .withMap(extDirInfo?.toReportParams())
                .withMap(extCacheDirInfo?.toReportParams())
                .withMap(extFilesDirInfo?.toReportParams())
                .withMap(intDirInfo?.toReportParams())
                .withMap(intCacheDirInfo?.toReportParams())
                .withMap(intFilesDirInfo?.toReportParams())
                .report()
            // 标记完成
            dumpStore.record("dump_app_storage")
        }
    }

    @WorkerThread
    private fun runRegisterCleanPaths() {
        val cleanConfigs =
            RDConfig.getObjectList(CLEAN_CONFIG, CleanWuweiConfig::class.java)
        if (cleanConfigs.isEmpty()) return
        if (isCleaned(cleanConfigs)) return // 已经清理完毕了
        // 执行清理
        val delayQueue = mutableListOf<Pair<String, Long>>()
        val cleanResultListener = CleanResultListener(cleanConfigs)
        cleanConfigs.forEach { config ->
            val paths = config.buildFilePath()
            // 立即执行
            if (config.applyImmediately() && paths != null) {
                // Immediate configs queue every path with the config's delay; the queue is handed
                // to the scheduler only after all configs are processed.
                paths.forEach { delayQueue.add(it to config.applyDelayDuration()) }
            }
            paths?.forEach {
                // Only paths cleaned at BACKGROUND time are counted and given the listener; other
                // paths are registered with a null listener and never affect the cleaned marker.
                val listener =
                    if (config.getCleanTimes().contains(CleanTime.BACKGROUND)) {
                        // The pending count is raised before the path is handed to clean, so each
                        // counted path has its slot before it can report back.
                        cleanResultListener.getPendingCount().incrementAndGet()
                        cleanResultListener
                    } else null
                LogFacade.warnMessage(TAG, "register: $it, ${File(it).exists()}")
                CleanFacade.clean(it, config.getCleanStrategy(), listener, *config.getCleanTimes())
            }
        }
        CleanScheduler.scheduleItems(delayQueue)
    }

    /**
     * The atomic flag makes this record at most once per task instance, even though the listener
     * keeps firing after the threshold is reached.
     */
    @Synchronized
    private fun markCleaned(configs: List<CleanWuweiConfig>) {
        if (cleanMarked.get()) return
        cleanMarked.set(true)
        val hashcode = configs.joinToString { it.path }.hashCode()
        cleanStore.record("clean_app_storage$hashcode")
        LogFacade.warnMessage(TAG, "task hashcode: $hashcode")
    }

    /**
     * Inner so onDeleted can call the outer markCleaned with the same config list used to build
     * the key.
     */
    private inner class CleanResultListener(private val configs: List<CleanWuweiConfig>) :
            DeleteCallback {

        private val pendingCount = AtomicInteger(0)
        private val finishedCount = AtomicInteger(0)
        fun getPendingCount(): AtomicInteger = pendingCount

        @Synchronized
        override fun onDeleted(path: String, success: Boolean) {
            // With 3 pending paths, the third callback makes finished 3, which is at least 3, so
            // the marker is recorded; later callbacks return early inside markCleaned.
            if (finishedCount.incrementAndGet() >= pendingCount.get()) {
                markCleaned(configs)
            }
            LogFacade.warnMessage(TAG, "path: $path, success: $success")
        }
    }

    companion object {
        private const val CLEAN_CONFIG = "android_storage_clean_configs"
        private const val TAG = "CleanServiceManager"
    }

}
