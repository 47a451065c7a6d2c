/*
 * Insertion-position strategy that ignores the list and returns the configured fixed position for
 * posKey; it keeps no state, so reset and exposure do nothing.
 */
package com.tencent.news.feedbackcell.strategy

import com.tencent.news.feedbackcell.FeedbackConfigHelper
import com.tencent.news.model.pojo.Item

class FixedInsPosStrategy(private val posKey: String) : IFbInsPosStrategy {

    override fun findInsertPos(list: List<Item>?): Int {
        return FeedbackConfigHelper.getFeedbackFixPosition(posKey)
    }

    override fun reset() {
        // 不需要重置部分
    }

    override fun onExposed(position: Int, contextType: String?) {
        // no op.
    }
}
