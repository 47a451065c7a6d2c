/*
 * Callback receiving an item's feedback result with current and total values.
 */
package com.tencent.news.user.feedback

import com.tencent.news.model.pojo.Item

interface FeedbackItemListener {
    fun onItemFeedbackResult(item: Item?, current: Long, total: Long)
}
