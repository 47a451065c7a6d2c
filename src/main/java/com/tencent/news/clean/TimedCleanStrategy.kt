/*
 * A size-based strategy whose doClean hands the path and callback straight to the inherited
 * execute, adding no behaviour of its own.
 */
package com.tencent.news.clean

import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.export.strategy.SizeBasedCleanStrategy
import com.tencent.news.clean.model.DeleteCallback

class TimedCleanStrategy(
    minSizeBytes: Long,
    delete: Delete
) : SizeBasedCleanStrategy(
    minSizeBytes,
    delete
) {
    override fun doClean(s: String, b: DeleteCallback?) {
        execute(s, b)
    }
}
