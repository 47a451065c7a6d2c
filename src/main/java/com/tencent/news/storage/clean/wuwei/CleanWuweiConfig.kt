/*
 * Parcelable record that turns its string fields into clean-up settings: trigger times, a delete
 * strategy, a sync or async mode, a delay, and the files to clean. buildFilePath picks the
 * internal or external root and lists matching files; getCleanStrategy passes the getDelete mode
 * to the strategies that accept one.
 */
package com.tencent.news.storage.clean.wuwei

import android.os.Parcelable
import com.tencent.news.clean.TimedCleanStrategy
import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.export.strategy.AgeBasedCleanStrategy
import com.tencent.news.clean.export.strategy.ImmediateCleanStrategy
import com.tencent.news.clean.strategy.BaseDeleteStrategy
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CleanWuweiConfig(
    private val location: String = "",
    val path: String = "",
    private val strategy: String = "",
    private val triggerTime: List<String>?,
    private val isSync: Boolean = false,
    private val applyImmediately: Boolean? = false,
    private val applyDelayTime: Long? = 0L,
) : Parcelable {
    fun applyImmediately(): Boolean {
        return applyImmediately.run { this == true }
    }

    fun applyDelayDuration(): Long {
        val mimData = RemoteValueConfig.getRemoteLong("storage_clean_min_delay", 30L)
        // The delay never drops below the remote minimum (default 30): 10 with a minimum of 30
        // gives 30, and a null delay gives the minimum itself.
        return applyDelayTime?.coerceAtLeast(mimData) ?: mimData
    }

    fun getCleanTimes(): Array<CleanTime> {
        return mutableListOf<CleanTime>().apply {
            triggerTime?.forEach {
                // Unknown names are dropped, so a null or unmatched list yields an empty array.
                val time = when (it) {
                    "background" -> CleanTime.BACKGROUND
                    "exception" -> CleanTime.EXCEPTION
                    "upgrade" -> CleanTime.UPGRADE
                    "manual" -> CleanTime.MANUAL
                    else -> null
                }

                if (time != null) {
                    add(time)
                }
            }
        }.toTypedArray()
    }

    fun buildFilePath(): List<String>? {
        // Any other location, including the empty default, uses the external root.
        val rootDir = when (location) {
            "internal" -> WuweiDirs.internalDir
            else -> WuweiDirs.externalDir
        }

        // 路径最后一段作为文件名的正则, 前面部分为目录
        val relativePath = path.trimEnd(File.separatorChar)
        // For example, "a/b/.*\.log/" trims to "a/b/.*\.log", giving the directory "a/b" and the
        // pattern ".*\.log". With no separator, the directory is empty and the root itself is
        // listed.
        val realPath = relativePath.substringBeforeLast(File.separatorChar, "")
        val realFileName = relativePath.substringAfterLast(File.separatorChar)
        val dirFile = if (realPath.isNotEmpty()) File(rootDir, realPath) else File(rootDir)
        // Null when the directory is missing or cannot be read. Only direct children are checked.
        return dirFile.listFiles()?.filter {
            // matches needs the whole name to fit the pattern, not just a part of it.
            it.name.matches(Regex(realFileName))
        }?.map { it.absolutePath }
    }

    fun getCleanStrategy(): BaseDeleteStrategy {
        return when {
            strategy == "expired" -> {
                // This strategy takes no delete mode, so isSync has no effect here.
                AgeBasedCleanStrategy()
            }

            strategy == "oversize" -> {
                // The size threshold is 100 MiB, which is 104,857,600 bytes.
                TimedCleanStrategy(
                    minSizeBytes = 100 * 1024 * 1024L,
                    getDelete()
                )
            }

            else -> {
                // Any unrecognised strategy, including the empty default, falls back here.
                ImmediateCleanStrategy(
                    getDelete()
                )
            }
        }
    }

    fun getDelete(): Delete {
        return if (isSync) Delete.SYNC else Delete.ASYNC
    }
}
