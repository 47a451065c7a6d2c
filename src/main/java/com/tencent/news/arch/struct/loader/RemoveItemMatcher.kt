/*
 * Matches a feeds item that is an Item and either equals the target or has a cache key equal to
 * key; non-Item values never match.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.model.pojo.Item

internal class RemoveItemMatcher(
    private val target: Item,
    private val cache: StructPageNewsCache,
    private val key: String?,
) : Function1<IKmmFeedsItem, Boolean> {
    override fun invoke(item: IKmmFeedsItem): Boolean {
        return (item is Item)
                && ((item == target) || (cache.getItemKey(item) == key))
    }
}
