/*
 * Keeps the diagnostic color log level and pull-log upload commands in step with a remote log
 * config service, storing state in SharedPreferences. On construction it restores the short-term
 * color command and the long-term color state from preferences on the executor, then applies the
 * lower level of whichever is enabled. requestUpdate throttles by a stored next-check time for
 * each guid, then fetches config on the executor. A success stores the version and the next check,
 * updates color state, starts uploads for new pull commands and posts an acknowledgement; a
 * failure pushes the next check a few minutes ahead. shortTermColorState is shared between the
 * init task and update tasks, so the init task must run before any update task reads it.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.google.gson.JsonSyntaxException
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ColorCmdDetail
import com.tencent.tddiag.protocol.ColorLogCmdInfo
import com.tencent.tddiag.protocol.ColorStateLongTerm
import com.tencent.tddiag.protocol.LogLevel
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqUpdateLogConfigStatus
import com.tencent.tddiag.protocol.RspGetLogConfig
import com.tencent.tddiag.protocol.RspUpdateLogConfigStatus
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.ProcessUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.math.min

/**
 * Takes appId and appKey to sign the config fetch and the status post; all network and preference
 * work runs on the given executor.
 */
internal class LogConfigManager(
        private val context: Context,
        private val appId: String,
        private val appKey: String,
        private val executor: Executor
) {
    /**
     * Lazy, so the preferences file is first opened from whichever thread touches it first,
     * normally the executor.
     */
    private val sharedPrefs: SharedPreferences by lazy { DefaultSpHelper.getSharedPreferences(context, "tddiag_config_record", 0) }
    /**
     * Assigned only by loadColorInfo and onUpdateSucceeded; reading it before either has run
     * throws.
     */
    private lateinit var shortTermColorState: ColorState

    init {
        // Loading is queued rather than run inline, so the constructor does no disk I/O on the
        // caller's thread.
        executor.execute {
            tryRun("cfgMgr") {
                loadColorInfo()
            }
        }
    }

    private fun loadColorInfo() {
        DiagLogger.info("tddiag.cfgMgr", "load color info")

        // A non-string value under the key gives ClassCastException and malformed JSON gives
        // JsonSyntaxException; both become null, which is then treated as invalid.
        val cmd = try {
            sharedPrefs.getString("colorInfo", null)?.let {
                RequestUtil.fromJson(it, ColorCmdDetail::class.java)
            }
        } catch (e: ClassCastException) {
            DiagLogger.error("tddiag.cfgMgr", "parse colorInfo error", e)
            null
        } catch (e: JsonSyntaxException) {
            DiagLogger.error("tddiag.cfgMgr", "parse colorInfo error", e)
            null
        }
        // A stored command counts only while its endTimestamp is ahead of the current server time,
        // so an expired one restores as disabled.
        shortTermColorState = if (isColorCmdValid(cmd)) {
            ColorState(true, cmd!!.level)
        } else {
            ColorState(false, 7)
        }

        val colorStateLongTerm = try {
            sharedPrefs.getString("colorLong", null)?.let {
                RequestUtil.fromJson(it, ColorStateLongTerm::class.java)
            }
        } catch (e: ClassCastException) {
            DiagLogger.error("tddiag.cfgMgr", "parse colorLong error", e)
            null
        } catch (e: JsonSyntaxException) {
            DiagLogger.error("tddiag.cfgMgr", "parse colorLong error", e)
            null
        }
        val colorStateLongTermLevel = if (isLongTermColorValid(colorStateLongTerm)) {
            ColorState(true, colorStateLongTerm!!.level)
        } else {
            ColorState(false, 7)
        }

        // Disabled states carry level 7, so min picks the enabled one in the common case:
        // short-term enabled at 4 with long-term disabled gives min(4, 7) = 4.
        if (colorStateLongTermLevel.enabled or shortTermColorState.enabled) {
            val minLevel = min(shortTermColorState.level, colorStateLongTermLevel.level)
            DiagLogger.info("tddiag.cfgMgr", "set color level=$minLevel")
            TDDiagCore.setColorLevel(minLevel, false)

            // The 544 event is sent only from the host process, even though every process restores
            // the level.
            if (ProcessUtil.isHostProcess()) {
                ReportHelper2.send(544, mapOf("status" to 1))
            }
        } else {
            DiagLogger.info("tddiag.cfgMgr", "no valid color info")
            // Both keys are dropped together so stale or unparsable entries are not parsed again
            // on the next start.
            sharedPrefs.edit().remove("colorInfo").remove("colorLong").apply()
        }
    }

    /**
     * Returns false only when throttled; true means a fetch was queued, not that it succeeded.
     */
    fun requestUpdate(clientInfo: ClientInfo, forceUpdate: Boolean, from: Int): Boolean {
        if (!forceUpdate) {
            val nextRequestTime = try {
                sharedPrefs.getLong("next_check_${clientInfo.guid}", 0)
            } catch (e: ClassCastException) {
                0L
            }
            val now = RequestUtil.getServerTime()
            // Skips when now lies in [next - ONE_DAY, next). With next = 100000 and now = 20000,
            // 13600 <= 20000 < 100000, so it skips. A next more than a day ahead, or the default
            // 0, lets the request through.
            if ((nextRequestTime - ONE_DAY) <= now && nextRequestTime > now) {
                DiagLogger.info("tddiag.cfgMgr", "skip update due to interval too short")
                return false
            }
        }

        // Taken before queuing, so the reported cost includes time spent waiting in the executor.
        val startTime = SystemClock.elapsedRealtime()
        executor.execute {
            tryRun("cfgMgr") {
                if (!RequestUtil.isNetworkAvailable(context)) {
                    DiagLogger.info("tddiag.cfgMgr", "skip update due to no network")
                    return@tryRun
                }
                // Version "0" is sent when no version has been stored for this guid.
                val version = try {
                    sharedPrefs.getString("version_${clientInfo.guid}", "0")!!
                } catch (e: ClassCastException) {
                    "0"
                }
                DiagLogger.info("tddiag.cfgMgr", "update version=$version")

                try {
                    val config = LogConfigFetcher.fetchLogConfig(
                            appId, appKey, clientInfo, shortTermColorState.enabled, version)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    // Failure types reported in extra1: 1 for I/O errors, 2 for a non-zero
                    // response code, 3 for bad JSON.
                    if (config.code == 0) {
                        onUpdateSucceeded(config, clientInfo, cost, from)
                    } else {
                        onUpdateFailed(2, clientInfo, cost, from, "${config.code} ${config.msg}")
                    }
                } catch (e: IOException) {
                    DiagLogger.error("tddiag.cfgMgr", "getLogConfig error", e)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    onUpdateFailed(1, clientInfo, cost, from, e.toString())
                } catch (e: JsonSyntaxException) {
                    DiagLogger.error("tddiag.cfgMgr", "getLogConfig error", e)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    onUpdateFailed(3, clientInfo, cost, from, e.toString())
                }
            }
        }
        return true
    }

    /**
     * Applies a successful config: persists the version and schedule, updates both color states,
     * starts pull uploads, acknowledges handled commands and finally adopts the server time.
     */
    private fun onUpdateSucceeded(config: RspGetLogConfig, clientInfo: ClientInfo, cost: Long, from: Int) {
        // The next check is serverTime + reqInterval, which the throttle in requestUpdate compares
        // against.
        sharedPrefs.edit()
                .putString("version_${clientInfo.guid}", config.version)
                .putLong("next_check_${clientInfo.guid}", config.serverTime + config.reqInterval)
                .apply()

        var colorCmdInfo: ColorLogCmdInfo? = null
        val colorInfo = config.colorInfo
        val colorCmd = colorInfo?.colorCmd
        // A reset wins over any colorCmd in the same response; in that case no color
        // acknowledgement is built.
        if (colorInfo != null && colorInfo.resetColorLevel) {
            DiagLogger.info("tddiag.cfgMgr", "onUpdate reset color level")
            shortTermColorState = ColorState(false, 7)
            sharedPrefs.edit().remove("colorInfo").apply()
        } else if (colorCmd != null) {
            if (isColorCmdValid(colorCmd)) {
                DiagLogger.info("tddiag.cfgMgr", "onUpdate colorCmd level=${colorCmd.level}")
                shortTermColorState = ColorState(true, colorCmd.level)
                val colorCmdString = RequestUtil.toJson(colorCmd)
                sharedPrefs.edit().putString("colorInfo", colorCmdString).apply()
            } else {
                DiagLogger.info("tddiag.cfgMgr", "onUpdate colorCmd expired")
                shortTermColorState = ColorState(false, 7)
                sharedPrefs.edit().remove("colorInfo").apply()
            }
            // The taskId is acknowledged whether the command was applied or had already expired.
            colorCmdInfo = ColorLogCmdInfo(colorCmd.taskId)
        }

        val colorStateLongTerm = colorInfo?.colorStateLongTerm
        // Unlike the short-term command, long-term state has no expiry, so it is stored only while
        // enabled and removed otherwise.
        val colorStateLongTermLevel = if (colorStateLongTerm?.enabled == true) {
            DiagLogger.info("tddiag.cfgMgr", "onUpdate long term colored, level=${colorStateLongTerm.level}")
            val level = ColorState(true, colorStateLongTerm.level)
            val colorLongString = RequestUtil.toJson(colorStateLongTerm)
            sharedPrefs.edit().putString("colorLong", colorLongString).apply()
            level
        } else {
            DiagLogger.info("tddiag.cfgMgr", "onUpdate not long term colored")
            sharedPrefs.edit().remove("colorLong").apply()
            ColorState(false, 7)
        }

        // When neither state is enabled no level is set here; the preference keys have already
        // been cleared above.
        if (shortTermColorState.enabled or colorStateLongTermLevel.enabled) {
            val minLevel = min(shortTermColorState.level, colorStateLongTermLevel.level)
            DiagLogger.info("tddiag.cfgMgr", "set color level=$minLevel")
            TDDiagCore.setColorLevel(minLevel, true)
        }

        val guid = clientInfo.guid
        // An empty command list is treated the same as no list, so no acknowledgement and no
        // stored set update follow.
        val logCmds = config.pullLogInfo
                ?.cmdInfos?.takeUnless { it.isEmpty() }
        var logCmdInfos: ArrayList<PullLogCmdInfo>? = null
        if (logCmds != null) {
            DiagLogger.info("tddiag.cfgMgr", "onUpdate logCmd size=${logCmds.size}")

            DiagLogger.info("tddiag.cfgMgr", "load log infos")
            // Ids of tasks handled by earlier updates for this guid, used to avoid uploading the
            // same task twice.
            val logInfos = HashSet<String>()
            try {
                val logInfosString = sharedPrefs.getStringSet("logInfo_$guid", null)
                if (logInfosString != null) {
                    logInfos.addAll(logInfosString)
                }
            } catch (e: ClassCastException) {
                DiagLogger.error("tddiag.cfgMgr", "parse logInfo error", e)
                sharedPrefs.edit().remove("logInfo_$guid").apply()
            }

            val newLogInfos = HashSet<String>()
            logCmdInfos = ArrayList()
            // Only indices 0 to 4 can start an upload; every command, including skipped ones, is
            // still recorded in newLogInfos and acknowledged.
            logCmds.forEachIndexed { idx, logCmd ->
                val id = logCmd.taskId.toString()
                if (idx >= 5) {
                    DiagLogger.info("tddiag.cfgMgr", "out of limit id=$id")
                } else if (logInfos.contains(id)) {
                    DiagLogger.info("tddiag.cfgMgr", "skip handled id=$id")
                } else {
                    DiagLogger.info("tddiag.cfgMgr", "upload by pull id=$id")
                    // Extend the requested window by one hour before uploading
                    logCmd.endTimestamp += 3600L
                    val task = UploadTask()
                    task.uploadType = 1
                    task.taskId = logCmd.taskId
                    task.startTimestamp = logCmd.startTimestamp
                    task.endTimestamp = logCmd.endTimestamp
                    task.extraPathList = logCmd.pathList
                    task.includeCache = true
                    TDDiagCore.uploadLogInternal(task, false)
                }
                newLogInfos.add(id)
                logCmdInfos.add(PullLogCmdInfo(logCmd.taskId))
            }
            // Replaces the stored set with only this response's ids, so ids absent from the latest
            // response are forgotten.
            sharedPrefs.edit().putStringSet("logInfo_$guid", newLogInfos).apply()
        }

        DiagLogger.info("tddiag.cfgMgr", "update success color=${colorCmdInfo != null} log=${logCmdInfos != null}")

        // The status post runs synchronously on the executor thread, and only when there is a
        // color or pull command to acknowledge.
        if (colorCmdInfo != null || logCmdInfos != null) {
            val targetAppId = appId
            val targetAppKey = appKey

            try {
                val req = ReqUpdateLogConfigStatus().also {
                    it.clientInfo = clientInfo
                    it.seq = RequestUtil.nextRequestId()
                    it.timestamp = RequestUtil.getServerTime()
                    it.colorLogCmdInfo = colorCmdInfo
                    it.pullLogCmdInfos = logCmdInfos
                }
                val requestString = RequestUtil.toJson(req)
                val headers = RequestUtil.signHeaders(targetAppId, targetAppKey, requestString)
                DiagLogger.info("tddiag.config", "updateLogConfigStatus req=$requestString")

                val responseString = RequestUtil.post(
                        LOG_UPDATE_URL,
                        headers,
                        requestString
                )
                DiagLogger.info("tddiag.config", "updateLogConfigStatus rsp=$responseString")

                val response = RequestUtil.fromJson(responseString, RspUpdateLogConfigStatus::class.java)
            } catch (e: IOException) {
                DiagLogger.error("tddiag.config", "updateLogConfigStatus error", e)
            } catch (e: JsonSyntaxException) {
                DiagLogger.error("tddiag.config", "updateLogConfigStatus error", e)
            }

            // The 512 success event is sent whether or not the status post above threw.
            ReportHelper2.send(512, mapOf(
                    "status" to 1,
                    "cost" to cost,
                    "source" to from,
                    "extra1" to 0,
                    "extra2" to if (colorCmdInfo != null) 1 else 0,
                    "extra3" to (logCmdInfos?.size ?: 0)
            ))
        }

        // Server time is adopted last, so the getServerTime calls earlier in this method still use
        // the previous value.
        with(config.serverTime) {
            if (this > 0) {
                DiagLogger.info("tddiag.cfgMgr", "setServerTime $this")
                RequestUtil.setServerTime(this)
            }
        }
    }

    /**
     * Any failure sets the next check to server time + ONE_HOUR / 10 = 360 seconds, so the
     * throttle in requestUpdate blocks non-forced retries for six minutes.
     */
    private fun onUpdateFailed(type: Int, clientInfo: ClientInfo, cost: Long, from: Int, message: String) {
        DiagLogger.info("tddiag.cfgMgr", "update fail")
        sharedPrefs.edit()
                .putLong("next_check_${clientInfo.guid}", RequestUtil.getServerTime() + ONE_HOUR / 10)
                .apply()

        // The message is cut to 500 characters before it is put in extra4.
        ReportHelper2.send(512, mapOf(
                "status" to 0,
                "cost" to cost,
                "source" to from,
                "extra1" to type,
                "extra2" to 0,
                "extra3" to 0,
                "extra4" to RequestUtil.cutTo(message, 500)
        ))
    }

    /**
     * Pairs an enabled flag with a level; disabled states use level 7 so the min calculations keep
     * working.
     */
    private class ColorState(
            val enabled: Boolean,
            @LogLevel val level: Int
    )

    companion object {
        /**
         * Intervals in seconds, added to and compared with server time values.
         */
        private const val ONE_DAY = 86400L
        private const val ONE_HOUR = 3600L
        private const val LOG_UPDATE_URL =
                "log_config/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogConfigStatus"

        private fun isColorCmdValid(cmd: ColorCmdDetail?): Boolean {
            // Validity depends on RequestUtil.getServerTime(), so the result can change once the server
            // time is corrected after an update.
            return cmd != null && cmd.endTimestamp > RequestUtil.getServerTime()
        }

        /**
         * Long-term validity checks only the enabled flag, never a timestamp.
         */
        private fun isLongTermColorValid(state: ColorStateLongTerm?): Boolean {
            return state != null && state.enabled
        }
    }
}
