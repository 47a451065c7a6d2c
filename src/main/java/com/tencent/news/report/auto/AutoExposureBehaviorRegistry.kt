/*
 * Keeps the table of exposure behaviors marked with RegCellAutoExposureBehavior and routes each
 * cell to the behavior whose cellType equals the holder's maxCount. The init block points the
 * table at a query over that annotation, looked up by name.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

@HighOrderRegister(RegCellAutoExposureBehavior::class)
object AutoExposureBehaviorRegistry {
    @RegisterTable
    lateinit var behaviors: HighOrderRegistry<AutoReportCallback<ListItemHolder>>

    init {
        // The string must match the annotation's package and class name, or no behavior can be
        // found.
        behaviors = ObjectHighOrderQuery("com.tencent.news.report.auto.RegCellAutoExposureBehavior")
    }

    /**
     * 通过maxCount分发不同的上报
     */
    fun dispatchExposure(view: View, e: ListItemHolder) {
        // Any exception from the lookup or from the behavior is swallowed. A maxCount with no
        // registered cellType, e.g. 5, yields null, and nothing is reported.
        runCatching {
            behaviors.findByName("cellType", e.maxCount)?.reportExposure(view, e)
        }
    }
}
