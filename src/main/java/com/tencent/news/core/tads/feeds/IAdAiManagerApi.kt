package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdCarSdkInfo
import com.tencent.news.core.tads.model.ai.KmmCARAIRequest
import com.tencent.news.core.tads.model.ai.KmmCARAIResult
import com.tencent.news.core.tads.model.ai.KmmCARAdInfo
import com.tencent.news.core.tads.model.ai.KmmCARInvokeMechanism
import com.tencent.news.core.tads.model.ai.KmmFeatureLogRequest
import com.tencent.news.core.tads.model.ai.KmmMonitorReportRequest

/**
 * The ad AI (re-ranking / re-pull) services the feeds use: car SDK info, whether an order should be
 * replaced, inference, the re-acquire policy of an order, handing ad infos over, and reports.
 */
interface IAdAiManager {
    fun getAdCarSdkInfo(): AdCarSdkInfo?

    fun shouldAdReplace(traceId: String?): Boolean

    fun doInference(requests: List<KmmCARAIRequest>?): List<KmmCARAIResult>?

    fun getReacquirePolicy(traceId: String?): List<KmmCARInvokeMechanism>?

    fun transferCARAdInfo(adInfoList: List<KmmCARAdInfo>): Boolean

    fun doFeatureReport(reportRequest: KmmFeatureLogRequest?)

    fun doMonitorReport(reportRequest: KmmMonitorReportRequest?)
}
