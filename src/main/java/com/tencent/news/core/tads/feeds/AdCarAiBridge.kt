package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdCarSdkInfo
import com.tencent.news.core.tads.model.ai.KmmCARAIRequest
import com.tencent.news.core.tads.model.ai.KmmCARAIResult
import com.tencent.news.core.tads.model.ai.KmmCARAdInfo
import com.tencent.news.core.tads.model.ai.KmmCARInvokeMechanism
import com.tencent.news.core.tads.model.ai.KmmFeatureLogRequest
import com.tencent.news.core.tads.model.ai.KmmMonitorReportRequest

/** CAR AI 桥接 */
interface AdCarAiBridge {
    /** 执行 AI 请求 */
    fun runAiRequests(requests: List<KmmCARAIRequest>?): List<KmmCARAIResult>?

    /** 获取 AI 调用方式 */
    fun getInvokeMechanisms(params: String?): List<KmmCARInvokeMechanism>?

    /** 判断 AI 执行桥接是否可用 */
    fun isSupported(orderId: String?): Boolean

    /**
     * 返回 CAR SDK 信息
     */
    fun getCarSdkInfo(): AdCarSdkInfo?

    /**
     * 上报 AI 监控数据
     */
    fun reportMonitor(request: KmmMonitorReportRequest?)

    /**
     * 上报 AI 特征日志
     */
    fun reportFeatureLog(request: KmmFeatureLogRequest?)

    /**
     * 校验广告信息是否可用
     */
    fun hasValidAdInfos(adInfos: List<KmmCARAdInfo>): Boolean
}
