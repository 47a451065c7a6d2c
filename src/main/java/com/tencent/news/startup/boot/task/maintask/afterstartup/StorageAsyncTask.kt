package com.tencent.news.startup.boot.task.maintask.afterstartup

import com.tencent.news.boot.Task2
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.storage.export.LegacyAppStorageExport
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.io.CacheDirs
import java.io.File

/**
 * The false flag is passed to Task2 together with the name.
 */
class StorageAsyncTask : Task2("StorageAsyncTask", false) {

    override fun execute7() {
        clearCacheDir()
        clearQnDeleteDirs()
    }

    /**
     * 清理roseCell目录
     */
    private fun clearCacheDir() {
        val du = CacheDirs.getUserDir()
        // Throws if there is no user dir.
        val rosePath = du!!.getRoseCellPath()
        FileUtil2.deleteFile(File(rosePath), true)
    }

    /**
     * qnDel is removed under both the new and the legacy storage roots.
     */
    private fun clearQnDeleteDirs() {
        // 新沙盒
        FileUtil2.deleteFile(File(AppStorageExport.getAppDir("qnDel").getDirPath()), true)
        // 老沙盒
        FileUtil2.deleteFile(File(LegacyAppStorageExport.getAppDir("qnDel").getDirPath()), true)
    }
}
