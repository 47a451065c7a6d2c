package com.tencent.news.framework.list.prebind

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.report.beaconreport.BeaconEventBuilder

/**
 * VH 预绑定上报：预绑定耗时与预绑定异常，各带 model 类名。
 */
object PreBindReporter {

    private const val EVENT = "vh_pre_bind"

    @JvmStatic
    fun reportBindCost(cost: Long, holder: ListItemHolder?) {
        BeaconEventBuilder(EVENT)
            .put2("type", "bind_cost")
            .put2("cost", cost)
            .put2("model", holder?.javaClass?.simpleName ?: "")
            .report()
    }

    @JvmStatic
    fun reportBindError(holder: ListItemHolder?, throwable: Throwable?) {
        BeaconEventBuilder(EVENT)
            .put2("type", "bind_error")
            .put2("model", holder?.javaClass?.simpleName ?: "")
            .put2("error", throwable?.toString() ?: "")
            .report()
    }
}
