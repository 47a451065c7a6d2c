package com.tencent.news.report.monitor.module

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.log.internal.DateFormats
import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.quality.Performance
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.Properties
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 新闻网络环境/请求设备状态监测
 */
object NetRequestEnvInspector {
    /**
     * Collects performances between reports. Being a set, an equal Performance added twice is kept
     * once, so the threshold counts distinct entries.
     */
    val recentPerformances = CopyOnWriteArraySet<Performance>()

    /**是否开启网络连通性检测上报*/
    private val enableReportNetCondition by lazy {
        // The flag is read from remote config once, on first access through lazy, and then reused
        // for the rest of the process.
        RDConfig.getBoolean("enable_report_net_condition", false)
    }
    /**
     * This is evaluated once, when the object is initialised, so it does not follow later changes
     * in memory state or debug mode.
     */
    val debugEnabled = AppUtil.isLowMemory() || AppUtil.isDebugMode()

    /**避免重复上报*/
    val reporting = AtomicBoolean(false)

    /**累计多少条记录后上报, 默认300000*/
    private val PING_THRESHOLD by lazy {
        // The entry count that triggers a report. With the default of 300000, a report fires on
        // the 300000th distinct collected entry unless a read timeout comes first.
        RDConfig.getInt("ping_threshold", 300_000)
    }

    fun isReportNetConditionEnabled() =
        enableReportNetCondition

    fun getPingThreshold() =
        PING_THRESHOLD

    /**
     * 记录网络请求性能信息, 满足[debugEnabled]时收集并上报
     */
    @Synchronized
    fun recordPerformance(performance: Performance, properties: Properties) {
        // The four reachability flags are written into the caller's properties as 1 or 0. This
        // happens even when the gates below skip collection.
        if (isReportNetConditionEnabled()) {
            val address = performance.request?.socketAddress()
            val connection: NetCondition = NetCondition(
                isQQAvailable = isPortalReachable,
                isQQNewsAvailable = isNewsServerReachable,
                isIpAvailable = address?.let { isAddressReachable(it) } ?: false,
                isDomainAvailable = address?.let { isHostAddressReachable(it) } ?: false
            )
            properties["is_qq_reachable"] = if (connection.isQQAvailable) 1 else 0
            properties["is_qqnews_reachable"] = if (connection.isQQNewsAvailable) 1 else 0
            properties["is_ip_reachable"] = if (connection.isIpAvailable) 1 else 0
            properties["is_domain_reachable"] = if (connection.isDomainAvailable) 1 else 0
            LogFacade.e("NetStatusInspector", "$connection")
        }

        LogFacade.e("NetStatusInspector", "$performance")

        // These gates run in order: collection needs debugEnabled, no report already taken, and a
        // performance type of 13.
        if (!debugEnabled) return
        if (reporting.get()) return
        if (performance.type != 13) return

        recentPerformances.add(performance)

        var containReadTimeout = false

        // h2 读超时时立即上报
        if (performance.protocol == "h2"
            && performance.error?.localizedMessage?.startsWith("read timeout occurred").isTrue
        ) {
            containReadTimeout = true
        }

        if (containReadTimeout && AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("Http2网络错误，麻烦将日志分享给jdoe，十分感谢~")
        }

        // toSet() hands a snapshot to the report before clear() empties the shared set. Without
        // that copy, the report would see an empty set.
        if (recentPerformances.size >= getPingThreshold() || containReadTimeout) {
            reporting.set(true)
            reportPerformances(recentPerformances.toSet(), containReadTimeout)
            recentPerformances.clear()
        }
    }

    /**
     * Builds an exception whose message summarises reachability and whose cause is the first
     * entry's error. The detail lists each performance on its own line.
     */
    fun reportPerformances(set: Set<Performance>, containReadTimeout: Boolean) {
        // For an empty set, first and address are null, so both request reachability lines print
        // "null".
        val first = set.firstOrNull()
        val address = first?.request?.socketAddress()
        val performances = set.joinToString("\n") { it.toString() }
        val logs = """
            net available: ${isNetworkAvailable},
            net info: ${NetStatusManager.getInstance().currentInfo},
            qq.com available: ${isPortalReachable},
            r.inew.qq.com available: ${isNewsServerReachable},
            request ip available: ${address?.let { isAddressReachable(it) }}
            request domain available: ${address?.let { isHostAddressReachable(it) }}
        """.trimIndent()
        // The filtered main process log is prepended only when the report was triggered by a read
        // timeout.
        val detail = if (containReadTimeout) {
            "${readMainProcessLog()}\n$performances"
        } else {
            performances
        }

        AppEnv.getExceptionReporter().reportErrorWithMessage(IllegalStateException(logs, set.firstOrNull()?.error), detail)
    }

    /**
     * Opens today's main process log in the netlog data directory and keeps only lines mentioning
     * Http2 or ConnectionSelector. Any failure, such as a missing file, returns an empty string.
     */
    fun readMainProcessLog(): String {
        return try {
            val fileName = "mainProcess_${DateFormats.getThreadDayFormat().format(Date())}.txt"
            val file = File((AppStorageExport.getAppDir("netlog").setTrailingSlash(false) as AppDir).buildDataPath(), fileName)
            FileInputStream(file).reader(Charsets.UTF_8).use {
                it.readLines()
                    .filter { line -> line.contains("Http2") || line.contains("ConnectionSelector") }
                    .joinToString(separator = "\n")
            }
        } catch (_: Throwable) {
            ""
        }
    }
}
