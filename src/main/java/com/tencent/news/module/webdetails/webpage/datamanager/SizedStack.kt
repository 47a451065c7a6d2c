package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.utils.AppUtil
import java.util.Stack

/**
 * A stack that drops its oldest entries once it holds [maxSize] items; items already present are not pushed again.
 */
class SizedStack<T>(val maxSize: Int) : Stack<T>() {

    /**
     * Only logs in debug builds; the title is logged only for ItemPreloadDataHolder entries,
     * otherwise null.
     */
    private fun onRemove(item: T) {
        if (!AppUtil.isDebug()) {
            return
        }
        logNewsDetail(
            "SizedStack onRemove title:%s",
            (item as? ItemPreloadDataHolder)?.item?.title
        )
    }

    override fun push(item: T): T {
        // A duplicate push leaves the stack unchanged and does not move the existing item to the
        // top.
        if (contains(item)) {
            return item
        }
        // A loop rather than a single removal, so a stack that already holds maxSize or more items
        // is trimmed down to maxSize - 1 before the push.
        while (size >= maxSize) {
            onRemove(removeAt(0))
        }
        return super.push(item)
    }
}
