/*
 * Measures how much disk space the app's cache, files and root directories use on internal and
 * external storage. Each DirInfo getter gets a directory from the application context and returns
 * null if the platform gives none. Otherwise it passes the directory with a fixed label to
 * collectDirInfo, which sizes the whole tree and each direct child. DirStorageInfo turns the
 * result into a debug string or into report parameters. Values are recomputed on every access.
 */
package com.tencent.news.storage.util

import android.os.Parcelable
import com.tencent.news.global.AppInfo2
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.platform.StoragePathUtil
import java.io.File
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

object AppStorageInspector {
    /**
     * Reads StoragePathUtil.getStatFs() again on each access, so two reads can differ.
     */
    val availableBytes2: Long
        get() {
            return StoragePathUtil.getStatFs().getAvailableBytes()
        }

    val totalBytes2: Long
        get() {
            return StoragePathUtil.getStatFs().getTotalBytes()
        }

    /**
     * Uses the parent of the external cache directory as the external root, and is null when there
     * is no external cache directory.
     */
    val externalRootDir: File?
        get() {
            val externalCacheDir: File? = AppInfo2.getApplication().getExternalCacheDir()
            return if (externalCacheDir != null) externalCacheDir.getParentFile() else null
        }

    val internalRootDir: File?
        get() {
            val cacheDir: File? = AppInfo2.getApplication().getCacheDir()
            return if (cacheDir != null) cacheDir.getParentFile() else null
        }

    val externalCacheDirInfo: DirStorageInfo?
        get() {
            val file: File? = AppInfo2.getApplication().getExternalCacheDir()
            if (file == null) {
                return null
            }
            return collectDirInfo("external_cache_dir", file)
        }

    val externalRootDirInfo: DirStorageInfo?
        get() {
            val file: File = externalRootDir ?: return null
            return collectDirInfo("external_root_dir", file)
        }

    val externalFilesDirInfo: DirStorageInfo?
        get() {
            // Passing null asks for the top-level files directory instead of a typed subdirectory.
            val file: File? = AppInfo2.getApplication().getExternalFilesDir(null as String?)
            if (file == null) {
                return null
            }
            return collectDirInfo("external_files_dir", file)
        }

    val internalCacheDirInfo: DirStorageInfo?
        get() {
            val file: File? = AppInfo2.getApplication().getCacheDir()
            if (file == null) {
                return null
            }
            return collectDirInfo("internal_cache_dir", file)
        }

    val internalRootDirInfo: DirStorageInfo?
        get() {
            val file: File = internalRootDir ?: return null
            return collectDirInfo("internal_root_dir", file)
        }

    val internalFilesDirInfo: DirStorageInfo?
        get() {
            val file: File? = AppInfo2.getApplication().getFilesDir()
            if (file == null) {
                return null
            }
            return collectDirInfo("internal_files_dir", file)
        }

    /**
     * "internal" is checked before "external", so a type containing both resolves to internal;
     * ("internal", "files") gives internalRootDir/files, while a null type, a null dir or a type
     * with neither word gives null.
     */
    fun resolveStorageFile(type: String?, dir: String?): File? {
        if (type != null) {
            if (dir == null) {
                return null
            }
            if (type.contains("internal", false)) {
                return File(internalRootDir, dir)
            }
            return if (type.contains("external", false)) File(
                externalRootDir,
                dir
            ) else null
        }
        return null
    }

    /**
     * A null listFiles, as for a path that is not a readable directory, leaves the map null rather
     * than empty; children of 1024 bytes or less are dropped, so a 512-byte file is left out and a
     * 2048-byte one is kept.
     */
    fun collectDirInfo(dir: String, pathDir: File): DirStorageInfo {
        val calculateSize: Long = FileUtil2.calculateSize(pathDir)
        val listFiles: Array<File>? = pathDir.listFiles()
        var linkedHashMap: Map<String, Long>? = null
        if (listFiles != null) {
            // size of every direct child, keeping only the ones above 1 KB
            linkedHashMap = listFiles
                .associate { it.name to FileUtil2.calculateSize(it) }
                .filter { it.value > 1024L }
        }
        return DirStorageInfo(
            dir = dir,
            usedBytes = calculateSize,
            listFiles = linkedHashMap
        )
    }

    @Parcelize
    data class DirStorageInfo(
        val dir: String,
        val usedBytes: Long,
        val listFiles: Map<String, Long>?
    ) : Parcelable {
        val debugInfo: String
            get() {
                val sb: StringBuilder = StringBuilder()
                // The first line holds the label and total, then one "-- name: size" line per kept
                // child, and the string ends with a space.
                sb.append(dir).append(':').append(formatSize(usedBytes)).append('\n')
                var str = ""
                val map: Map<String, Long>? = listFiles
                if (map != null) {
                    val arrayList = ArrayList<String>(map.size)
                    for (o in map.entries) {
                        val stringBuilder: StringBuilder = StringBuilder()
                        stringBuilder.append("-- ")
                        stringBuilder.append(o.key)
                        stringBuilder.append(": ")
                        stringBuilder.append(formatSize(o.value))
                        arrayList.add(stringBuilder.toString())
                    }
                    str = arrayList.joinToString("\n")
                }
                sb.append(str).append(' ')
                return sb.toString()
            }

        private fun formatSize(size: Long): String {
            // Divides by 1024 twice, so 1572864 bytes prints as "1.5M"; the default locale may use
            // a comma separator.
            return String.format("%.1fM", size / 1024.0f / 1024.0f)
        }

        /**
         * Returns one entry keyed by dir whose value is JSON text holding used_bytes and
         * list_files, with a null map written as an empty object.
         */
        fun toReportParams(): Map<String, String> {
            val `object`: JSONObject = JSONObject()
            `object`.put("used_bytes", usedBytes)
            `object`.put(
                "list_files",
                if (listFiles != null) JSONObject(listFiles) else JSONObject()
            )
            return mapOf(dir to `object`.toString())
        }
    }
}
