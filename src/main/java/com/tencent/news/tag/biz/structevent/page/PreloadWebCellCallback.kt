/*
 * Logs how long a WebCell preload took, as an async error-level entry, with the item's debug
 * string and the text of a text cell.
 */
package com.tencent.news.tag.biz.structevent.page

import android.os.SystemClock
import com.tencent.news.log.AsyncLogger
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.ui.view.webcell.WebCell

class PreloadWebCellCallback(
    private val start: Long,
    private val item: Item,
) : (WebCell) -> Unit {
    override fun invoke(cell: WebCell) {
        // start has to be an SystemClock.uptimeMillis reading, so the difference is in
        // milliseconds.
        val cost = SystemClock.uptimeMillis() - start
        AsyncLogger.logErrorAsync("StructEventPageOpt") {
            "预加载WebCell完毕/$cost：${ItemStaticMethod.getDebugStr(item)}, ${(cell as? WebCell.TextCell)?.text}"
        }
    }
}
