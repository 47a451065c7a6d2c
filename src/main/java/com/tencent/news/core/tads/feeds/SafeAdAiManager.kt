/*
 * Implements IAdAiManager by forwarding each call to the bridge from AdPlatformRegistry, fetched
 * anew on every call. A missing bridge and any thrown Throwable both become null. The Boolean
 * methods turn that null into false, and the two report methods discard the result.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdCarSdkInfo
import com.tencent.news.core.tads.model.ai.KmmCARAIRequest
import com.tencent.news.core.tads.model.ai.KmmCARAIResult
import com.tencent.news.core.tads.model.ai.KmmCARAdInfo
import com.tencent.news.core.tads.model.ai.KmmCARInvokeMechanism
import com.tencent.news.core.tads.model.ai.KmmFeatureLogRequest
import com.tencent.news.core.tads.model.ai.KmmMonitorReportRequest
import com.tencent.news.core.tads.platform.AdPlatformRegistry

/**
 * SafeAdAiManager - AdCarAiBridge 的安全包装
 *
 * 1. 调用方无需关心 [AdPlatformRegistry.getCarAiBridge] 是否为空。
 * 2. 对 [AdCarAiBridge] 的调用统一捕获异常，失败时返回 null（布尔结果返回 false）。
 */
class SafeAdAiManager : IAdAiManager {

    /**
     * Every override delegates to the registry bridge (its method of the same signature), never to
     * this object.
     */
    override fun getAdCarSdkInfo(): AdCarSdkInfo? = safeInvoke { getCarSdkInfo() }

    /**
     * Both "no bridge" and "bridge threw" read as false, the same as an unsupported trace.
     */
    override fun shouldAdReplace(traceId: String?): Boolean =
        safeInvoke { isSupported(traceId) } ?: false

    /**
     * A null return can't be told apart from a failure or a missing bridge.
     */
    override fun doInference(requests: List<KmmCARAIRequest>?): List<KmmCARAIResult>? =
        safeInvoke { runAiRequests(requests) }

    override fun getReacquirePolicy(traceId: String?): List<KmmCARInvokeMechanism>? =
        safeInvoke { getInvokeMechanisms(traceId) }

    override fun transferCARAdInfo(adInfoList: List<KmmCARAdInfo>): Boolean =
        safeInvoke { hasValidAdInfos(adInfoList) } ?: false

    override fun doFeatureReport(reportRequest: KmmFeatureLogRequest?) {
        safeInvoke { reportFeatureLog(reportRequest) }
    }

    override fun doMonitorReport(reportRequest: KmmMonitorReportRequest?) {
        safeInvoke { reportMonitor(reportRequest) }
    }

    /**
     * 通用安全调用模板，避免重复的空校验与 try/catch。
     */
    fun <T> safeInvoke(block: AdCarAiBridge.() -> T): T? {
        // The registry lookup sits inside the try, so a failure while fetching the bridge is also
        // swallowed.
        return try {
            val bridge = AdPlatformRegistry.getCarAiBridge()
            // The block runs with the bridge as receiver, and a null bridge skips it and yields
            // null.
            bridge?.run(block)
        } catch (e: Throwable) {
            // 统一防御：实现层抛出的异常不再传递到调用栈
            null
        }
    }
}
