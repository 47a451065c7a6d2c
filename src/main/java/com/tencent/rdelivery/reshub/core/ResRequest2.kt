/*
 * Tracks one resource fetch request: its identifiers, current config, load mode, priority and
 * report state. Assigning config passes it to the batch context and zeroes its cacheTime if
 * markExpired was already called, so markExpired must come first to have any effect.
 * loadConfigWithMessage picks a local config by mode and then runs LocalResChecker on it.
 * reportResult notifies the batch context on every call but builds and sends the report only once.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.FetchTask
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResRequestInfo
import com.tencent.rdelivery.reshub.batch.BatchContext
import com.tencent.rdelivery.reshub.local.LocalResChecker
import com.tencent.rdelivery.reshub.local.LocalResConfigManager
import com.tencent.rdelivery.reshub.report.ReportBuilder
import com.tencent.rdelivery.reshub.report.ReportHelper
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.uptimeMillis
import com.tencent.rdelivery.reshub.util.ResRefreshManager
import com.tencent.rdelivery.reshub.util.ResUtil

/**
 * 资源拉取请求
 */
class ResRequest2(
    val appInfo: AppInfo2,
    val resId: String,
    val localConfigManager: LocalResConfigManager,
    val refreshManager: ResRefreshManager,
    val batchContext: BatchContext?
) : ResRequestInfo {

    var taskId = 0L

    //是否是强制更新拉取的
    var forceUpdate = false
    var cacheData: FetchTask? = null

    //当前资源配置
    var config: ResConfig? = null
        set(value) {
            field = value
            // Only a config assigned after markExpired gets cacheTime 0. ResProcessorDownloader
            // passes this cacheTime to the download and uses 0 when there is no config.
            if (expired) {
                value?.cacheTime = 0
            }
            value?.run {
                // Every non-null assignment is forwarded, including repeats of the same config;
                // assigning null notifies nothing.
                batchContext?.onFetchedConfig(resId, this)
            }
        }

    //是否是预加载
    var preload = false
    //请求是否上报过
    var reported = false
    //是否上报过结果上报
    private var reportSent = false
    //拉取回调
    var resListener: LoadCallback? = null
    //是否已标记过期，过期时设置的配置缓存时间置零
    private var expired = false
    //拉取任务模式
    var mode: Int = 1
    // 优先级
    var priority = ResLoadRequestPriority.Normal
        /**
         * Nothing in this class changes it, so it stays Normal. ResProcessorDownloader uses it as
         * the thread priority for the download.
         */
        private set

    //上报事件信息
    private val reportBuilder = ReportBuilder()

    override fun getResIdKey(): String {
        return resId
    }

    /**
     * 加载当前请求对应的资源配置，将会校验并对过期/错误的资源返回空
     */
    fun loadConfig(forceUpdate: Boolean = true): ResConfig? {
        // Drops the message, so null covers both a missing config and one rejected by the checker.
        return loadConfigWithMessage(forceUpdate).first
    }

    fun saveConfig(config: ResConfig) {
        // In mode 4 the config is saved under taskId, which matches the findByTask lookup that
        // findLocalConfig uses for the same mode.
        if (mode == 4) {
            localConfigManager.saveWithTaskId(taskId, config)
        } else {
            localConfigManager.save(config)
        }
    }

    override fun getVersion(): String {
        // Returns an empty string while no config is set.
        return (config?.version ?: "").toString()
    }

    override fun getAppName(): String {
        return appInfo.appName
    }

    override fun getAppVersion(): String {
        return appInfo.appVersion
    }

    override fun getCacheKey(): String {
        return ResUtil.cacheKey(appInfo.appId)
    }

    fun reportResult(
        status: Boolean,
        desc: ReportResult = ReportResult(),
        nowTime: Long = uptimeMillis()
    ) {
        // The batch context hears of every call, including repeats; only the report itself is
        // guarded by reportSent.
        batchContext?.onFinish(resId)
        if (reportSent) {
            return
        }
        val properties = reportBuilder.build(status, desc, nowTime)
        ReportHelper().report(this, properties)
        // The flag is set only after report returns, so a report that throws leaves it false and a
        // later call sends again.
        reportSent = true
    }

    fun markExpired() {
        expired = true
    }

    fun updateReportTime() {
        reportBuilder.setReportTime(uptimeMillis())
    }

    fun loadConfigWithMessage(forceUpdate: Boolean = true): Pair<ResConfig?, String> {
        // 不同模式下，本地资源来源
        val config = findLocalConfig()
        if (config == null) {
            return Pair(null, "No Such Res($resId) In Local Storage.")
        }
        // 对资源校验及过期检测
        LocalResChecker(appInfo).check(config, forceUpdate)?.let { errReason ->
            return Pair(null, errReason)
        }
        // An empty message means the config was found and passed the checker.
        return Pair(config, "")
    }

    fun findLocalConfig(): ResConfig? {
        // Mode 1 reads the preset config and mode 4 the entry saved for taskId. Mode 2 and any
        // other value read the local config.
        return when(mode) {
            1 -> localConfigManager.findPreset(resId)
            2 -> localConfigManager.findLocal(resId)
            4 -> localConfigManager.findByTask(resId, taskId)
            else -> localConfigManager.findLocal(resId)
        }
    }

    fun reportError(code: Int, desc: ReportResult?) {
        // Errors are only recorded here; they reach the report when reportResult builds it.
        reportBuilder.recordError(code, desc)
    }

    fun describeRequest(resId: String? = this.resId): String {
        // The parts are joined without separators. For example, resId "a", mode 2 and taskId 7
        // give the prefix followed by "resId=amode=2taskId=7".
        return ResUtil.appPrefix(appInfo) +
                "resId=$resId" +
                "mode=$mode" +
                "taskId=$taskId"
    }

    companion object
}
