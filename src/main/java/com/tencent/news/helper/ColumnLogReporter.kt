/*
 * Routes one log message by its network name. In debug builds, local preference switches choose
 * between a toast, an error log and a warning. In other builds, names outside the detail list go
 * to error logs, while detail names are logged as warnings only when the remote switch allows.
 */
package com.tencent.news.helper

import com.tencent.news.log.LogFacade
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

object ColumnLogReporter {
    fun reportColumnLog(network: String, message: String) {
        val payRouteSwitch = PrefsHelper.getBooleanByKey("column_pay_route_switch", false)
        val detailSwitch = PrefsHelper.getBooleanByKey("column_detail_switch", false)
        val isDebug = AppUtil.isDebugMode()
        if (isDebug) {
            // 情况 1: debug 模式下开关开启且名字在列表中，才上报
            if (payRouteSwitch && payNetworkNames.contains(network)) {
                ToastHelper2.getInstance().logAndShow(network, message, true)
            }
            if (detailSwitch && detailCgiNames.contains(network)) {
                LogFacade.error(network, message)
            }
            // 情况 3: debug 模式下开关都没开且名字不在列表里面，上报
            if (!payRouteSwitch && !detailSwitch && !detailCgiNames.contains(network)) {
                LogFacade.warnMessage(network, message)
            }
        } else {
            // Pay network names count as non-detail names, so they are logged as errors here.
            if (!detailCgiNames.contains(network)) {
                LogFacade.error(network, message)
            }
            if (detailCgiNames.contains(network) && isColumnDetailLogEnabled()) {
                LogFacade.warnMessage(network, message)
            }
        }
    }
}
