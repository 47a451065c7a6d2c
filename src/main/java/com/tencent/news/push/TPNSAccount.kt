/*
 * Supplies the account ID for push registration through a callback. When the gray switch
 * tpns_use_qimei36 matches "1", it passes on the Beacon qimei; otherwise it passes
 * PushSetup.getGUID(). While the qimei is empty, fetching reposts itself every 1000 ms through
 * AppUtil.postToMainThreadDelayed. retryCount is shared by all calls and never reset. After the
 * 30th empty try it stops reposting and adds a Beacon listener instead. Any outcome reached after
 * at least one retry is logged and reported as a reg_tpns_retry_qimei36 event.
 */
package com.tencent.news.push

import com.tencent.news.grayswitch.GraySwitchManager
import com.tencent.news.log.LogFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil

/**
 * TPNS帐号管理类
 */
object TPNSAccount {

    /**
     * 获取Qimei36重试次数
     */
    private var retryCount = 0

    /**
     * 获取GUID
     */
    fun getGuid(call: (guid: String) -> Unit) {
        if (useQimei36()) {
            fetchGuid(call)
        } else {
            call.invoke(PushSetup.getGUID())
        }
    }

    /**
     * 通过Qimei36获取GUID
     */
    private fun fetchGuid(call: (guid: String) -> Unit) {
        // An empty qimei counts a try and schedules another in 1s; polling stops on the 30th try,
        // when the listener takes over.
        val qimei36 = BeaconReporter.getInstance().qimei
        if (StringUtil.isEmpty(qimei36)) {
            //重试计数
            retryFetchGuid(call)
            if (retryCount != 30) {
                AppUtil.postToMainThreadDelayed({
                    fetchGuid(call)
                }, 1000)
            }
        } else {
            // Example: if the qimei is empty on the first two tries and present on the third,
            // retryCount is left at 2, so the event reports retry_times 2 with success "true".
            call.invoke(qimei36)
            //上报重试
            reportQimei36Retry("true")
        }
    }

    /**
     * 重试获取Qimei36
     */
    private fun retryFetchGuid(call: (guid: String) -> Unit) {
        retryCount++
        if (retryCount == 30) {
            //重试30次，仍无法获取Qimei36，则注册回调，后续获取到了通知过去
            reportQimei36Retry("false")
            BeaconReporter.getInstance().addListener {
                call(it)
                //上报重试
                reportQimei36Retry("true_callback")
            }
        }
    }

    /**
     * 上报Qimei36重试情况
     */
    private fun reportQimei36Retry(success: String) {
        // A qimei found on the very first try reports nothing, since no retry was counted.
        if (retryCount == 0) return
        LogFacade.warnMessage("TPNSAccount", "Qimei36 Get [$success] after Retry [$retryCount] Times.")
        BeaconEventBuilder("reg_tpns_retry_qimei36")
            .put2("retry_times", retryCount)
            .put2("success", success)
            .report()
    }

    /**
     * 是否使用Qimei36替换GUID
     */
    fun useQimei36() = GraySwitchManager.getInstance().matchValue("tpns_use_qimei36", "1") == "1"


}
