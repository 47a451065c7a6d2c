/*
 * Each create call returns a new GreyReportBehavior, so no two results share item, channel or
 * reporter state.
 */
package com.tencent.news.framework.list

import com.tencent.news.list.framework.ListLifecycleBehavior
import com.tencent.news.list.framework.BehaviorFactory
import com.tencent.news.list.framework.behavior.BehaviorListener

@ListLifecycleBehavior
class ListBehaviorProvider : BehaviorFactory {
    override fun create(): BehaviorListener = GreyReportBehavior()
}
