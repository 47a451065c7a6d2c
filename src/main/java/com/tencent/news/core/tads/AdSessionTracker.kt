/*
 * Keeps per-scene session counters for refreshes, ad exposures and content exposures in concurrent
 * maps, together with the session start time, and builds AdSessionData snapshots from them. A
 * listener registered in init, on first use of the object, calls onSessionChanged. That method
 * logs the old counters to file and then resets the start time, the id and all four maps. A
 * counter that is missing for a scene reads as 0.
 */
package com.tencent.news.core.tads

import com.tencent.news.core.platform.api.isDebugMode
import com.tencent.news.core.platform.api.appStatus
import com.tencent.news.core.extension.currentMillis
import com.tencent.news.core.extension.increment
import com.tencent.news.core.platform.AppSessionManager
import com.tencent.news.core.platform.ConcurrentHashMapWrapper
import com.tencent.news.core.platform.SessionListener
import com.tencent.news.core.tads.model.AdScene
import com.tencent.news.core.tads.model.AdSessionData
import com.tencent.news.core.tads.trace.SessionLogger

internal object AdSessionTracker {
    private val refreshCounts = ConcurrentHashMapWrapper<String, Int>()
    private val requestCounts = ConcurrentHashMapWrapper<String, Int>()
    private val adExposureCounts = ConcurrentHashMapWrapper<String, Int>()
    private val contentExposureCounts = ConcurrentHashMapWrapper<String, Int>()
    /**
     * This value is set when the object is initialized, so the first session's duration is
     * measured from first use of this object, not from app start.
     */
    private var sessionStartMillis = currentMillis()
    private var sessionId: String = appStatus.sessionId()

    init {
        AppSessionManager.addListener(object : SessionListener {
            override fun onSessionChanged(newSessionId: Int) {
                this@AdSessionTracker.onSessionChanged(newSessionId)
            }
        })
    }

    /**
     * 返回当前 session 维度的埋点数据快照。
     * session 时长（startInSeconds）由本方法内部计算。
     */
    fun getSessionData(adScene: AdScene): AdSessionData {
        val key = adScene.key
        // Stay time is in whole seconds through integer division, so 2,500 ms elapsed gives 2.
        val sessionData = AdSessionData(
            sessionAppStayTime = (currentMillis() - sessionStartMillis) / 1000,
            sessionRefreshCount = refreshCounts.getCount(key),
            sessionAdRealExpCount = adExposureCounts.getCount(key),
            sessionContentExpCount = contentExposureCounts.getCount(key),
        )
        if (isDebugMode) {
            SessionLogger.debug(key, "当前请求session：$sessionData")
        }
        return sessionData
    }

    private fun ConcurrentHashMapWrapper<String, Int>.getCount(key: String) = this[key] ?: 0

    /** 记录一次广告刷新，累加当前场景的刷新计数。 */
    fun onAdRefresh(refreshType: Int, adScene: AdScene) {
        refreshCounts.increment(adScene.key).also {
            if (isDebugMode) {
                SessionLogger.debug(adScene.key, "广告刷新：$it")
            }
        }
    }

    /**
     * The reason parameter receives the listener's newSessionId int and is only logged; the id
     * that is stored comes from appStatus.
     */
    private fun onSessionChanged(reason: Int) {
        val newSessionId = appStatus.sessionId()
        val str = "\n" +
            "-刷次=${refreshCounts}，\n" +
            "-广告曝光=${adExposureCounts}，\n" +
            "-内容曝光=${contentExposureCounts}"
        // The log is written before the clears so that it captures the counts of the session that
        // is ending.
        SessionLogger.fileLog(content = "session变化[$sessionId -> $newSessionId]，原因[$reason]：$str")
        sessionStartMillis = currentMillis()
        sessionId = newSessionId
        refreshCounts.clear()
        requestCounts.clear()
        adExposureCounts.clear()
        contentExposureCounts.clear()
    }
}
