/*
 * Deletes a path only once it is old enough: delete asks isExpired and, when it says yes, hands
 * the path and callback to the inherited execute. Age is counted from referenceTimeMillis when
 * set, otherwise from the file's last-modified time.
 */
package com.tencent.news.clean.export.strategy

import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.clean.strategy.BaseDeleteStrategy
import java.io.File

open class AgeBasedCleanStrategy @JvmOverloads constructor(
    /**
     * 要清理的文件最少多少天没被修改, 单位: 天
     */
    protected var maxAgeDays: Int = 30,
    /**
     * 参照时间, 默认使用文件的最后修改时间
     */
    protected var referenceTimeMillis: Long = -1L,
    cleanMethod: Delete = Delete.SYNC,
    checkValidity: Boolean = true
) : BaseDeleteStrategy(cleanMethod, checkValidity) {

    override fun delete(path: String, callback: DeleteCallback?) {
        if (isExpired(path)) {
            execute(path, callback)
        }
    }

    protected fun isExpired(path: String): Boolean {
        // A negative maxAgeDays turns the check off, so no path ever counts as expired.
        if (maxAgeDays < 0) return false
        val referenceTimeMillis = if (referenceTimeMillis == -1L) {
            File(path).lastModified()
        } else {
            referenceTimeMillis
        }
        // Whole days, truncated: a file 47 hours old gives 1, so with maxAgeDays = 2 it is kept.
        val ageDays = (System.currentTimeMillis() - referenceTimeMillis) / 86_400_000L
        return ageDays >= maxAgeDays
    }

}
