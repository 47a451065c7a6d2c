/*
 * Predicate that returns true when a feeds item equals the stored cursor item, and false for every
 * other item.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.model.pojo.Item

internal class ReplaceItemIndexMatcher(
    private val cursorItem: Item
) : Function1<IKmmFeedsItem, Boolean> {
    override fun invoke(item: IKmmFeedsItem): Boolean {
        return item == cursorItem
    }
}
