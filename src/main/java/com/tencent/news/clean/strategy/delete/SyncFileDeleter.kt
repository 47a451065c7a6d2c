/*
 * Deletes a path synchronously. A runtime flag, true by default, chooses between a bottom-up
 * recursive delete whose result is reported and a throttled walk that always reports true.
 */
package com.tencent.news.clean.strategy.delete

import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.utils.LogUtils2
import com.tencent.news.utils.file.FileWalker
import java.io.File

internal class SyncFileDeleter(private var recursive: Boolean) : FileDeleter {

    override fun delete(path: String, callback: DeleteCallback?) {
        // 两种删除方式，用开关控制
        val flag = LogUtils2.getFlag(KEY_DELETE_RECURSIVELY, true)
        val success = if (flag) {
            deleteRecursively(File(path))
        } else {
            // 浏览文件
            // 第一个删除节点是顶层文件夹自己，如果顶层文件夹不能递归删除，跳过即可
            FileWalker().traverseFile(File(path), true, createSkippingVisitor(path, recursive))
            true
        }
        callback?.onDeleted(path, success)
    }
}

private const val KEY_DELETE_RECURSIVELY = "delete_file_recursively"
