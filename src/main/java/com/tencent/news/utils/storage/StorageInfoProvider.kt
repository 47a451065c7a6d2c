/*
 * Measures how much disk space the app's own directories use and how much free space the storage
 * root has. Two fixed lists of internal and external directory entries are walked by
 * getInternalStorageInfos or getExternalStorageInfos. Each resolves a parent directory from the
 * global application and passes every entry to collectDirInfo. collectDirInfo joins the parent, a
 * prefix from getDirPrefix and each sub-directory, sums their sizes and keeps the newest
 * modification time. getStorageStats separately reads block counts through StatFs and converts
 * bytes with toGigabytes.
 */
package com.tencent.news.utils.storage

import android.os.StatFs
import android.text.TextUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileSizeUtil
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.platform.StoragePathUtil
import com.tencent.news.utils.text.StringUtil
import java.io.File
import java.util.Locale
import java.util.Properties

object StorageInfoProvider {

    /**
     * Built on first access and reused afterwards; getInternalPaths reads it, and this order is
     * the order of the returned results.
     */
    internal val internalPathsLazy: Lazy<List<InternalStoragePath>> = lazy {
        listOf(
            InternalStoragePath.ROOT_WEBVIEW,
            InternalStoragePath.ROOT_PLUGIN,
            InternalStoragePath.ROOT_VIDEO_SO,
            InternalStoragePath.CACHE_WEBVIEW,
            InternalStoragePath.FILES_AD,
            InternalStoragePath.FILES_SKIN,
            InternalStoragePath.FILES_SO,
            InternalStoragePath.FILES_COMMON_RES,
            InternalStoragePath.FILES_EMOJI,
            InternalStoragePath.FILES_MMKV,
            InternalStoragePath.FILES_TENCENTLOCATION,
            InternalStoragePath.ROOT_DATABASE,
            InternalStoragePath.ROOT_SHARED_PREFERENCE
        )
    }
    /**
     * Same lazy pattern for the external entries, read through getExternalPaths.
     */
    internal val externalPathsLazy: Lazy<List<ExternalStoragePath>> = lazy {
        listOf(
            ExternalStoragePath.FILES_AD,
            ExternalStoragePath.FILES_DATA,
            ExternalStoragePath.FILES_VIDEO,
            ExternalStoragePath.FILES_LOG,
            ExternalStoragePath.FILES_LOTTIEDOWNLOAD,
            ExternalStoragePath.FILES_LOTTIE,
            ExternalStoragePath.FILES_LOG_ONLINE
        )
    }

    /**
     * 收集文件夹信息
     * @param name 统计文件夹 名称
     * @param type 决定子目录前的 cache/ 或 files/ 前缀
     * @param subDirs 指定统计的文件夹子目录. 与 [File.separator] 拼接
     * @param parentDir 父目录路径
     */
    fun collectDirInfo(
        name: String,
        type: StorageType,
        subDirs: Array<String>,
        parentDir: String
    ): StorageInfo {
        // subPaths and subSizes are parallel lists, so index i of each describes the same
        // sub-directory.
        val subPaths = mutableListOf<String>()
        val subSizes = mutableListOf<Double>()
        var totalStorage = 0.0
        var lastModified: Long = 0

        // A single try wraps the whole loop, so an exception in one sub-directory skips all later
        // ones while keeping the totals already added.
        try {
            for (dir in subDirs) {
                val dirPath = parentDir + File.separator + getDirPrefix(type) + dir
                // File.lastModified returns 0 for a missing path, so a missing directory never
                // raises the maximum.
                val dirLastModified = File(dirPath).lastModified()
                if (dirLastModified > lastModified) {
                    lastModified = dirLastModified
                }
                val dirSize = FileSizeUtil.getPathSize(dirPath, 3)
                subPaths.add(dir)
                subSizes.add(dirSize)
                totalStorage += dirSize
            }
        } catch (e: Exception) {
            // 忽略异常，返回已统计的部分
        }

        // With an empty subDirs the result has size 0.0, lastModified 0 and empty lists.
        return StorageInfo(name, type, totalStorage, lastModified, subPaths, subSizes)
    }

