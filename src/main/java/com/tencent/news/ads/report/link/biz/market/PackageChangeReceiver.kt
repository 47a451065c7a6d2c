/*
 * Reports market install completion when a package is added or replaced and has a pending click
 * record. The record is taken out of LinkEventMarketReporter.pendingInstalls() on the first match,
 * so a later broadcast for the same package reports nothing. LinkEventCommonReporter.flush() is
 * called whether or not a record was found.
 */
package com.tencent.news.ads.report.link.biz.market

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.news.ads.report.link.LinkEventCommonReporter
import com.tencent.news.ads.report.link.utils.toParamMap

/**
 * 包状态变更通知。通过它来上报市场的安装完成事件。
 */
class PackageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            "android.intent.action.PACKAGE_ADDED",
            "android.intent.action.PACKAGE_REPLACED" -> {
                // The package name is the scheme-specific part of the "package:" data URI. If the
                // intent has no data, nothing runs, not even the flush.
                intent.data?.schemeSpecificPart?.let { packageName ->
                    // 没有该包名的记录时不上报安装完成事件。
                    LinkEventMarketReporter.pendingInstalls().remove(packageName)?.let { (clickTime, clickParams, isMarket) ->
                        if (isMarket) {
                            // cost_time is the milliseconds since the recorded click. For example,
                            // a click at 1000 and a broadcast at 4500 give 3500.
                            LinkEventMarketReporter.reportEvent(LinkEventMarketReporter.EventId.MARKET_INSTALL_COMPLETE, clickParams, toParamMap("cost_time", System.currentTimeMillis() - clickTime))
                        } else {
                            LinkEventMarketReporter.reportEvent(LinkEventMarketReporter.EventId.XJ_MARKET_INSTALL_COMPLETE, clickParams)
                        }
                    }
                    LinkEventCommonReporter.flush()
                }
            }
        }
    }
}
