/*
 * Maps a feed item to text by applying the action to its ad order. It yields an empty string when
 * the order or the action's result is null.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdOrder

private class OrderJoinTransform(private val action: (IKmmAdOrder) -> Any?) : (IKmmAdFeedsItem) -> CharSequence {
    override fun invoke(p1: IKmmAdFeedsItem) = p1.getAdOrder()?.let { action.invoke(it) }?.toString() ?: ""
}
