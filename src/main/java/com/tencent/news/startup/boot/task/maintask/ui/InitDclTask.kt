/*
 * Startup task that initialises the DCL SDK with this app's product details and then registers a
 * log-trace callback on its event report service. Initialisation must come first, since the
 * service is fetched from Dcl afterwards.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import com.tencent.dcl.ChannelType
import com.tencent.dcl.Dcl
import com.tencent.dcl.ProductInfo
import com.tencent.dcl.component.eventreportinterface.service.IEventReportService
import com.tencent.news.boot.Task2
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil

class InitDclTask : Task2("InitDCLTask") {
    override fun execute7() {
        // Event reporting and DCL's own logging are both turned off; the product carries channel,
        // version code, qimei and user id.
        val productInfo = ProductInfo("YOUR_DCL_PRODUCT_ID", ChannelType.FINAL, AppUtil.isDebugMode())
                .versionName(AppEnv.getStartupChannel())
                .versionCode(AppEnv.getStartupVersionCode())
                .qimei(BeaconReporter.getInstance().qimei)
                .userId(SuidFetcher.getInstance().suid)
                .reportable(false)
                .dclLoggable(false)
        Dcl.init(AppUtil.getGlobalApplication(), productInfo)

        val dclService = Dcl.getService(IEventReportService::class.java)
        // 总线上报日志
        val dclLogTraceCallback = DclLogTraceCallback()
        // 日志回报频次，目前设置为3分钟
        dclService.registerTask(dclLogTraceCallback, 180000L)
    }
}
