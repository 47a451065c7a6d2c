/*
 * Gates deletion on size: delete measures the path and calls the subclass's doClean only when the
 * size exceeds minSizeBytes, so subclasses decide how a large path is removed.
 */
package com.tencent.news.clean.export.strategy

import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.clean.strategy.BaseDeleteStrategy
import com.tencent.news.utils.file.FileSizeUtil

/**
 * Size相关的清理策略, 负责对文件大小的判断
 */
abstract class SizeBasedCleanStrategy @JvmOverloads constructor(
    /**
     * 最小要删除的文件大小
     * 设置为负数表示无效值, 不检查
     */
    protected var minSizeBytes: Long = 100 * 1024 * 1024, // 100MB

    cleanMethod: Delete = Delete.SYNC,
    checkValidity: Boolean = true
) : BaseDeleteStrategy(cleanMethod, checkValidity) {

    override fun delete(path: String, callback: DeleteCallback?) {
        if (isLargerThanMinSize(path)) {
            doClean(path, callback)
        }
    }

    abstract fun doClean(path: String, callback: DeleteCallback?)

    /**
     * Strictly greater, so a path of exactly 100MB is kept. With a negative minSizeBytes, any
     * measured size of zero or more passes.
     */
    protected fun isLargerThanMinSize(path: String) =
        FileSizeUtil.getPathSize(path, 1048576) > minSizeBytes

}
