/*
 * Reports device storage statistics and the space used by directories that StorageInfoProvider
 * lists, limited by a remote version list and a stored count. shouldReport is the entry point: it
 * checks the count, matches the startup version code, runs reportDeviceStorage, then records the
 * key. fillStorageInfo, through sumOccupiedSize and reportNewsStorage, sends one event per
 * directory before the device event goes out. Every event is sent through report.
 */
package com.tencent.news.storage.report

import com.tencent.news.report.ReportSender
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.storage.StorageInfoProvider
import com.tencent.news.utils.storage.StorageType
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.text.StringUtil

/**
 * 上报设备存储及资讯占用空间信息，受远程配置的版本列表与上报次数限制.
 */
internal object StorageReporter {
    /**
     * Checked before anything is reported and recorded only after a report has been sent, so its
     * stored count for the key decides whether later calls return early.
     */
    val frequency by lazy { SpUtils.CountLimitStore(1) }

    /**
     * 已上报过则不再上报；当前启动版本在远程配置列表中时上报一次
     */
    @JvmStatic
    fun shouldReport() = when {
        frequency.isExceeded("storage_report") -> false
        // The remote value is split on "|" and compared as exact strings, so a value of "100|101"
        // matches startup version 101 but not 1010.
        RemoteValueConfig.getStorageReportVersions().split("|").contains(AppEnv.getStartupVersionCode().toString()) -> {
            reportDeviceStorage()
            frequency.record("storage_report")
            true
        }

        else -> false
    }

    fun reportDeviceStorage() {
        val storageStats = PropertiesSafeWrapper(StorageInfoProvider.getStorageStats())
        // Mutates the wrapper in place, so it must run before report reads it.
        fillStorageInfo(storageStats)
        report("boss_device_storage_info", storageStats)
    }

    /**
     * 填充资讯占空间大小数据，对资讯相关数据进行上报
     */
    fun fillStorageInfo(storageStats: PropertiesSafeWrapper) {
        val internalInfo = StorageInfoProvider.getInternalStorageInfos()
        val externalInfo = StorageInfoProvider.getExternalStorageInfos()

        // Sums unrounded directory sizes, so only the stored field is rounded.
        val newsOccupiedSize = sumOccupiedSize(internalInfo) + sumOccupiedSize(externalInfo)
        storageStats["newsOccupiedSize"] = StringUtil.roundDouble(newsOccupiedSize, 2)
        (storageStats["totalSize"] as? Double)?.takeIf { !StringUtil.isZero(it) }?.let {
            storageStats["newsOccupiedPercent"] = newsOccupiedSize / it
        }
    }

    /**
     * 统计被资讯占用总空间，并对每个文件夹对应的占用空间进行上报
     */
    fun sumOccupiedSize(storageInfos: List<StorageInfoProvider.StorageInfo>): Double {
        var occupiedSize = 0.0
        storageInfos.forEach {
            reportNewsStorage(
                it.dirPath,
                it.storageType,
                it.dirSize,
                it.lastModified,
                it.subPaths,
                it.subSizes
            )
            occupiedSize += it.dirSize
        }

        return occupiedSize
    }

    fun reportNewsStorage(
        dirPath: String,
        type: StorageType,
        occupiedSize: Double,
        lastModified: Long,
        subPaths: List<String>,
        subSizes: List<Double>
    ) {
        val properties = PropertiesSafeWrapper()
        properties["dirPath"] = dirPath
        properties["storageType"] = type.name
        properties["occupiedSize"] = StringUtil.roundDouble(occupiedSize, 2)
        properties["lastModifiedDuration"] = DateUtils2.dayDifference(System.currentTimeMillis(), lastModified)
        // Both lists are joined with the same separator, so the nth path and the nth size belong
        // together only if the two lists line up.
        properties["subPaths"] = subPaths.joinToString(separator = "|")
        properties["subSizes"] = subSizes.joinToString(separator = "|")
        report("boss_news_storage_info", properties)
    }

    /**
     * 上报存储空间信息
     */
    fun report(eventId: String, properties: PropertiesSafeWrapper) {
        ReportSender.send(AppUtil.getGlobalApplication(), eventId, false, properties)
    }
}