    /**
     * 收集存储根目录的信息
     * 包含总空间、可用空间和可用占比
     */
    fun getStorageStats(): Properties {
        val prop = PropertiesSafeWrapper()
        val rootPath = StoragePathUtil.getRootPath()
        if (!TextUtils.isEmpty(rootPath)) {
            try {
                val stat = StatFs(rootPath)
                val blockSize = stat.blockSizeLong
                val blockCount = stat.blockCountLong
                val availableCount = stat.availableBlocksLong
                // Bytes are blocks times block size; for example, 1,000,000 blocks of 4096 bytes
                // give 4,096,000,000 bytes, which toGigabytes turns into 3.81.
                val totalSpace = blockCount * blockSize
                val freeSpace = availableCount * blockSize
                prop["cacheRootPath"] = rootPath
                prop["totalSize"] = toGigabytes(totalSpace)
                prop["availableSize"] = toGigabytes(freeSpace)
                // Available over total blocks, rounded to two places; for example, 250 of 1000
                // gives 0.25. The guard avoids dividing by zero.
                prop["availablePercent"] =
                    if (blockCount <= 0) 0.0 else StringUtil.roundDouble(availableCount.toDouble() / blockCount, 2)
            } catch (e: Exception) {
                // 无法获取磁盘信息
            }
        }
        // When the root path is empty or StatFs fails, the returned properties may lack some or
        // all of these keys.
        return prop
    }

    fun getExternalPaths(): List<ExternalStoragePath> {
        return externalPathsLazy.value
    }

    /**
     * Any other type yields an empty prefix, so the sub-directory is joined directly under the
     * parent.
     */
    fun getDirPrefix(type: StorageType): String {
        return when (type) {
            StorageType.CACHE -> "cache" + File.separator
            StorageType.FILES -> "files" + File.separator
            else -> ""
        }
    }

    fun getInternalPaths(): List<InternalStoragePath> {
        return internalPathsLazy.value
    }

    fun getExternalStorageInfos(): List<StorageInfo> {
        val result = mutableListOf<StorageInfo>()
        val app = AppUtil.getGlobalApplication()
        // Uses the parent of the external files directory so that entries can reach both files/
        // and cache/. Returns an empty list when getExternalFilesDir gives null.
        val rootPath = app.getExternalFilesDir(null)?.parent ?: return result
        for (storage in getExternalPaths()) {
            // For example, FILES_AD becomes "external_files_ad"; Locale.US keeps the lowercasing
            // independent of the device locale.
            val storageName = "external_" + storage.name
            result.add(collectDirInfo(storageName.lowercase(Locale.US), storage.type, storage.path, rootPath))
        }
        return result
    }

    fun getInternalStorageInfos(): List<StorageInfo> {
        val result = mutableListOf<StorageInfo>()
        val app = AppUtil.getGlobalApplication()
        val rootPath = app.filesDir?.parent ?: return result
        for (storage in getInternalPaths()) {
            val storageName = "internal_" + storage.name
            result.add(collectDirInfo(storageName.lowercase(Locale.US), storage.type, storage.path, rootPath))
        }
        return result
    }

    /**
     * dirPath holds the label passed as name to collectDirInfo, not a filesystem path.
     */
    class StorageInfo(
        val dirPath: String, // 统计文件夹 名称
        val storageType: StorageType, // 存储文件夹类型
        val dirSize: Double,
        val lastModified: Long, // ms
        val subPaths: List<String>, // 二级目录名
        val subSizes: List<Double> // 上报二级目录大小
    ) {

        override fun toString(): String {
            return "NewsStorage(dirPath='$dirPath', storageType=$storageType, dirSize=$dirSize, " +
                "lastModified=$lastModified, subPaths=$subPaths, subSizes=$subSizes)"
        }
    }

    fun toGigabytes(bytes: Long): Double {
        // Divides by 1,073,741,824 and rounds to two places; for example, 2,147,483,648 bytes
        // gives 2.0.
        return StringUtil.roundDouble(bytes.toDouble() / (1024L * 1024L * 1024L), 2)
    }
}
