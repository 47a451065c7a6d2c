/*
 * Deletes the roseCell cache directory, then the qnDel directories in both the new and the legacy
 * app storage sandboxes.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup

import com.tencent.news.boot.Task2
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.storage.export.LegacyAppStorageExport
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.io.CacheDirs
import java.io.File

class StorageAsyncTask : Task2("StorageAsyncTask", false) {

    override fun execute7() {
        // The two steps run in sequence, so an exception from clearCacheDir skips the qnDel
        // cleanup.
        clearCacheDir()
        clearQnDeleteDirs()
    }

    /**
     * 清理roseCell目录
     */
    private fun clearCacheDir() {
        // Throws if the cache paths were not set up yet.
        val rosePath = CacheDirs.roseCellPath
        FileUtil2.deleteRecursively(File(rosePath), true)
    }

    private fun clearQnDeleteDirs() {
        // 新沙盒
        FileUtil2.deleteRecursively(File(AppStorageExport.getAppDir("qnDel").buildDirPath()), true)
        // 老沙盒
        FileUtil2.deleteRecursively(File(LegacyAppStorageExport.getAppDir("qnDel").buildDirPath()), true)
    }
}
