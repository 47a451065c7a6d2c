/*
 * Adapts an Rx Func1 predicate on Item into a feeds-item matcher; non-Item values return false and
 * never reach the condition.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.model.pojo.Item
import rx.functions.Func1

internal class ConditionItemMatcher(
    private val condition: Func1<Item, Boolean>
) : Function1<IKmmFeedsItem, Boolean> {
    override fun invoke(item: IKmmFeedsItem): Boolean {
        if (item !is Item) return false

        return condition.call(item)
    }
}
