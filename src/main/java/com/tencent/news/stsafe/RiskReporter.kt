/*
 * Reports an "st_report" beacon event that carries a scene name and a risk value, either at once
 * or after a delay on the task dispatcher. It also builds request parameters that carry the same
 * value, but only for selected URLs. The value is cached in this object's two fields. It is
 * fetched again when it is older than five minutes or fails isInvalidToken.
 */
package com.tencent.news.stsafe

import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.startrail.T

object RiskReporter {

  /**
   * Milliseconds of the last fetch. Its starting value of 0 makes the first getQRisk call fetch.
   */
  private var lastRiskTime: Long = 0
  private var cachedRisk: String? = null

  fun reportScene(scene: String) {
    val qRisk: String? = getQRisk()
    BeaconEventBuilder("st_report")
      .withContext(AppUtil.getGlobalApplication())
      .put2("scenes", scene)
      .put2("qs_risk", qRisk)
      .report()
  }

  fun reportDelayed(scene: String, delayMs: Long) {
    // 将 scene 捕获到闭包里
    TaskBridge.getDispatcher().postDelayed({ reportScene(scene) }, delayMs)
  }

  fun buildRiskParams(url: String?): Map<String, String?> {
    return if (shouldAttachRisk(url)) {
      hashMapOf("qs_risk" to getQRisk())
    } else HashMap()
  }

  fun isInvalidToken(token: String?): Boolean {
    // isNullOrEmpty smart-casts token to non-null, so length is safe to read. For example, "abc"
    // counts as invalid.
    return token.isNullOrEmpty() || token.length < 20
  }

  private fun shouldAttachRisk(url: String?): Boolean {
    if (!RemoteValueConfig.isStParamsEnabled()) return false
    return url?.contains("getQQNewsRemoteConfigAndroid") == true ||
      matchesRemoteList(url)
  }

  /** 判断是否命中远程配置列表 */
  private fun matchesRemoteList(url: String?): Boolean {
    val list = RemoteValueConfig.getQRiskCgis()
      ?.split(",")
      ?: emptyList()

    // Blank entries from input such as "a,,b" are skipped, because an empty cgi is contained in
    // every URL. A null url makes contains yield null, which becomes "null" and then null, so it
    // never matches.
    return list.any { cgi ->
      !cgi.isEmpty() && url?.contains(cgi).toString().toBooleanStrictOrNull() == true
    }
  }

  /** 获取 qs_risk（带缓存逻辑） */
  private fun getQRisk(): String? {
    val now = System.currentTimeMillis()
    // 300_000 ms is five minutes. A value fetched at t=1,000,000 is reused at t=1,200,000 (200,000
    // is not above the limit) if it is still valid. The time is updated even when the new value is
    // invalid, so the token check alone forces the next refetch.
    if (now - lastRiskTime > 300_000L || isInvalidToken(cachedRisk)) {
      lastRiskTime = now
      cachedRisk = T.qRisk()
    }
    return cachedRisk
  }
}
