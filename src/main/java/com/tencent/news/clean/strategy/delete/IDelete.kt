/*
 * Helpers shared by the sync and async deleters. The sync side deletes each file directly, with up
 * to two attempts and write permission restored between them. The async side renames each visited
 * file into a timestamped entry under the qnDel app directory. It uses legacy storage when the
 * path lies under the external cache root. The two visitor factories adapt these helpers to a
 * throttled file walk.
 */
package com.tencent.news.clean.strategy.delete

import android.os.Build
import com.tencent.news.clean.CacheCleaner
import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.storage.export.LegacyAppStorageExport
import com.tencent.news.utils.LogUtils2
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.file.FileTraverser
import com.tencent.news.utils.file.ThrottledFileHandler
import java.io.File
import java.nio.file.Files

internal fun createSkippingVisitor(path: String, isRecursive: Boolean): ThrottledFileHandler {
    return object : ThrottledFileHandler(200L, 300L) {

        override fun handleFile(traverser: FileTraverser<*, *>, file: File) {
            // 如果不支持递归，跳过顶层路径自身
            if (file.path == path && !isRecursive) {
                return
            }
            // 同步文件夹遍历删除，每个文件最多尝试删除2次
            deleteWithRetry(DELETE_RETRY_COUNT, file, DeleteFailureLogger(file))
        }
    }
}

internal fun createDeleteVisitor(): ThrottledFileHandler {
    return object : ThrottledFileHandler(200L, 300L) {
        override fun handleFile(traverser: FileTraverser<*, *>, file: File) {
            // 异步文件夹遍历删除
            scheduleDelete(file.path)
        }
    }
}

internal fun tryDeleteFile(file: File): Result<Boolean> {
    return runCatching {
        // From API 26, Files.deleteIfExists returns false for a missing file and throws on
        // failure. Older versions use File.delete, which returns false instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.deleteIfExists(file.toPath())
        } else {
            file.delete()
        }
    }
}

internal fun deleteWithRetry(
    retryCount: Int,
    file: File,
    onError: (Throwable?) -> Unit
): Boolean {
    // Any completed attempt counts as success, even a false result; only a thrown exception leads
    // to a retry. Example: retryCount 2 with two exceptions calls onError twice and returns false.
    for (index in 0 until retryCount) {
        tryDeleteFile(file)
            .fold(
                onSuccess = {
                    LogUtils2.logInfo(
                        LOG_TAG,
                        "sync delete success, path=[${file.path}]"
                    )
                    return true
                },
                onFailure = {
                    // 删除失败，回调错误
                    onError(it)

                    // 修复文件写权限后重试
                    file.setWritable(true)
                }
            )
    }

    return false
}

// 遍历文件夹逐个删除，删除失败时打印日志，返回是否全部删除
internal fun deleteRecursively(file: File): Boolean {
    // walkBottomUp visits children before their parent, so each directory is already emptied when
    // it is reached.
    return file.walkBottomUp()
        .fold(true) { last, child ->
            val status = deleteWithRetry(DELETE_RETRY_COUNT, child, { reason ->
                LogUtils2.log(LOG_TAG, "delete ${child.path} failed", reason)
            })
            // A child counts as removed if deletion returned or it no longer exists. One failure
            // makes the fold false, but later children are still attempted.
            last && (status || !child.exists())
        }
}

// 将待删除文件或文件夹重命名移动到qnDel目录
internal fun scheduleDelete(path: String) {
    val file = File(path)
    val isExternal = path.startsWith(CacheCleaner.getExternalCacheRoot())
    val deleteDir = if (isExternal) {
        LegacyAppStorageExport.getAppDir(DELETE_DIR)
    } else {
        AppStorageExport.getAppDir(DELETE_DIR)
    }

    // 确保删除目录已创建
    val dir = if (isExternal) {
        File(LegacyAppStorageExport.getAppDir(DELETE_DIR).buildDirPath())
    } else {
        File(AppStorageExport.getAppDir(DELETE_DIR).buildDirPath())
    }
    FileUtil2.makeDirs(dir)

    val appDir = deleteDir
        .addSegment("${file.name}_${System.currentTimeMillis()}_del") as AppDir
    val target = File(appDir.buildDirPath())
    file.renameTo(target)
}

private const val LOG_TAG = "CleanServiceManager"

private const val DELETE_RETRY_COUNT = 2

private const val DELETE_DIR = "qnDel"
