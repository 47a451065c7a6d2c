/*
 * Walks the path and hands each visited entry to scheduleDelete, which renames it into qnDel. It
 * then reports true whatever the outcome.
 */
package com.tencent.news.clean.strategy.delete

import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.utils.file.FileWalker
import java.io.File

internal class AsyncFileDeleter : FileDeleter {

    override fun delete(path: String, callback: DeleteCallback?) {
        // 浏览文件
        // 将待删除文件或文件夹重命名为qnDel目录中的待删除文件或文件夹
        FileWalker().traverseFile(File(path), false, createDeleteVisitor())
        callback?.onDeleted(path, true)
    }
}
